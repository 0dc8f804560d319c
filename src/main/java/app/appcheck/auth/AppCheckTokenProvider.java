package app.appcheck.auth;

import taskevents.TaskExecutors;
import taskevents.ValueListener;

import app.dispatch.DispatchCallback;

import appcheckimpl.AppCheckClient;
import appcheckimpl.TaskCallbacks;

import appcheckinterop.AppCheckInterop;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

import com.google.firebase.inject.Deferred;

public final class AppCheckTokenProvider extends com.bumptech.glide.e_2 {

    @Override
    public final synchronized Task f() {

        AppCheckInterop appCheck = this.appCheck;

        if (appCheck == null) {

            return Tasks.forException(new FirebaseApiNotAvailableException("AppCheck is not available"));

        }

        Task tokenTask = ((AppCheckClient) appCheck).getToken(forceRefresh);

        forceRefresh = false;

        return tokenTask.continueWithTask(TaskExecutors.executor, new TaskCallbacks(16));

    }

    @Override
    public final synchronized void h() {

        forceRefresh = true;

    }

    @Override
    public final synchronized void j(ValueListener listener) {

        this.listener = listener;

    }

    public final AppCheckTokenCallback tokenListener;

    public AppCheckInterop appCheck;

    public boolean forceRefresh;

    public ValueListener listener;

    public AppCheckTokenProvider(Deferred deferred) {

        tokenListener = new AppCheckTokenCallback(this);

        DispatchCallback callback = new DispatchCallback(this, 2);

        deferred.whenAvailable(callback);

    }

}
