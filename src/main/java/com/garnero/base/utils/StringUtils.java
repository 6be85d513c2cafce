package com.garnero.base.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 判断字符串是否为NULL或空
     * @param str 传入String
     * @return 如果为NULL或空返回true 否则返回false
     */
    public static boolean isEmpty(CharSequence str) {
        // A string of spaces is not empty here.
        return (str == null || str.length() == 0);
    }

    /**
     * 判断字符串是否为url
     * @param url 链接
     * @return true 是Url false 不是Url
     */
    public static boolean isUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        Pattern pattern = Patterns.WEB_URL;
        // matches() requires the whole string to be a URL. A bare host name without a scheme also
        // matches this pattern.
        return pattern.matcher(url).matches();
    }

}
