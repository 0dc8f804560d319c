/*
 * Integer observable property that calls one callback before and one after each assignment. The
 * callbacks receive none of the values.
 */
package app.ui;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.properties.ObservableProperty;

public final class ObservableCallbacks extends ObservableProperty<Integer> {
    public final Function0 onBefore;
    public final Function0 onAfter;

    public ObservableCallbacks(Integer defaultProp, Function0 onBefore, Function0 onAfter) {
        super(defaultProp);
        this.onBefore = onBefore;
        this.onAfter = onAfter;
    }

    @Override
    public void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // This runs after the new value is stored.
        onAfter.invoke();
    }

    @Override
    public boolean beforeChange(KProperty<?> property, Integer oldValue, Integer newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Returning true always lets the change go through, and nothing compares old and new, so
        // assigning the same value still fires both callbacks.
        onBefore.invoke();
        return true;
    }
}
