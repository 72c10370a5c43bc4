/*
 * Writes a log line to logcat, turning the level bit into an Android priority.
 */
package com.tencent.open.a;

import android.util.Log;

/** logcat */
public class e {
    public static final e a = new e();

    public void b(int level, Thread thread, long time, String tag, String msg, Throwable ex) {
        // Levels 1, 2, 4 and 8 map one to one; any other value, 16 included, becomes ERROR.
        int priority = level == 1 ? Log.VERBOSE : level == 2 ? Log.DEBUG : level == 4 ? Log.INFO
                : level == 8 ? Log.WARN : Log.ERROR;
        Log.println(priority, tag, ex == null ? msg : msg + '\n' + Log.getStackTraceString(ex));
    }
}
