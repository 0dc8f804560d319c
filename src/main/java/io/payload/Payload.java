/*
 * Holds a label, raw bytes and an untyped list, plus one shared read-only empty list.
 */
package io.payload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Payload {
    public String label;
    public byte[] data;
    public List items;
    public static final List EMPTY = Collections.unmodifiableList(new ArrayList());
}
