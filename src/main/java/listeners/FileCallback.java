package listeners;

import java.io.File;

/** Receives the file a composition wrote. */
public interface FileCallback {
    void onFileReady(File file);
}
