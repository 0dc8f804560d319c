/*
 * Checked Throwable base shared by the single-instance SSDP parsing signals.
 */
package app.lambdas;

public abstract class SsdpException extends Throwable {
}
