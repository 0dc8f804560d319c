package app.remote3;

/**
 * A link of a ChainedHashTable chain: the element it holds, its key's hash, and the next link or,
 * at the chain's end, the last element.
 */
public final class IntHashNode {

    public final int hash;
    public Object next;
    public Object value;

    public IntHashNode(int hash, Object next, Object value) {
        this.hash = hash;
        this.next = next;
        this.value = value;
    }
}
