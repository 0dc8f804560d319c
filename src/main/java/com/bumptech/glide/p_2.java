package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * A RequestManager whose registration in its lifecycle can run as a posted task
 * (app/task2/DispatchTask case 1: manager.c.d(manager)); c is the manager itself.
 */
public class p_2 extends RequestManager {
    public final p_2 c = this;

    public p_2(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Registers listener in this manager's lifecycle.
    public final void d(LifecycleListener listener) {
        this.lifecycle.addListener(listener);
    }
}
