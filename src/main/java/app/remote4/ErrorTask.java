/*
 * Runnable that reports a connection error to a responder's listener. Type 0 calls onConnectFailed
 * with the responder's connection and the stored exception. Any other type only dereferences the
 * listener and drops the exception.
 */
package app.remote4;

import app.session.ConnectCallback;

public final class ErrorTask implements Runnable {

    public final int taskType;
    public final BaseResponder target;
    public final Exception error;

    public ErrorTask(BaseResponder target, Exception error, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.error = error;
    }

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0:
                final BaseResponder baseResponder = this.target;
                final ConnectCallback listener = baseResponder.listener;
                listener.onConnectFailed(baseResponder.connection, this.error);
                return;
            default:
                this.target.listener.getClass();
        }
    }
}
