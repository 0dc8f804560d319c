package app.request;

import com.bumptech.glide.request.Request;

/**
 * A Glide request as a request tracker sees it; done means complete.
 */
public interface TrackedRequest extends Request {

    default boolean isDone() {
        return isComplete();
    }
}
