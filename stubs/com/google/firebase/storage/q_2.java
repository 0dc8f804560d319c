/*
 * Stand-in for Cloud Storage's StorageTaskScheduler, under the obfuscated name the app's code uses
 * (com.google.firebase:firebase-storage is not served here): c runs listener calls on the main thread.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public class q_2 {
    public static final Executor c = TaskExecutors.MAIN_THREAD;
}
