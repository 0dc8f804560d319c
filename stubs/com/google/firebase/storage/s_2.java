/*
 * Stand-in for Cloud Storage's TaskListenerImpl.OnRaise, under the obfuscated name the app's code
 * uses (com.google.firebase:firebase-storage is not served here): how a task's listener is called
 * with a snapshot.
 */
package com.google.firebase.storage;

public interface s_2 {
    void a(Object listener, b_2 snapshot);
}
