/*
 * Returns the current Unix time in whole seconds, truncating milliseconds.
 */
package cn.torlanex.bmzf.app.utils;

public class Time {

    //当前时间（秒）
    public static long sn() {
        return System.currentTimeMillis() / 1000;
    }

}
