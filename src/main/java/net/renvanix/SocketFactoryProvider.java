/*
 * Single-method contract for anything that can supply a TransportType.
 */
package net.renvanix;

public interface SocketFactoryProvider {
    TransportType getConnectionSpec();
}
