/*
 * Two-state flag telling whether something is ready or not.
 */
package app.state;

public enum ReadyState {
    NOT_READY,
    READY;
    ReadyState() {

    }
}
