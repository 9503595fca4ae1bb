/*
 * Checks how startup fills the process-wide Nacos property project.name: each case runs a non-web
 * context with the given properties, closes it and reads the property back. nacos.project-name
 * beats spring.application.name, a blank project.name is passed over, a preset name is kept, and
 * with no keys the name stays blank.
 */
package com.ellerix.nacos;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.nacos.client.env.NacosClientProperties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;

class NacosProjectNameInitializerTest {

    @BeforeEach
    void resetProjectName() {
        // Reset before each test, since a name left by one run would be kept by the next.
        NacosClientProperties.PROTOTYPE.setProperty("project.name", "");
    }

    private static String projectNameAfterStart(String... properties) {
        new SpringApplicationBuilder(NacosProjectNameInitializerTest.class)
                .web(WebApplicationType.NONE).properties(properties).run().close();
        return NacosClientProperties.PROTOTYPE.getProperty("project.name");
    }

    @Test
    void firstNonBlankKeyInOrderWins() {
        assertThat(projectNameAfterStart("spring.application.name=demo", "nacos.project-name=gw")).isEqualTo("gw");
        resetProjectName();
        assertThat(projectNameAfterStart("project.name= ", "spring.application.name=demo")).isEqualTo("demo");
    }

    @Test
    void nameAlreadySetIsKept() {
        NacosClientProperties.PROTOTYPE.setProperty("project.name", "preset");
        assertThat(projectNameAfterStart("spring.application.name=demo")).isEqualTo("preset");
    }

    @Test
    void nothingIsWrittenWithoutKeys() {
        assertThat(projectNameAfterStart()).isBlank();
    }
}
