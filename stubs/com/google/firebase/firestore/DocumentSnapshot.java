/*
 * Stand-in for Cloud Firestore's DocumentSnapshot (com.google.firebase:firebase-firestore, not
 * served here): the fields of a document read from the local store, or none when it does not exist.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
