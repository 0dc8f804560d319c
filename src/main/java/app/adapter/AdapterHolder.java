package app.adapter;

/**
 * Holder of the app's current connection adapter (App.appConfig): the smart TV view model or the
 * IR session.
 */
public interface AdapterHolder {
    Object getAdapter();
}
