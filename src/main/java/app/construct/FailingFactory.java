package app.construct;

/**
 * Stands for a type that can't be made (kind 0 no unsafe allocation, 1 abstract or interface):
 * construct throws with the reason.
 */
public final class FailingFactory implements InstanceFactory {
    private final String message;
    private final int kind;

    public FailingFactory(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        throw new IllegalStateException(this.message);
    }
}
