package ads;

import adcore.LoadAndInvokeContinuation;

/**
 * Receives the failure of a load as a LoadAndInvokeContinuation.
 */
public interface AdFailureCallback {
    void onFailure(LoadAndInvokeContinuation lac);
}
