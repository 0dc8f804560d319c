/*
 * Callback contract for a service's lifecycle (start, pause, resume, stop, finish, clear) and its
 * errors, plus a name, a list of entry strings and an applied ClientConfig.
 */
package app.connection2;

import java.util.List;

import remoteconfig.ClientConfig;

public interface ServiceListener {
    void apply2(ClientConfig clientConfig);

    void clear();

    void fail(Exception exc, boolean flag);

    void finish();

    List<String> getEntries();

    String getName();

    void onError(Exception exception);

    void pause();

    void reportError(Exception exc);

    void resume();

    void setName(String name);

    void start();

    void stop();
}
