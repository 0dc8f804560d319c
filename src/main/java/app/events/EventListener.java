/*
 * Receives one EventResult per call through onResult.
 */
package app.events;

import result.EventResult;

public interface EventListener {
    void onResult(EventResult ollamaResult);
}
