/*
 * Reports whether an installed package carries the stopped flag in its ApplicationInfo, read
 * through avn.b(context), and answers false whenever the check cannot or should not run.
 */
package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.b.avn;

/**
 * Utilities surrounding package handling and inspection.
 */
public class c {

    @TargetApi(12)
    public static boolean a(Context context, String packageName) {
        // The check runs only when o.b() is true; the gms package would be skipped only if a()
        // were true, and a() always returns false, so every package name reaches the lookup.
        if (o.b() && !("com.google.android.gms".equals(packageName) && a())) {
            try {
                android.content.pm.ApplicationInfo applicationInfo = avn.b(context).a(packageName, 0);
                // 0x200000 is the "stopped" application flag
                return (applicationInfo.flags & 2097152) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found is reported as not stopped.
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Always false, so the gms exclusion in the check above never takes effect.
     */
    public static boolean a() {
        return false;
    }
}
