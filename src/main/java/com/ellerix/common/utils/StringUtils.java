/*
 * Delegates to the commons-lang3 isEmpty: only null or zero-length input is empty, and whitespace
 * is not.
 */
package com.ellerix.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(CharSequence cs) {
        return org.apache.commons.lang3.StringUtils.isEmpty(cs);
    }
}
