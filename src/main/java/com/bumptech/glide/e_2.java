package com.bumptech.glide;

import android.app.Activity;
import android.view.WindowManager;

import com.google.android.gms.tasks.Task;

import taskevents.ValueListener;

/** Source of the tokens sent with backend requests: the auth user's or the app check one. */
public abstract class e_2 {

    // Gets the current token.
    public abstract Task f();

    // Makes the next f() fetch a fresh token.
    public abstract void h();

    // Sets the listener told when the token source changes.
    public abstract void j(ValueListener listener);

    /** Keeps the soft keyboard closed when the activity's screen opens (its edit fields take no focus). */
    public static void e(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
