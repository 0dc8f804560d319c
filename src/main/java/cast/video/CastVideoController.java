/*
 * Prepares local videos for casting and sends cast commands to the TV through the fragment's
 * DeviceSession. doItNoUi opens the item's URI and starts a VideoComposer writing into the item's
 * cache file, with this object registered as its completion listener. onFileReady takes a finished
 * file, renames it from _processing to _transcoded, checks it belongs to the current video item,
 * dismisses the progress dialog and calls castVideo. castVideo starts the LocalCastServer when
 * needed, builds the URL the TV fetches from the phone address saved by
 * CastSessionManager.connect, and stores the file's Uri and MIME type in static fields that
 * CastLoadMediaJob reads. Cancelling goes through the composer kept in session, and errors end on
 * the progress dialog via reportError.
 */
package cast.video;

import presenter.CastMediaHost;
import presenter.ThumbnailLoader;

import castcontrol.CastSessionHolder;

import composer.ComposerEngine;
import composer.VideoComposer;

import listeners.FileCallback;
import listeners.ListenerHolder;

import session.TcpSession;

import files.FileNames;



import connection.ConnectionRequest;

import kotlinx.coroutines.Dispatchers;

import localserver.LocalCastServer;

import videocontrol.DismissHandler;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwnerKt;

import castcommands.CastFileRequest;
import commands.ButtonPress;

import app.remote.observers.BaseFragment;
import app.remote.observers.MediaItem2;
import app.remote.observers.RemoteVideoItem;

import app.ui.progressdialog.CentralProgressDialogView;

import app.util.AppHelper;

import com.bravovik.remotefortoshiba.App;

import media.CastMediaPreviewFragment;

import app.prefs.PrefsStore;

import session.DeviceSession;

import kotlin.jvm.internal.Intrinsics;

import topstrip.Strings;

import commands.CommandArgs;

import java.io.File;
import app.util.HostOverrides;

public final class CastVideoController implements ThumbnailLoader, FileCallback {

    /**
     * Must be both a BaseFragment and a CastMediaPreviewFragment, since methods cast it to each.
     * While null, canClose allows closing, and onFileReady and the dialog jobs do nothing.
     */
    public CastMediaHost host;
    /**
     * playback.player holds the running composer so stopCast can cancel it.
     */
    public CastSessionHolder session = new CastSessionHolder();
    public DismissHandler dismissHandler;

    public static void castVideo(Context aContext, Uri videoFileUri, RemoteVideoItem mediaItem, final CastMediaHost castHost) {
        Intrinsics.checkNotNullParameter(videoFileUri, "videoFileUri");
        final DeviceSession deviceSession = ((BaseFragment) castHost).getDeviceSession();
        // A missing session, server or saved address each end the call silently, without a command
        // or an error report.
        if (deviceSession == null) return;
        final LocalCastServer player = ((CastMediaPreviewFragment) castHost).castSession;
        if (player == null) return;
        App aActivity = App.instance;
        PrefsStore preferences = AppHelper.getPreferences();
        // The phone's own address, saved by CastSessionManager.connect, since the TV fetches the
        // video from the local server.
        String ip = preferences.getString("cast_last_connected_device", null);
        if (ip == null) return;
        final String serverUrl;
        {
            LocalCastServer device = player;
            // Starts the server only when stopped, so repeated casts reuse the running one.
            if (!device.isRunning()) {
                device.start();
            }
            String videoFilePath = FileNames.toSafeName(new File(mediaItem.fullName));
            ContentResolver contentResolver = aContext.getContentResolver();
            String mimeType = contentResolver.getType(videoFileUri);
            // An unknown content type becomes video/mp4 and an unmapped type gets extension mp4,
            // so the URL always ends in a dot and an extension, such as .mp4.
            if (mimeType == null) mimeType = "video/mp4";
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (extension == null) extension = "mp4";
            // The port comes from HostOverrides.port given 9222, and the path is /serve/video/
            // plus the safe file name.
            serverUrl = Strings.joinParts("http://", ip, ":" + HostOverrides.port(9222) + "/serve/video/", videoFilePath, ".").append(extension).toString();
            // Set before the command is sent; CastLoadMediaJob reads castMimeType and reports
            // not-casting while it is still null.
            com.bumptech.glide.f_2.castVideoUri = videoFileUri;
            com.bumptech.glide.f_2.castMimeType = mimeType;
        }
        // Only the request is sent here; nothing reports whether the TV accepted it.
        deviceSession.sendCommand(new CastFileRequest(mediaItem, serverUrl), CommandArgs.CAST_VIDEO, null);
    }

    public static void castImage(CastMediaPreviewFragment host, ConnectionRequest request) {
        final DeviceSession deviceSession = host.getDeviceSession();
        if (deviceSession == null) return;
        // Forwards the request as a normal button press; without a device session nothing happens.
        deviceSession.sendCommand(new ButtonPress(request), CommandArgs.NORMAL_BUTTON, null);
    }

    @Override
    public boolean canClose() {
        if (host == null) return true;
        // While the progress dialog is up, a close request cancels the composition, dismisses the
        // dialog and is refused by returning false.
        if ((((BaseFragment) host).getProgressDialog()) != null) {
            stopCast(true);
            return false;
        }
        return true;
    }

