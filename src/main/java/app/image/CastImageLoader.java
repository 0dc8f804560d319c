package app.image;

import files.FileUtils;

import app.keys.ImageCommand;
import app.remote.observers.BaseFragment;
import app.remote.observers.MediaItem2;
import app.remote.observers.PhotoAsset;
import app.util.AppHelper;

import preview.CastController;
import preview.ThumbnailLoader;

import prefs.PrefsStore;

import connection.ConnectionHolder;

import link.ActiveConnection;

import media.CastMediaPreviewFragment;

import device.DeviceSession;

import commands.CommandArgs;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bravovik.remotefortoshiba.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;

public final class CastImageLoader implements ThumbnailLoader {
    public CastController castController;

    @Override // preview.ThumbnailLoader
    public final boolean isEnabled() {
        return true;
    }

    @Override // preview.ThumbnailLoader
    public final void loadThumbnail(ImageView imageView, MediaItem2 mediaItem) {
        imageView.setColorFilter(null);
        Drawable drawable = imageView.getDrawable();
        Bitmap bitmap = null;
        BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        if (bitmapDrawable != null) {
            bitmap = bitmapDrawable.getBitmap();
        }
        if (bitmap != null) {
            PhotoAsset photoAsset = (PhotoAsset) mediaItem;
            CastController castController = this.castController;
            if (castController != null) {
                DeviceSession deviceSession = ((BaseFragment) castController).getDeviceSession();
                if (deviceSession != null) {
                    ConnectionHolder connectionHolder = ((CastMediaPreviewFragment) castController).connection;
                    if (connectionHolder != null) {
                        App app = App.instance;
                        String string = ((PrefsStore) AppHelper.getPreferences()).getString("cast_last_connected_device", null);
                        if (string != null) {
                            ActiveConnection activeConnection = (ActiveConnection) connectionHolder;
                            if (!activeConnection.isConnected()) {
                                activeConnection.connect();
                            }
                            // Address from which the device loads the image.
                            String url = "http://" + string + ":9222/serve/image/" + FileUtils.nameOf(new File(photoAsset.fullName)) + ".jpg";
                            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(format, 30, stream);
                            com.bumptech.glide.f_2.a_2 = stream.toByteArray();
                            String formatName = format.name().toLowerCase(Locale.ROOT);
                            com.bumptech.glide.f_2.c_2 = "image/".concat(formatName);
                            deviceSession.send(new ImageCommand(photoAsset, url), CommandArgs.CAST_IMAGE, null);
                        }
                    }
                }
            }
        }
    }

    @Override // preview.ThumbnailLoader
    public final void clear() {
        com.bumptech.glide.f_2.a_2 = null;
    }
}
