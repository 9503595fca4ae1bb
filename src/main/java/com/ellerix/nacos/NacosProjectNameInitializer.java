/*
 * Fills in the Nacos client's "project.name" setting while the Spring context is being
 * initialized. A value already in the Nacos client properties is kept; otherwise Spring
 * environment keys are tried in a fixed order, and the first non-blank value is written into those
 * shared client properties.
 */
package com.ellerix.nacos;

import com.alibaba.nacos.client.env.NacosClientProperties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;

/**
 * nacos客户端应用名配置
 */
public class NacosProjectNameInitializer implements ApplicationContextInitializer<ConfigurableApplicationContext> {

    private static final Logger log = LoggerFactory.getLogger(NacosProjectNameInitializer.class);

    @Override
    public void initialize(ConfigurableApplicationContext applicationContext) {
        // Blank or whitespace-only values count as unset, so they are replaced below.
        String projectName = NacosClientProperties.PROTOTYPE.getProperty("project.name");

        // 已经设置的应用名就不需要重复设置
        if (StringUtils.isNotBlank(projectName)) {
            if (log.isDebugEnabled()) {
                log.debug("nacos客户端应用名已指定|${args/env:project.name:{}}", projectName);
            }
            return;
        }

        ConfigurableEnvironment environment = applicationContext.getEnvironment();
        // Each call returns true only after storing a value, so the order sets priority: with both
        // nacos.project-name and spring.application.name set, the former is used.
        if (resolveProjectName(environment, "project.name")) {
            return;
        }

        if (resolveProjectName(environment, "nacos.project-name")) {
            return;
        }
        if (resolveProjectName(environment, "nacos.project.name")) {
            return;
        }

        if (resolveProjectName(environment, "spring.nacos.project-name")) {
            return;
        }
        if (resolveProjectName(environment, "spring.nacos.project.name")) {
            return;
        }

        if (resolveProjectName(environment, "spring.cloud.nacos.project-name")) {
            return;
        }

        if (resolveProjectName(environment, "spring.cloud.nacos.project.name")) {
            return;
        }

        // The generic application name is the last fallback, used only when no Nacos-specific key
        // has a value.
        if (resolveProjectName(environment, "spring.application.name")) {
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug("nacos客户端未找到应用名配置");
        }
    }

    private static boolean resolveProjectName(ConfigurableEnvironment environment, String propertyName) {
        String projectName = environment.getProperty(propertyName);
        if (StringUtils.isBlank(projectName)) {
            return false;
        }
        // Writes the same property checked at the start of initialize, so a repeat run stops at
        // that first check.
        NacosClientProperties.PROTOTYPE.setProperty("project.name", projectName);

        if (log.isDebugEnabled()) {
            log.debug("nacos客户端应用名配置|${spring:{}:{}}", propertyName, projectName);
        }
        return true;
    }
}
