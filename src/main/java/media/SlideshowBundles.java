/*
 * Static helpers that read typed values out of Bundles and Intents by passing the expected class,
 * build package-manager flag objects and register a back callback. The class-typed getters return
 * null when the key is absent or the stored value is not of that class, so each caller must handle
 * null.
 */
package media;

import connect.ConnectionReferer;

import model.VersionsBundle;

import app.download.SlideshowState;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Typed Bundle and Intent accessors, package manager flags and back callback registration.
 */
public abstract class SlideshowBundles {
    public static Serializable getSlideshowAssets(Bundle bundle) {
        // Only the outer ArrayList type is checked. Element types are not verified.
        return bundle.getSerializable("slideshow_assets", ArrayList.class);
    }

    public static Serializable getConnectionReferer(Intent intent) {
        return intent.getSerializableExtra("connection_referer", ConnectionReferer.class);
    }

    public static Serializable getMediaAssets(Bundle bundle) {
        return bundle.getSerializable("media_assets", ArrayList.class);
    }

    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        // Asks for the meta-data bundle in the returned ApplicationInfo.
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Zero requests no optional package details.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Object getDialogIntent(Bundle bundle) {
        // The declared return type is Object, although the value is a PendingIntent or null.
        return bundle.getParcelable("dialog.intent", PendingIntent.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatch, androidx.appcompat.app.b_2 invoke) {
        // Overlay priority means this callback is offered the back event before callbacks
        // registered at the default priority.
        dispatch.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, invoke);
    }

    public static Serializable getVersionsBundle(Intent intent) {
        return intent.getSerializableExtra("versions_bundle", VersionsBundle.class);
    }

    public static Serializable getSlideshowCastPackage(Bundle bundle) {
        // The stored value must be a SlideshowState, or null comes back.
        return bundle.getSerializable("slideshow_cast_package", SlideshowState.class);
    }
}
