package app.task2;

import app.construct.InstanceFactory;

/**
 * Stands for a type whose constructor can't be used (kind 11: it could not be made accessible):
 * construct throws with message.
 */
public final class MessageTask implements InstanceFactory {
    private final String message;
    private final int kind;
    private final int flags;

    public MessageTask(String message, int kind, int flags) {
        this.message = message;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public Object construct() {
        throw new IllegalStateException(this.message);
    }
}
