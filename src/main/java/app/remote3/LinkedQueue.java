/*
 * Keeps transmitters in order without wrapper nodes. append adds at the tail, isEmpty checks the
 * head, and unlink splices any member out in constant time, updating head or tail when that member
 * sat at an end.
 */
package app.remote3;

import model.Transmitter;

/**
 * Doubly linked list of transmitters; {@code data} links to the next entry, {@code provider} to the previous one.
 */
public class LinkedQueue {
    public Transmitter head;
    public Transmitter tail;

    public final void append(final Transmitter transmitter) {
        if (this.tail == null) {
            this.tail = transmitter;
            this.head = transmitter;
            return;
        }
        this.tail.data = transmitter;
        transmitter.provider = this.tail;
        this.tail = transmitter;
    }

    public final boolean isEmpty() {
        return this.head == null;
    }

    /**
     * unlink leaves the removed transmitter's own data and provider links untouched.
     */
    public final void unlink(final Transmitter transmitter) {
        final Transmitter transmitter2 = (Transmitter)transmitter.provider;
        final Transmitter transmitter3 = (Transmitter)transmitter.data;
        if (transmitter2 == null) {
            this.head = transmitter3;
        }
        else {
            transmitter2.data = transmitter3;
        }
        if (transmitter3 == null) {
            this.tail = transmitter2;
            return;
        }
        transmitter3.provider = transmitter2;
    }
}
