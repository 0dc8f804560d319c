package model;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

import loader.ConnectionHolder;
import loader.LoadData;
import loader.ModelLoader;
import loader.RemoteSession;
import lru.LruCache;
import modelcache.ModelCache;
import options.Option;
import options.Options;

/**
 * Loader for RemoteSession models that swaps in an equal instance already held in the model cache,
 * so repeated requests share one object.
 */
public final class StreamUrlLoader implements ModelLoader {

    public static final Option TIMEOUT = Option.create(2500,
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final ModelCache modelCache;

    public StreamUrlLoader(ModelCache cache) {
        modelCache = cache;
    }

    @Override
    public final boolean handles(Object model) {
        RemoteSession guideEntries = (RemoteSession) model;
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        RemoteSession url = (RemoteSession) model;

        ModelCache cache = modelCache;
        if (cache != null) {
            ConnectionHolder holder = ConnectionHolder.obtain(url);
            Object value = ((LruCache) cache.entries).get(holder);
            // hand the lookup key back to the shared pool
            ArrayDeque queue = ConnectionHolder.queue;
            synchronized (queue) {
                queue.offer(holder);
            }
            RemoteSession cached = (RemoteSession) value;

            if (cached == null) {
                // A fresh holder is needed for the put, because the lookup holder is already back
                // in the pool.
                ConnectionHolder holder1 = ConnectionHolder.obtain(url);
                ((LruCache) cache.entries).put(holder1, url);
            } else {
                url = cached;
            }
        }
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }
}
