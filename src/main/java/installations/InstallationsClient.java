package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** The app installation's id and auth token, as tasks. */
public class InstallationsClient {
    private final String id = UUID.randomUUID().toString();

    public Task<String> getIdTask() {
        return Tasks.forResult(id);
    }

    public Task<String> getTokenTask() {
        return Tasks.forResult("token-" + id);
    }
}
