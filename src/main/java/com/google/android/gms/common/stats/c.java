/*
 * Holds two shared aum settings, each built by aum.a from a stats key name and an Integer default
 * of 100.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.b.aum;

public final class c {

    public static aum a = aum.a("gms:common:stats:max_num_of_events", Integer.valueOf(100));
    public static aum b = aum.a("gms:common:stats:max_chunk_size", Integer.valueOf(100));

}
