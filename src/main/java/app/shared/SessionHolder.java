package app.shared;

/**
 * Holds a session (app.shared.Session).
 */
public final class SessionHolder {
    public final Object session;

    public SessionHolder(Session session) {
        this.session = session;
    }
}
