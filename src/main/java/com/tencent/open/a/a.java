/*
 * Collects formatted log lines in memory and appends them to one file per day under the settings
 * folder. b(level, ...) adds a line and flushes once the buffer reaches bufferSize, a() writes and
 * empties the buffer, and b() flushes one last time and drops it. All three lock the same
 * instance, so lines from several threads don't interleave.
 */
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
    private final b settings;
    private StringBuilder buffer = new StringBuilder();

    public a(b settings) {
        this.settings = settings;
    }

    public synchronized void b(int level, Thread thread, long time, String tag, String msg, Throwable ex) {
        // Null only after b(); later lines are dropped.
        if (buffer == null) {
            return;
        }
        buffer.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time)))
                .append(' ').append(level).append(" [").append(thread.getName()).append("] ")
                .append(tag).append(": ").append(msg).append('\n');
        if (ex != null) {
            buffer.append(Log.getStackTraceString(ex)).append('\n');
        }
        if (buffer.length() >= settings.bufferSize) {
            a();
        }
    }

    /** 把缓冲写入文件 */
    public synchronized void a() {
        if (buffer == null || buffer.length() == 0) {
            return;
        }
        settings.folder.mkdirs();
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + settings.fileExt;
        // Opened in append mode, so several flushes on the same day go into one file.
        try (FileWriter writer = new FileWriter(new File(settings.folder, name), true)) {
            writer.write(buffer.toString());
            // Cleared only after a successful write; on IOException the text stays and goes out
            // with the next flush.
            buffer.setLength(0);
        } catch (IOException e) {
            Log.e(settings.threadName, "write log failed", e);
        }
    }

    /** 写入并释放 */
    public synchronized void b() {
        a();
        buffer = null;
    }
}
