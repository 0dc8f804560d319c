/*
 * Sends the bitmap shown in an ImageView to the host saved under cast_last_connected_device as a
 * JPEG. load takes the bitmap from the view, reaches the device session and local server through
 * castController, starts the server if needed, stores a quality-30 JPEG and its MIME type in
 * static fields, then sends a CastFileRequest carrying the image URL. release clears the stored
 * bytes, and canClose always allows closing.
 */
package app.image;

import files.FileNames;

import castcommands.CastFileRequest;
import app.remote.observers.BaseFragment;
import app.remote.observers.MediaItem2;
import app.remote.observers.PhotoAsset;
import app.util.AppHelper;

import presenter.CastMediaHost;
import presenter.ThumbnailLoader;

import localserver.LocalCastServer;

import media.CastMediaPreviewFragment;

import session.DeviceSession;

import commands.CommandArgs;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bravovik.remotefortoshiba.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;
import app.util.HostOverrides;

public final class CastImageLoader implements ThumbnailLoader {
    public CastMediaHost castController;

    @Override // preview.ThumbnailLoader
    public final boolean canClose() {
        return true;
    }

    @Override // preview.ThumbnailLoader
    public final void load(ImageView imageView, MediaItem2 mediaItem) {
        imageView.setColorFilter(null);
        Drawable drawable = imageView.getDrawable();
        Bitmap bitmap = null;
        // Only a BitmapDrawable yields a bitmap; any other drawable, or none, ends load without
        // doing anything.
        BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        if (bitmapDrawable != null) {
            bitmap = bitmapDrawable.getBitmap();
        }
        if (bitmap != null) {
            // mediaItem must be a PhotoAsset and castController both a BaseFragment and a
            // CastMediaPreviewFragment, or these casts throw ClassCastException.
            PhotoAsset photoAsset = (PhotoAsset) mediaItem;
            CastMediaHost castController = this.castController;
            // A missing controller, session, server or saved host ends load silently, with no
            // error reported.
            if (castController != null) {
                DeviceSession deviceSession = ((BaseFragment) castController).getDeviceSession();
                if (deviceSession != null) {
                    LocalCastServer connectionHolder = ((CastMediaPreviewFragment) castController).castSession;
                    if (connectionHolder != null) {
                        App app = App.instance;
                        String string = AppHelper.getPreferences().getString("cast_last_connected_device", null);
                        if (string != null) {
                            LocalCastServer activeConnection = connectionHolder;
                            if (!activeConnection.isRunning()) {
                                activeConnection.start();
                            }
                            // Address from which the device loads the image.
                            String url = "http://" + string + ":" + HostOverrides.port(9222) + "/serve/image/" + FileNames.baseName(new File(photoAsset.fullName)) + ".jpg";
                            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // Quality 30 on JPEG's 0 to 100 scale; the whole encoded image stays
                            // in memory until release.
                            bitmap.compress(format, 30, stream);
                            com.bumptech.glide.f_2.castImageBytes = stream.toByteArray();
                            // format.name() is "JPEG", so the MIME type becomes "image/jpeg".
                            String formatName = format.name().toLowerCase(Locale.ROOT);
                            com.bumptech.glide.f_2.castMimeType = "image/".concat(formatName);
                            // Both static fields are written before the command goes out, so they
                            // already hold this image when it is sent.
                            deviceSession.sendCommand(new CastFileRequest(photoAsset, url), CommandArgs.CAST_IMAGE, null);
                        }
                    }
                }
            }
        }
    }

    @Override // preview.ThumbnailLoader
    public final void release() {
        // Only the bytes are cleared; castMimeType keeps its last value.
        com.bumptech.glide.f_2.castImageBytes = null;
    }
}
