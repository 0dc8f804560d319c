package app.ui.thumbnails;

import kotlinx.coroutines.CoroutineScope;

import remotes.RemoteDevice;

/**
 * The screen that hosts the remotes carousel: it loads the thumbnails in its scope and handles a
 * tap on a remote.
 */
public interface ThumbnailContract {
    CoroutineScope getScope();

    void onRemoteClicked(RemoteDevice remote, byte[] icon);
}
