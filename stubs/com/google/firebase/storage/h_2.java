/*
 * Stand-in for Cloud Storage's StorageReference, under the obfuscated name the app's code uses
 * (com.google.firebase:firebase-storage is not served here): a path in the local bucket; a is its
 * gs:// address, listAll() lists the files and folders right under it, getFile(file) copies the
 * stored file to file.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class h_2 {
    public final Uri a;
    private final FirebaseStorage storage;
    private final String path;

    h_2(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path.replaceAll("^/+|/+$", "");
        this.a = new Uri.Builder().scheme("gs").authority("local").path(this.path).build();
    }

    public Task<g_2> listAll() {
        return Tasks.call(storage.executor, () -> {
            List<h_2> items = new ArrayList<>();
            List<h_2> prefixes = new ArrayList<>();
            File[] files = new File(storage.root, path).listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    h_2 child = new h_2(storage, path + "/" + file.getName());
                    (file.isDirectory() ? prefixes : items).add(child);
                }
            }
            return new g_2(prefixes, items);
        });
    }

    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(new File(storage.root, path), destination, storage.executor);
    }
}
