package R0;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * A task step chosen by kind: 17 runs a queued callable (arg) once the task before it is done.
 */
public final class i_2 implements Continuation {
    private final int kind;
    private final Object owner;
    private final Object arg;

    public i_2(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public Object then(Task task) throws Exception {
        if (this.kind == 17) {
            return ((Callable) this.arg).call();
        }
        return task.getResult();
    }
}
