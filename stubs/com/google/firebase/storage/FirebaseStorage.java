/*
 * Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served here):
 * a bucket kept as a local folder, stubs/data/storage (the system property stubs.data moves
 * stubs/data); references are its paths.
 */
package com.google.firebase.storage;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final File root;
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("stubs.data", "stubs/data"), "storage"));
        }
        return instance;
    }

    public h_2 getReference(String location) {
        return new h_2(this, location);
    }
}
