package androidx.media3.common;

import app.appcheck.auth.FirebaseAuthTokenProvider;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;

/**
 * Continuation of a token request; case 3: a token fetched while a refresh was asked for is
 * dropped and fetched again, otherwise the task gives the token string or its failure.
 */
public final class o_2 implements Continuation {
    public final Object owner;
    public final int value;
    public final int id;

    public o_2(Object owner, int value, int id) {
        this.owner = owner;
        this.value = value;
        this.id = id;
    }

    @Override
    public final Object then(Task task) {
        FirebaseAuthTokenProvider provider = (FirebaseAuthTokenProvider) this.owner;
        synchronized (provider) {
            if (this.value != provider.refreshCount) {
                return provider.f();
            }
            if (task.isSuccessful()) {
                return Tasks.forResult(((GetTokenResult) task.getResult()).getToken());
            }
            return Tasks.forException(task.getException());
        }
    }
}
