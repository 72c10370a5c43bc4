package com.tencent.open.a;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 写日志文件 */
public class a {
    private final b a;
    private StringBuilder b = new StringBuilder();

    public a(b settings) {
        this.a = settings;
    }

    public synchronized void b(int level, Thread thread, long time, String tag, String msg, Throwable ex) {
        if (b == null) {
            return;
        }
        b.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time)))
                .append(' ').append(level).append(" [").append(thread.getName()).append("] ")
                .append(tag).append(": ").append(msg).append('\n');
        if (ex != null) {
            b.append(Log.getStackTraceString(ex)).append('\n');
        }
        if (b.length() >= a.d) {
            a();
        }
    }

    /** 把缓冲写入文件 */
    public synchronized void a() {
        if (b == null || b.length() == 0) {
            return;
        }
        a.a.mkdirs();
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + a.h;
        try (FileWriter writer = new FileWriter(new File(a.a, name), true)) {
            writer.write(b.toString());
            b.setLength(0);
        } catch (IOException e) {
            Log.e(a.e, "write log failed", e);
        }
    }

    /** 写入并释放 */
    public synchronized void b() {
        a();
        b = null;
    }
}
