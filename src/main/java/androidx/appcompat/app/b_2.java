package androidx.appcompat.app;

import android.window.OnBackInvokedCallback;

/** Back callback of an AppCompat delegate: a system back gesture goes to the delegate's back handling. */
public final class b_2 implements OnBackInvokedCallback {
    public final AppCompatDelegateImpl delegate;

    public b_2(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onBackInvoked() {
        this.delegate.onBackPressed();
    }
}
