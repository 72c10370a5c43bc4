/*
 * Log constants of this package; h is a relative folder built with the platform separator.
 */
package com.tencent.open.a;

/** 日志的常量 */
public class c {
    public static final int b = 4 | 8 | 16; // 写入文件的级别：info, warn, error
    public static final String g = "OpenSDK.File.Tracer";
    public static final String h = "tencent" + java.io.File.separator + "logs";
    public static final String j = ".log";
    /**
     * 8 × 1024 × 1024 = 8,388,608.
     */
    public static final long k = 8L * 1024 * 1024;
    public static final int l = 256 * 1024;
    public static final int m = 8 * 1024;
    public static final long n = 10 * 1000L;
    public static final int r = 24;
    /**
     * Seven days in milliseconds: 604,800,000.
     */
    public static final long s = 7L * 24 * 60 * 60 * 1000;
}
