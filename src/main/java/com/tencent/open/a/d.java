/*
 * Small helpers: a level-mask test, a free-space probe of external storage, and a holder for its
 * result.
 */
package com.tencent.open.a;

import android.os.Environment;
import android.os.StatFs;

public class d {

    public static class a {
        /** level是否在mask中 */
        public static boolean a(int mask, int level) {
            // True only when every bit of level is set: mask 28 (4|8|16) with level 4 gives 4,
            // true; with level 2 it gives 0, false.
            return (mask & level) == level;
        }
    }

    public static class c {
        /** 外部存储的剩余空间，未挂载时为null */
        public static d_2 b() {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return null;
            }
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // getAvailableBytes counts only the space this app may use.
            return new d_2(statFs.getAvailableBytes());
        }
    }

    public static class d_2 {
        private final long freeBytes;

        d_2(long freeBytes) {
            this.freeBytes = freeBytes;
        }

        public long c() {
            return freeBytes;
        }
    }
}
