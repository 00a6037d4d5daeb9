/*
 * Holds two shared aum settings for wake locks: a level defaulting to f.b and a time-out duration
 * defaulting to 600000L.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.b.aum;

public final class e {

    public static aum a = aum.a("gms:common:stats:wakeLocks:level", Integer.valueOf(f.b));
    public static aum b = aum.a("gms:common:stats:wakelocks:time_out_duration", Long.valueOf(600000L));
}
