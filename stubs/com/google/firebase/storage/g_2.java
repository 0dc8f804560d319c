/*
 * Stand-in for Cloud Storage's ListResult, under the obfuscated name the app's code uses
 * (com.google.firebase:firebase-storage is not served here): a are the folders, b the files.
 */
package com.google.firebase.storage;

import java.util.List;

public class g_2 {
    public final List<h_2> a;
    public final List<h_2> b;

    g_2(List<h_2> prefixes, List<h_2> items) {
        this.a = prefixes;
        this.b = items;
    }
}
