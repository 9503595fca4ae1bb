/*
 * Reads gray-release settings bound from configuration and answers two kinds of question: whether
 * the switch is on, and whether a given serial number, park code, user name or IP appears in the
 * matching comma-separated list. Each membership check splits the stored string again on every
 * call.
 */
package com.ellerix.nacos.gray;

import com.ellerix.common.utils.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * description: 灰度配置管理器<br>
 */
@Configuration
@EnableConfigurationProperties(GrayProperties.class)
public class GrayManager {

    private static final Logger log = LoggerFactory.getLogger(GrayManager.class);

    @Resource
    private GrayProperties grayProperties;

    /**
     * 是否开启灰度配置
     */
    public boolean isOpenGray() {
        // Only the value 1 counts as on; any other value means off.
        return grayProperties.getOpen() == 1;
    }

    public GrayProperties getGrayProperties() {
        return grayProperties;
    }

    public boolean containSn(String sn) {
        // An empty or absent list matches nothing, so no serial number is selected.
        if (StringUtils.isEmpty(grayProperties.getSns())) {
            return false;
        }
        // The split does not trim and matching is exact, so with "a, b" stored, looking up "b"
        // fails because the entry is " b".
        List<String> list = Arrays.stream(grayProperties.getSns().split(",")).collect(Collectors.toList());

        return list.contains(sn);
    }

    public boolean containParkCode(String parkCode) {
        // An empty park-code list selects no park.
        if (StringUtils.isEmpty(grayProperties.getParkCodes())) {
            return false;
        }
        List<String> list = Arrays.stream(grayProperties.getParkCodes().split(",")).collect(Collectors.toList());

        return list.contains(parkCode);
    }

    public boolean containUserName(String userName) {
        // An empty user-name list selects no user.
        if (StringUtils.isEmpty(grayProperties.getUserNames())) {
            return false;
        }
        List<String> list = Arrays.stream(grayProperties.getUserNames().split(",")).collect(Collectors.toList());

        return list.contains(userName);
    }

    public boolean containIp(String ip) {
        // An empty IP list selects no address.
        if (StringUtils.isEmpty(grayProperties.getIps())) {
            return false;
        }
        // Entries compare as whole strings, with no range or mask handling.
        List<String> list = Arrays.stream(grayProperties.getIps().split(",")).collect(Collectors.toList());

        return list.contains(ip);
    }
}
