/*
 * Runnable that, for the kind and flag given at construction, looks up the responder of the
 * ServiceHolder behind an EventRelay; no branch does more than that lookup and null check.
 */
package app.remote4;

import app.remote3.EventRelay;

public final class FlagRunnable implements Runnable {
    public final EventRelay holder;
    /**
     * Compared as a signed byte, so only 1 to 127 take the first branch of kind 0; zero and
     * negative values take the second.
     */
    public final byte flag;
    /**
     * Kind 0 uses flag; any other value ignores it.
     */
    public final int kind;

    public FlagRunnable(EventRelay EventRelay, byte b, int i) {
        kind = i;
        holder = EventRelay;
        flag = b;
    }

    @Override
    public final void run() {
        // For every kind, holder.target must be a ServiceHolder or the cast throws
        // ClassCastException. Each branch then only checks the responder for null through
        // getClass().
        switch (kind){
            case 0:

                if (flag >= 1) {
                    BaseResponder baseResponder = ((ServiceHolder) holder.target).responder;
                    baseResponder.getClass();
                } else {
                    BaseResponder baseResponder2 = ((ServiceHolder) holder.target).responder;
                    baseResponder2.getClass();
                }

                break;
            case 1:

                BaseResponder baseResponder3 = ((ServiceHolder) holder.target).responder;
                baseResponder3.getClass();

                break;
            default:

                BaseResponder baseResponder4 = ((ServiceHolder) holder.target).responder;
                baseResponder4.getClass();

                break;

        }
    }
}
