/*
 * Stand-in for the listener call of Cloud Storage's TaskListenerImpl, under the obfuscated name the
 * app's code uses (com.google.firebase:firebase-storage is not served here): calls one listener of
 * the state's task with a snapshot through the state's s_2, when the listener registers (kind 1) or
 * when the task's state changes (kind 0).
 */
package com.google.firebase.storage;

import app.storage.support.StorageTaskState;

public class r_2 implements Runnable {
    private final StorageTaskState state;
    private final Object listener;
    private final b_2 snapshot;
    public final int kind;

    public r_2(StorageTaskState state, Object listener, b_2 snapshot, int kind) {
        this.state = state;
        this.listener = listener;
        this.snapshot = snapshot;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((s_2) state.config).a(listener, snapshot);
    }
}
