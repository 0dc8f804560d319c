/*
 * Wraps a SmartOnlineContainerActivity as a ViewCallback, holding only that final reference and
 * declaring no methods of its own.
 */
package app.jalvovio;

import app.view.ViewCallback;

import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity;

public final class ActivityHolder implements ViewCallback {
    public final SmartOnlineContainerActivity activity;

    public ActivityHolder(SmartOnlineContainerActivity smartOnlineContainerActivity) {
        this.activity = smartOnlineContainerActivity;
    }
}
