/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here): a
 * read-only store of documents kept as local JSON files, <collection>/<document>.json under
 * stubs/data/firestore (the system property stubs.data moves stubs/data).
 */
package com.google.firebase.firestore;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final File root;
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    FirebaseFirestore(File root) {
        this.root = root;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore(new File(System.getProperty("stubs.data", "stubs/data"), "firestore"));
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
