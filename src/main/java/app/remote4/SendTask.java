/*
 * Runnable that carries a keyed payload and its headers onto a responder's connection. Type 0
 * takes the responder from a BindingViewHolder and reposts itself as type 1 with the same key,
 * headers and payload. Type 1 and any other type only dereference the listener.
 */
package app.remote4;

import java.util.Map;

public final class SendTask implements Runnable {

    public final int taskType;

    public final String key;
    public final byte[] payload;
    public final Map headers;
    public final Object owner;

    public SendTask(Object holder, String key, Map headers, byte[] payload, int taskType) {
        this.taskType = taskType;
        this.owner = holder;
        this.key = key;

        this.headers = headers;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(this.taskType) {

            case 0:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) this.owner;
                final BaseResponder baseResponder = bindingViewHolder.responder;
                baseResponder.getClass();
                // The (Object) cast selects the Object owner parameter. Type 1 sends the repost to
                // the default branch, so it does not forward again.
                baseResponder.connection.post(new SendTask((Object) baseResponder, key, headers, payload, 1));
                return;
            default:
                ((BaseResponder) this.owner).listener.getClass();
        }
    }
}
