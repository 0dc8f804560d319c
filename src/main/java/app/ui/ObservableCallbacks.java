package app.ui;

import app.reflect.PropertyRef;

import remoteconfig.Intrinsics;

import functions.Callback;

import properties.ObservedValue;

/**
 * Calls onBefore before and onAfter after each change of the observed value. Both callbacks must
 * be non-null, or the hook throws a NullPointerException.
 */
public final class ObservableCallbacks extends ObservedValue {
    public final Callback onBefore;
    public final Callback onAfter;

    public ObservableCallbacks(Integer defaultProp, Callback onBefore, Callback onAfter) {
        super(defaultProp);
        this.onBefore = onBefore;
        this.onAfter = onAfter;
    }

    @Override
    public void afterChange(PropertyRef property) {
        Intrinsics.checkNotNullParameter(property, "property");
        onAfter.invoke();
    }

    @Override
    public void beforeChange(PropertyRef property) {
        Intrinsics.checkNotNullParameter(property, "property");
        onBefore.invoke();
    }
}
