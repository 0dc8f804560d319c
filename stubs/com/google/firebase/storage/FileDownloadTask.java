/*
 * Stand-in for Cloud Storage's FileDownloadTask (com.google.firebase:firebase-storage, not served
 * here): copies a stored file of the local bucket to a file of the device. p is its size in bytes
 * (the obfuscated member the app's code reads); its snapshots are b_2.
 */
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public class FileDownloadTask extends StorageTask<b_2> {
    public volatile long p = -1;
    private volatile long bytesDownloaded;

    FileDownloadTask(File stored, File destination, Executor executor) {
        h = STATE_IN_PROGRESS;
        executor.execute(() -> {
            if (!stored.isFile()) {
                fail(new FileNotFoundException("Object does not exist at location: " + stored.getName()));
                return;
            }
            p = stored.length();
            byte[] buffer = new byte[16384];
            try (InputStream in = new FileInputStream(stored); OutputStream out = new FileOutputStream(destination)) {
                int read;
                while (!isCanceled() && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    bytesDownloaded += read;
                }
            } catch (IOException e) {
                fail(e);
                return;
            }
            succeed(e());
        });
    }

    @Override
    public b_2 e() {
        return new b_2(bytesDownloaded, this);
    }
}
