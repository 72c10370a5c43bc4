/*
 * Holds the log file settings, fixed at construction; the fields are package-private, and a reads
 * folder, fileExt, bufferSize and threadName, the last as the logcat tag for write failures.
 */
package com.tencent.open.a;

import java.io.File;

/** 日志文件的设置 */
public class b {
    final File folder;
    final int blockCount;
    final int blockSize;
    final int bufferSize;
    final String threadName;
    final long flushInterval;
    final int priority;
    final String fileExt;
    final long keepPeriod;

    public b(File folder, int blockCount, int blockSize, int bufferSize, String threadName,
            long flushInterval, int priority, String fileExt, long keepPeriod) {
        this.folder = folder;
        this.blockCount = blockCount;
        this.blockSize = blockSize;
        this.bufferSize = bufferSize;
        this.threadName = threadName;
        this.flushInterval = flushInterval;
        this.priority = priority;
        this.fileExt = fileExt;
        this.keepPeriod = keepPeriod;
    }
}
