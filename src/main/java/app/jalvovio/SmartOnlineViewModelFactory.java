/*
 * Supplies SmartOnlineViewModel instances to a ViewModelProvider, giving each one the application
 * and the SmartOnlineContainerActivity that becomes its callback.
 */
package app.jalvovio;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SmartOnlineViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final ContainerCallback callback;

    public SmartOnlineViewModelFactory(Application application, SmartOnlineContainerActivity smartOnlineContainerActivity) {
        Intrinsics.checkNotNullParameter(smartOnlineContainerActivity, "callback");
        this.application = application;
        this.callback = smartOnlineContainerActivity;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Accepts SmartOnlineViewModel or any supertype of it, such as ViewModel, because
        // isAssignableFrom asks whether cls can hold a SmartOnlineViewModel; any other class
        // throws.
        if (cls.isAssignableFrom(SmartOnlineViewModel.class)) {
            // Builds a new model on each call; keeping one per owner is left to the
            // ViewModelProvider that calls this.
            return new SmartOnlineViewModel(this.application, this.callback);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        return androidx.lifecycle.i_2.b(this, cls, creationExtras);
    }
}
