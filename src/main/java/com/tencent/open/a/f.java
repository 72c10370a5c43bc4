/*
 * Holds one lazily created instance that passes each message to e.a and, when d.a.a(c.b, level)
 * returns true, also to the instance's field b, which is built from the shared settings. The
 * static helpers map to levels 1, 2, 4, 8 and 16, and all of them go through the instance method
 * a(int, ...). b() disposes of the current instance under the class lock so the next a() creates a
 * fresh one. c() picks the log directory under external storage or under the app files directory.
 */
package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.open.utils.Global;

import java.io.File;

public class f {
    /**
     * volatile lets the double-checked lock in a() publish a fully built instance to other threads
     * without taking the lock on every read.
     */
    public static volatile f instance = null;
    protected a b = null;

    /**
     * Built once when the class loads, so c() runs then and the directory in settings stays fixed
     * for every later instance.
     */
    protected static final b settings = new b(c(), c.r, c.l, c.m, c.g, c.n, 10, c.j, c.s);

    public static f a() {
        if (instance == null) {
            synchronized (f.class) {
                if (instance == null) {
                    instance = new f();
                }
            }
        }
        return instance;
    }

    private f() {
    }

    protected void a(int level, String tag, String msg, Throwable ex) {
        e.a.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, ex);
        // e.a gets every message; field b gets it only when the check passes and d() has not
        // cleared it.
        if (d.a.a(c.b, level) && this.b != null) {
            this.b.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, ex);
        }
    }

    public static final void a(String tag, String msg) {
        a().a(1, tag, msg, null);
    }

    public static final void b(String tag, String msg) {
        a().a(2, tag, msg, null);
    }

    /**
     * Uses the same level 2 as b(String, String), with a throwable attached.
     */
    public static final void a(String tag, String msg, Throwable ex) {
        a().a(2, tag, msg, ex);
    }

    public static final void c(String tag, String msg) {
        a().a(4, tag, msg, null);
    }

    public static final void d(String tag, String msg) {
        a().a(8, tag, msg, null);
    }

    public static final void e(String tag, String msg) {
        a().a(16, tag, msg, null);
    }

    /**
     * Uses the same level 16 as e(String, String), with a throwable attached.
     */
    public static final void b(String tag, String msg, Throwable ex) {
        a().a(16, tag, msg, ex);
    }

    /**
     * a() runs first, so if no instance exists one is created only to be disposed of. The field is
     * then cleared so that the next a() builds a new instance.
     */
    public static void b() {
        synchronized (f.class) {
            a().d();
            if (instance != null) {
                instance = null;
            }
        }
    }

    protected static File c() {
        String packageName = Global.getPackageName();
        // A null or empty package name falls back to the folder name "default".
        if (TextUtils.isEmpty(packageName)) {
            packageName = "default";
        }
        String logPath = c.h + File.separator + packageName;
        d.d_2 status = d.c.b();
        // External storage is used only when the reported value exceeds c.k
        if (status != null && status.c() > c.k) {
            return new File(Environment.getExternalStorageDirectory(), logPath);
        }
        return new File(Global.getFilesDir(), logPath);
    }

    /**
     * Calls a() then b() on the held object and drops it, so later messages on this instance reach
     * only e.a.
     */
    protected void d() {
        if (this.b != null) {
            this.b.a();
            this.b.b();
            this.b = null;
        }
    }

    {
        // Instance initializer: each new f gets its own field b built from the shared settings.
        this.b = new a(f.settings);
    }
}
