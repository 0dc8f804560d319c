/*
 * Runnable that acts on the responder of the ServiceHolder carried by an EventRelay, choosing
 * between the voice-input calls and a queued ConnectionTask by the kind fixed at construction.
 */
package app.remote4;

import app.remote3.EventRelay;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch taken in run and is set once.
     */
    public final int kind;
    public final EventRelay holder;

    public ActionRunnable(EventRelay runnable, int i) {
        kind = i;
        holder = runnable;
    }

    @Override
    public final void run() {
        EventRelay holder = this.holder;
        // holder.target must be a ServiceHolder. Kinds 0 and 1 start voice input on its responder;
        // any other kind queues ConnectionTask code 1.
        switch (kind){
            case 0:
                ((ServiceHolder) holder.target).responder.startVoiceInput();
                break;
            case 1:
                ((ServiceHolder) holder.target).responder.voiceInput.a();
                break;
            default:

                BaseResponder baseResponder = ((ServiceHolder) holder.target).responder;
                // getClass() throws NullPointerException here if the responder is null, before any
                // task is built or posted.
                baseResponder.getClass();
                ConnectionTask te = new ConnectionTask(baseResponder, 1);
                baseResponder.connection.post(te);

                break;
        }
    }
}
