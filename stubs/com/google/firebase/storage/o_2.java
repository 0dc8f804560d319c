/*
 * Stand-in for the state part of Cloud Storage's StorageTask, under the obfuscated name the app's
 * code uses (com.google.firebase:firebase-storage is not served here): a is the lock that listener
 * changes take, h the bits of the task's current state, e() its snapshot now.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public abstract class o_2<ResultT> extends Task<ResultT> {
    public static final int STATE_QUEUED = 2;
    public static final int STATE_IN_PROGRESS = 4;
    public static final int STATE_SUCCESS = 128;
    public static final int STATE_FAILURE = 64;
    public static final int STATE_CANCELED = 256;

    public final Object a = new Object();
    public volatile int h = STATE_QUEUED;

    public abstract b_2 e();
}
