/*
 * Stand-in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth, not served here):
 * the signed-in user, known by its id. FirebaseAuth's stand-in makes the anonymous ones.
 */
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract boolean isAnonymous();
}
