package presenter;

import android.widget.ImageView;

import app.remote.observers.MediaItem2;

/**
 * Presenter of the item shown in the cast media preview: CastImageLoader for photos,
 * CastVideoController for videos.
 */
public interface ThumbnailLoader {
    /** False while the presenter wants the back press for itself. */
    boolean canClose();

    /** Called once the preview image of item is shown in imageView. */
    void load(ImageView imageView, MediaItem2 item);

    /** Called when another presenter takes over or the preview closes. */
    void release();
}