    @Override
    public void load(ImageView imageView, MediaItem2 asset) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(asset, "asset");
        final float dimAmount = 0.65f;
        int alpha = 255;
        // 255 × 0.65 = 165.75, truncated to 165, so the filter is opaque grey (165, 165, 165) and
        // MULTIPLY scales each channel by about 0.65; the asset is not used.
        int adjustedColor = (int) (255 * dimAmount);
        int filterColor = Color.argb(alpha, adjustedColor, adjustedColor, adjustedColor);
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
        imageView.setColorFilter(colorFilter);
    }

    @Override
    public void release() {
        stopCast(true);
    }

    public void stopCast(boolean hideProgress) {
        {
            VideoComposer playerView = session.playback.player;
            if (playerView != null) {
                ComposerEngine controller = playerView.engine;
                // Only sets the engine's canceled flag; the composer stays in session.
                if (controller != null)
                    controller.canceled = true;
            }
        }
        // With false, only the cancel flag is set and the dialog stays up.
        if (hideProgress)
            launchStopJob();
    }

    public void launchStopJob() {
        if (host == null) return;
        CentralProgressDialogView progressView = ((BaseFragment) host).getProgressDialog();
        if (progressView == null) return;
        CastStopJob task = new CastStopJob(progressView, null);
        var lifecycleScope = LifecycleOwnerKt.getLifecycleScope((CastMediaPreviewFragment) host);
        // A missing host, dialog or scope each drop the dismissal silently.
        if (lifecycleScope == null) return;
        com.bumptech.glide.c.Q(lifecycleScope, Dispatchers.getMain(), task, 2);
    }

    /**
     * Prepares the video for casting off the main thread: a composition writes it to the item's
     * cache file, and onFileReady casts the result. Failures go to reportError.
     */
    public void doItNoUi(Context context, RemoteVideoItem item) {
        try {
            // The composer writes to this path, so its parent folders are created first.
            File destination = com.bumptech.glide.d_2.castVideoCacheFile(context, item);
            File parent = destination.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // Opening can throw for a missing or inaccessible URI; that is caught below and
            // reported like a null descriptor.
            ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(Uri.parse(item.uriString), "r");
            if (descriptor == null) {
                reportError(new Exception("Cannot open " + item.uriString));
                return;
            }
            VideoComposer composer = new VideoComposer(new TcpSession(descriptor.getFileDescriptor(), 0), destination.getPath());
            composer.completionListener = new ListenerHolder(this);
            // Stored before start so stopCast can reach it while it runs.
            session.playback.player = composer;
            composer.start();
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void onFileReady(File aFile) {
        if (host == null) return;
        Context context = host.getContext();
        if (context == null) return;
        MediaItem2 currentItem = ((CastMediaPreviewFragment) host).currentItem;
        if (currentItem == null) return;
        // Files that finish after the current item stopped being a video are dropped.
        if (!(currentItem instanceof RemoteVideoItem)) return;

        String sourceFileName = aFile.getName();
        Intrinsics.checkNotNull(sourceFileName);
        // For example clip_processing.mp4 becomes clip_transcoded.mp4 in the same folder; renamed
        // stays null when renameTo fails.
        String targetFileName = sourceFileName.replace("_processing", "_transcoded");
        File destinationFile = new File(aFile.getParent(), targetFileName);
        File renamed = aFile.renameTo(destinationFile) ? destinationFile : null;
        MediaItem2 mediaItem = currentItem;
        {
            RemoteVideoItem remoteVideoItem = (RemoteVideoItem) mediaItem;
            String relativePath = com.bumptech.glide.d_2.castVideoPath(remoteVideoItem);
            Intrinsics.checkNotNullParameter(relativePath, "relativePath");
            // Creating this path's parent folders happens as part of the check, even when the file
            // does not match.
            File rootFile = new File(context.getFilesDir(), relativePath);
            File parentFile = rootFile.getParentFile();
            if (parentFile != null)
                parentFile.mkdirs();
            File cacheFile = com.bumptech.glide.d_2.castVideoCacheFile(context, remoteVideoItem);
            // Only a file equal to the item's files-dir path or its cache file goes on; anything
            // else returns without a cast or an error. The comparison uses the original path, from
            // before the rename.
            if (!Intrinsics.areEqual(rootFile, aFile) && !Intrinsics.areEqual(cacheFile, aFile)) return;
        }
        if (renamed != null) {
            launchStopJob();
            // The dialog is dismissed first, then the renamed file is cast through a file Uri.
            castVideo(context, Uri.fromFile(renamed), (RemoteVideoItem) mediaItem, host);
        } else {
            reportError(new Exception("Error: unexpected file rename change (34)"));
        }
    }

    public void reportError(Exception e) {
        // Printed to standard output even when there is no host to show it.
        String message = e.getLocalizedMessage();
        System.out.println(message);
        if (host == null) return;
        CentralProgressDialogView progressView = ((BaseFragment) host).getProgressDialog();
        if (progressView == null) return;
        CastErrorJob task = new CastErrorJob(progressView, e, null);
        var lifecycleScope = LifecycleOwnerKt.getLifecycleScope((CastMediaPreviewFragment) host);
        if (lifecycleScope == null) return;
        com.bumptech.glide.c.Q(lifecycleScope, Dispatchers.getMain(), task, 2);
    }
}
