/*
 * Glide loader for MediaStore Uris on API 29 and above that hands the fetch to an ErrorTask,
 * passing it both a File-based and a Uri-based loader plus the requested size, options and target
 * data class.
 */
package model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.load.Options;

public final class UriModelLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Class dataClass;

    public UriModelLoader(Context context, ModelLoader concreteLoader, ModelLoader uriLoader, Class dataClass) {
        // Keeps the application context so the loader does not hold a shorter-lived context such
        // as an Activity.
        this.context = context.getApplicationContext();
        this.fileLoader = concreteLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object model) {
        Uri entry = (Uri) model;
        // Any Uri below API 29, or one outside MediaStore, is declined and left to other loaders.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(entry);
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The cache key is the Uri alone, so different sizes of the same Uri share one key.
        return new LoadData(new ObjectKey(uri), new ErrorTask(this.context, this.fileLoader, this.uriLoader, uri, width, height, options, this.dataClass));
    }
}
