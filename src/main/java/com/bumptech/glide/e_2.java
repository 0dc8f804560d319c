package com.bumptech.glide;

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
}
