package androidx.media3.exoplayer.analytics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;

import kotlin.jvm.functions.Function0;

import realtime.RealtimeClient;

/**
 * Listener whose case decides what it does: 23 ends a realtime-config connection attempt, 27 goes
 * on from a consent-info update.
 */
public final class b_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener, Continuation {
    public final int id;
    public final Object owner;
    public final Object target;

    public b_2(int id, Object owner, Object target) {
        this.id = id;
        this.owner = owner;
        this.target = target;
    }

    // Case 27: the consent information is up to date; the activity's consent step goes on.
    @Override
    public final void onConsentInfoUpdateSuccess() {
        ((Function0) this.target).invoke();
    }

    // Case 23: the connection task has finished, whether it succeeded or failed; the client
    // connects again once its backoff allows.
    @Override
    public final Object then(Task task) {
        RealtimeClient realtimeClient = (RealtimeClient) this.owner;
        realtimeClient.retryLater();
        return null;
    }
}
