/*
 * Runnable holding an EventRelay whose target must be a BaseResponder. Both types only dereference
 * that responder's listener. They throw ClassCastException or NullPointerException when the target
 * or listener does not fit.
 */
package app.remote4;

import app.remote3.EventRelay;

public final class ResponderTask implements Runnable {

    public final int taskType;
    public final EventRelay holder;

    public ResponderTask(EventRelay holder, int taskType) {
        this.taskType = taskType;
        this.holder =holder;
    }

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0:
                ((BaseResponder) this.holder.target).listener.getClass();
                return;
            default:
                ((BaseResponder) this.holder.target).listener.getClass();
                return;
        }
    }
}
