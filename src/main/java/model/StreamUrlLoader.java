/*
 * Turns GlideUrl models into Glide load data: the URL is first swapped for a cached equal instance
 * when a ModelCache is present, then paired with an HttpUrlFetcher using the request's timeout.
 */
package model;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

/**
 * Loader for GlideUrl models that swaps in an equal instance already held in the model cache,
 * so repeated requests share one object.
 */
public final class StreamUrlLoader implements ModelLoader {

    /**
     * Memory-only option whose value, 2500 by default, is passed to HttpUrlFetcher as its timeout.
     */
    public static final Option TIMEOUT = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final ModelCache modelCache;

    public StreamUrlLoader(ModelCache cache) {
        modelCache = cache;
    }

    @Override
    public final boolean handles(Object model) {
        GlideUrl guideEntries = (GlideUrl) model;
        // Accepts every model; the cast above throws ClassCastException for anything that is not a
        // GlideUrl.
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        GlideUrl url = (GlideUrl) model;

        ModelCache cache = modelCache;
        if (cache != null) {
            // Width and height are fixed at 0, so one cache entry serves every requested size; on
            // a miss the URL is stored as its own value.
            Object value = cache.get(url, 0, 0);
            GlideUrl cached = (GlideUrl) value;

            if (cached == null) {
                cache.put(url, 0, 0, url);
            } else {
                url = cached;
            }
        }
        // Options.get falls back to the option's default, so an unset timeout yields 2500.
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }
}
