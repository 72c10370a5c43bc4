package com.tencent.open.a;

import java.io.File;

/** 日志文件的设置 */
public class b {
    final File a;
    final int b;
    final int c;
    final int d;
    final String e;
    final long f;
    final int g;
    final String h;
    final long i;

    public b(File folder, int blockCount, int blockSize, int bufferSize, String threadName,
            long flushInterval, int priority, String fileExt, long keepPeriod) {
        this.a = folder;
        this.b = blockCount;
        this.c = blockSize;
        this.d = bufferSize;
        this.e = threadName;
        this.f = flushInterval;
        this.g = priority;
        this.h = fileExt;
        this.i = keepPeriod;
    }
}
