package app.appcheck.auth;

import taskevents.TaskExecutors;
import taskevents.ValueListener;

import app.dispatch.DispatchCallback;

import com.google.firebase.auth.internal.InternalAuthProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.inject.Deferred;

public final class FirebaseAuthTokenProvider extends com.bumptech.glide.e_2 {

    public final AuthHolder listenerHolder;

    public InternalAuthProvider auth;

    public int refreshCount;

    public boolean forceRefresh;

    public ValueListener listener;

    public FirebaseAuthTokenProvider(Deferred deferred) {

        listenerHolder = new AuthHolder(this);

        DispatchCallback callback = new DispatchCallback(this, 3);

        deferred.whenAvailable(callback);

    }

    @Override
    public final synchronized Task f() {

        InternalAuthProvider auth = this.auth;

        if (auth == null) {

            return Tasks.forException(new FirebaseApiNotAvailableException("auth is not available"));

        }

        Task res = ((FirebaseAuth) auth).b(forceRefresh);

        forceRefresh = false;

        final int iToken = refreshCount;

        return res.continueWithTask(TaskExecutors.executor, new androidx.media3.common.o_2(this, iToken, 3));

    }

    @Override
    public final synchronized void h() {

        forceRefresh = true;

    }

    @Override
    public final synchronized void j(ValueListener listener) {

        this.listener = listener;

        listener.onValue(currentToken());

    }

    public final synchronized AuthUser currentToken() {

        String uid = null;
        InternalAuthProvider auth = this.auth;

        if (auth != null) {

            FirebaseUser user = ((FirebaseAuth) auth).f;

            if (user != null) {

                uid = user.getUid();

            }

        }

        return uid != null ? new AuthUser(uid) : AuthUser.EMPTY;

    }

    public final synchronized void notifyRefresh() {

        refreshCount++;

        ValueListener l = listener;

        if (l != null) {

            l.onValue(currentToken());

        }

    }

}
