/*
 * Stand-in for Cloud Storage's FileDownloadTask.TaskSnapshot, under the obfuscated name the app's
 * code uses (com.google.firebase:firebase-storage is not served here): b is the number of bytes
 * copied so far, c the task (whose p is the file's size).
 */
package com.google.firebase.storage;

public class b_2 {
    public final long b;
    public final FileDownloadTask c;

    b_2(long bytesTransferred, FileDownloadTask task) {
        this.b = bytesTransferred;
        this.c = task;
    }

    public long getBytesTransferred() {
        return b;
    }

    public long getTotalByteCount() {
        return c.p;
    }
}
