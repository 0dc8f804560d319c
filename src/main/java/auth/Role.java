/*
 * Declares three fixed roles as enum constants: user, client and server.
 */
package auth;

public enum Role {
    USER,
    CLIENT,
    SERVER,
}
