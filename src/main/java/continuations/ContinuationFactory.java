package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Ends a remote-config task chain with a null result once its step succeeded: 24 after the defaults
 * are stored, 25 after a fetch.
 */
@SuppressWarnings("rawtypes")
public final class ContinuationFactory implements SuccessContinuation {
    public final int kind;

    public ContinuationFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
