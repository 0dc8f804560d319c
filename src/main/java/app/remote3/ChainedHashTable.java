/*
 * Stores elements in a power-of-two array of slots. Each slot holds nothing, one bare element, or
 * a chain of nodes whose last link is an element rather than another node, so a chain of k nodes
 * carries k + 1 elements. The owning EventRelay supplies keys and hashes: its target serves as the
 * key function or int hasher, and its mode sets the smallest slot count. putOrReplace adds
 * elements and calls grow whenever it creates a node. remove and removeByHash unlink elements and
 * then call shrink, which lowers the element count and may halve the array; get and remove serve
 * kind 0, removeByHash serves kind 1.
 */
package app.remote3;

import java.util.Arrays;
import java.util.NoSuchElementException;

import app.functional.ValueHasher;
import java9.util.function.Function;

/**
 * Hash table whose buckets hold either a single element or a chain of nodes ending in an element.
 * Kind 0 keys elements through the owner's {@link Function}, kind 1 through an int hash.
 */
public final class ChainedHashTable {
    /**
     * Slots are picked by hash & (length - 1). The constructors and clear size the array to a
     * power of two, and grow and shrink double or halve it, so the mask selects the low bits of
     * the hash.
     */
    public Object[] table;
    /**
     * Counts elements stored, whether held by nodes or bare in a slot. incrementSize raises it on
     * each insertion that adds an element, and it is lowered only inside shrink, so each removal
     * path calls shrink exactly once.
     */
    public int size;
    /**
     * A quarter of the current slot count, set by updateThreshold. grow compares used against it
     * and shrink compares size against it.
     */
    public int threshold;
    /** Number of chain nodes currently in the table. */
    public int used;
    /**
     * 0 when built by the one-argument constructor (key function, HashNode chains), 1 when built
     * by the two-argument one (int hash, IntHashNode chains); every switch in this class branches
     * on it.
     */
    public final int kind;
    /**
     * Provides the key function or int hasher through target and the minimum slot count through
     * mode.
     */
    public final EventRelay owner;

    public ChainedHashTable(final EventRelay owner, final int n) {
        super();
        this.kind = 1;
        this.owner = owner;
        // Smallest power of two not below mode: for mode 16, 16 - 1 = 15 has 28 leading zeros, 32
        // - 28 = 4, and 1 << 4 gives 16 slots with threshold 4; mode 17 gives 32 slots.
        final int n2 = 0x20 - Integer.numberOfLeadingZeros(owner.mode - 1);
        this.table = new Object[1 << n2];
        this.updateThreshold(1 << n2);
    }

    /**
     * Kind 0 table: sized as above, with each element keyed by applying the owner's target as a
     * Function.
     */
    public ChainedHashTable(final EventRelay owner) {
        super();
        this.kind = 0;
        this.owner = owner;
        final int n2 = 0x20 - Integer.numberOfLeadingZeros(owner.mode - 1);
        this.table = new Object[1 << n2];
        this.updateThreshold(1 << n2);
    }

    /**
     * Both kinds only raise size. Node bookkeeping happens in grow, which callers invoke
     * separately after creating a node.
     */
    public final void incrementSize() {
        switch (this.kind) {
            case 0: {
                ++this.size;
                return;
            }
            default: {
                ++this.size;
                return;
            }
        }
    }

    /**
     * Doubles the table once too many chain nodes exist, splitting every chain into its low and high bucket.
     */
    public final void grow() {
        // used is raised here for the node just created, so grow must be called once per new node;
        // the array is rebuilt only when that count exceeds threshold. Example: 16 slots give
        // threshold 4, and a fifth node makes used 5 > 4, doubling to 32 slots with threshold 8.
        switch (this.kind) {
            case 0: {
                if (++this.used > this.threshold) {
                    final Object[] table = this.table;
                    // A length of 2^30 is not doubled because 2^31 would overflow an int; used
                    // still counts the new node.
                    if (table.length < 1073741824) {
                        final int length = table.length;
                        final int n = length << 1;
                        // Mask for the doubled array: an entry from old slot i lands either in i
                        // or in i + length, depending on the one new hash bit.
                        final int n2 = n - 1;
                        final Object[] table2 = new Object[n];
                        // Counts the nodes kept in the new array and becomes used. It can end
                        // below the old count because collapsing a chain tail into a bare element
                        // drops a node.
                        int n3 = 0;
                        for (int i = 0; i < length; ++i) {
                            final Object o = table[i];
                            if (o != null) {
                                // A chain is split into a low list kept at i and a high list at i
                                // + length, each keeping the original order. lowPrev and highPrev
                                // track the node before each list's tail so that tail can later be
                                // replaced by its value.
                                if (o.getClass() == HashNode.class) {
                                    HashNode hashNode = (HashNode) o;
                                    final int highIndex = i + length;
                                    HashNode highTail = null;
                                    HashNode lowTail = null;
                                    HashNode lowPrev = null;
                                    HashNode highPrev = null;
                                    Object next;
                                    int n5;
                                    while (true) {
                                        // A node stores the hash of its own value's key, so it is
                                        // tested directly; only the chain's final element needs
                                        // its hash computed.
                                        if ((hashNode.hash & n2) == i) {
                                            if (lowTail == null) {
                                                table2[i] = hashNode;
                                            }
                                            else {
                                                lowTail.next = hashNode;
                                                lowPrev = lowTail;
                                            }
                                            lowTail = hashNode;
                                        }
                                        else {
                                            if (highTail == null) {
                                                table2[highIndex] = hashNode;
                                            }
                                            else {
                                                highTail.next = hashNode;
                                                highPrev = highTail;
                                            }
                                            highTail = hashNode;
                                        }
                                        // n5 counts this node as kept. n3 advances only when
                                        // another node follows, so after the loop n3 excludes the
                                        // last node visited and n5 includes it.
                                        n5 = n3 + 1;
                                        next = hashNode.next;
                                        if (next.getClass() != HashNode.class) {
                                            break;
                                        }
                                        hashNode = (HashNode) next;
                                        n3 = n5;
                                    }
                                    // Routes the chain's final element. Example with 4 old slots,
                                    // bucket 1, node hashes 1 and 5, final element hash 9, mask 7:
                                    // node 1 goes low, node 5 goes high to slot 5, and element 9
                                    // goes low after node 1. The high list is then a lone node
                                    // with no element after it, so slot 5 receives its value and
                                    // only one node stays counted.
                                    if ((((Function) this.owner.target).apply(next).hashCode() & n2) == i) {
                                        if (lowTail == null) {
                                            table2[i] = next;
                                        }
                                        else {
                                            lowTail.next = next;
                                        }
                                        if (highTail != null) {
                                            // the high chain has no element after its last node, so that node becomes its value
                                            if (highPrev == null) {
                                                table2[highIndex] = highTail.value;
                                                continue;
                                            }
                                            highPrev.next = highTail.value;
                                            continue;
                                        }
                                    }
                                    else {
                                        if (highTail == null) {
                                            table2[highIndex] = next;
                                        }
                                        else {
                                            highTail.next = next;
                                        }
                                        if (lowTail != null) {
                                            // likewise for the low chain
                                            if (lowPrev == null) {
                                                table2[i] = lowTail.value;
                                                continue;
                                            }
                                            lowPrev.next = lowTail.value;
                                            continue;
                                        }
                                    }
                                    // Every node landed on the side that received the element, so
                                    // no list needs collapsing and every node of the chain is
                                    // kept.
                                    n3 = n5;
                                    continue;
                                }
                                // A bare element is rehashed through its key and moved alone; it
                                // adds no node.
                                table2[((Function) this.owner.target).apply(o).hashCode() & n2] = o;
                            }
                        }
                        // Only the array, the recounted nodes and the threshold for the doubled
                        // length change; size stays the same because no element is added or lost.
                        this.table = table2;
                        this.used = n3;
                        this.updateThreshold(n);
                    }
                }
                return;
            }
            default: {
                // Kind 1 repeats the same split with IntHashNode chains. It hashes the final
                // element and bare elements with the int hasher instead of a key's hashCode.
                if (++this.used > this.threshold) {
                    final Object[] table3 = this.table;
                    if (table3.length < 1073741824) {
                        final int length = table3.length;
                        final int n6 = length << 1;
                        final int n7 = n6 - 1;
                        final Object[] table4 = new Object[n6];
                        int n8 = 0;
                        for (int j = 0; j < length; ++j) {
                            final Object o2 = table3[j];
                            if (o2 != null) {
                                if (o2.getClass() == IntHashNode.class) {
                                    IntHashNode intHashNode = (IntHashNode) o2;
                                    final int highIndex = j + length;
                                    IntHashNode highTail = null;
                                    IntHashNode lowTail = null;
                                    IntHashNode lowPrev = null;
                                    IntHashNode highPrev = null;
                                    int n10;
                                    Object next2;
                                    while (true) {
                                        if ((intHashNode.hash & n7) == j) {
                                            if (lowTail == null) {
                                                table4[j] = intHashNode;
                                                lowTail = intHashNode;
                                            }
                                            else {
                                                lowTail.next = intHashNode;
                                                lowPrev = lowTail;
                                                lowTail = intHashNode;
                                            }
                                        }
                                        else if (highTail == null) {
                                            table4[highIndex] = intHashNode;
                                            highTail = intHashNode;
                                        }
                                        else {
                                            highTail.next = intHashNode;
                                            highPrev = highTail;
                                            highTail = intHashNode;
                                        }
                                        n10 = n8 + 1;
                                        next2 = intHashNode.next;
                                        if (next2.getClass() != IntHashNode.class) {
                                            break;
                                        }
                                        intHashNode = (IntHashNode) next2;
                                        n8 = n10;
                                    }
                                    if ((((androidx.media3.common.e_2) (ValueHasher) this.owner.target).a(next2) & n7) == j) {
                                        if (lowTail == null) {
                                            table4[j] = next2;
                                        }
                                        else {
                                            lowTail.next = next2;
                                        }
                                        if (highTail != null) {
                                            if (highPrev == null) {
                                                table4[highIndex] = highTail.value;
                                                continue;
                                            }
                                            highPrev.next = highTail.value;
                                            continue;
                                        }
                                    }
                                    else {
                                        if (highTail == null) {
                                            table4[highIndex] = next2;
                                        }
                                        else {
                                            highTail.next = next2;
                                        }
                                        if (lowTail != null) {
                                            if (lowPrev == null) {
                                                table4[j] = lowTail.value;
                                                continue;
                                            }
                                            lowPrev.next = lowTail.value;
                                            continue;
                                        }
                                    }
                                    n8 = n10;
                                    continue;
                                }
                                table4[((androidx.media3.common.e_2) (ValueHasher) this.owner.target).a(o2) & n7] = o2;
                            }
                        }
                        this.table = table4;
                        this.used = n8;
                        this.updateThreshold(n6);
                    }
                }
                return;
            }
        }
    }

    /**
     * Scans slots from index 0 and returns the first element found: the head node's value for a
     * chain, otherwise the bare element. Which element comes first depends on hashes and table
     * length, not insertion order; it throws NoSuchElementException when every slot is empty.
     */
    public final Object first() {
        for (final Object o : this.table) {
            if (o != null) {
                if (o.getClass() == HashNode.class) {
                    return ((HashNode) o).value;
                }
                if (o.getClass() == IntHashNode.class) {
                    return ((IntHashNode) o).value;
                }
                return o;
            }
        }
        throw new NoSuchElementException();
    }

    /**
     * Truncates a quarter of n: 16 slots give 4, 2 give 0 and 1 gives 0.
     */
    public final void updateThreshold(final int n) {
        switch (this.kind) {
            case 0: {
                this.threshold = (int) (n * 0.25f);
                return;
            }
            default: {
                this.threshold = (int) (n * 0.25f);
                return;
            }
        }
    }

    public final void clear() {
        // Does nothing while size is 0. Otherwise the table returns to the constructors' slot
        // count, the smallest power of two not below owner.mode, and the array is reused when it
        // already has that length.
        if (this.size > 0) {
            final Object[] table = this.table;
            final int capacity = 1 << (0x20 - Integer.numberOfLeadingZeros(this.owner.mode - 1));
            if (table.length == capacity) {
                Arrays.fill(table, null);
            }
            else {
                this.table = new Object[capacity];
            }
            this.size = 0;
            this.used = 0;
            this.updateThreshold(capacity);
        }
    }

    /**
     * Kind 0 lookup, where o is a key rather than an element and its hashCode picks the slot.
     * Nodes are compared by stored hash first, so the key function runs only when hashes agree.
     * The final element has no stored hash and is compared by key equality alone; the result is
     * the matching element or null.
     */
    public final Object get(final Object o) {
        final Object[] table = this.table;
        final int hashCode = o.hashCode();
        final Object o2 = table[table.length - 1 & hashCode];
        if (o2 == null) {
            return null;
        }
        if (o2.getClass() == HashNode.class) {
            HashNode hashNode = (HashNode) o2;
            // The loop runs while the current node does not match, so leaving it means hashNode
            // holds the element sought.
            while (hashNode.hash != hashCode || !((Function) this.owner.target).apply(hashNode.value).equals(o)) {
                final Object next = hashNode.next;
                if (next.getClass() == HashNode.class) {
                    hashNode = (HashNode) next;
                    continue;
                }
                if (((Function) this.owner.target).apply(next).equals(o)) {
                    return next;
                }
                return null;
            }
            return hashNode.value;
        }
        if (((Function) this.owner.target).apply(o2).equals(o)) {
            return o2;
        }
        return null;
    }

    /**
     * Inserts with replacement for both kinds. It returns the element previously stored under the
     * same key, or null when the element was new.
     */
    public final Object put(final Object o) {
        switch (this.kind) {
            case 0: {
                return this.putOrReplace(o, true);
            }
            default: {
                return this.putOrReplace(o, true);
            }
        }
    }

    /**
     * Inserts the element; returns the element already stored under the same key, replacing it if {@code b} is set.
     */
    public final Object putOrReplace(final Object o, final boolean b) {
        // Stays null unless an element with an equal key is found, so a null result means o was
        // added as a new element.
        Object previous = null;
        switch (this.kind) {
            case 0: {
                final Object[] table = this.table;
                final Object apply = ((Function) this.owner.target).apply(o);
                final int hashCode = apply.hashCode();
                final int n3 = table.length - 1 & hashCode;
                final Object o2 = table[n3];
                // Empty slot: the element sits there bare, counted in size but not as a node, so
                // grow is not called.
                if (o2 == null) {
                    table[n3] = o;
                    this.incrementSize();
                }
                else {
                    final Object hasher = this.owner.target;
                    if (o2.getClass() == HashNode.class) {
                        HashNode hashNode = (HashNode) o2;
                        while (hashNode.hash != hashCode || !((Function) hasher).apply(hashNode.value).equals(apply)) {
                            final Object next = hashNode.next;
                            if (next.getClass() == HashNode.class) {
                                hashNode = (HashNode) next;
                                continue;
                            }
                            // The chain end is reached. The tail element carries no stored hash,
                            // so its key is computed here both for the comparison and, if it
                            // differs, for the node that will hold it.
                            final Object nextKey = ((Function) hasher).apply(next);
                            if (nextKey.equals(apply)) {
                                if (b) {
                                    // With b set, the new element takes the tail position; the old
                                    // one is returned either way.
                                    hashNode.next = o;
                                }
                                return next;
                            }
                            // The old tail is wrapped in a node with its own hash and the new
                            // element becomes the tail, adding one element and one node.
                            hashNode.next = new HashNode(nextKey.hashCode(), next, o);
                            this.incrementSize();
                            this.grow();
                            return previous;
                        }
                        // A node matched: its value is returned and, with b set, replaced in
                        // place, leaving chain shape and counts unchanged.
                        previous = hashNode.value;
                        if (b) {
                            hashNode.value = o;
                        }
                        return previous;
                    }
                    final Object apply2 = ((Function) hasher).apply(o2);
                    if (apply2.equals(apply)) {
                        if (b) {
                            table[n3] = o;
                        }
                        previous = o2;
                    }
                    else {
                        // A bare element with another key turns the slot into a single node
                        // holding the old element, with the new one as its tail.
                        table[n3] = new HashNode(apply2.hashCode(), o2, o);
                        this.incrementSize();
                        this.grow();
                    }
                }
                return previous;
            }
            default: {
                final Object[] table2 = this.table;
                // Kind 1 takes the hash from the target as an int. Two elements count as the same
                // entry whenever those ints are equal; no key equality is checked.
                final int a = ((androidx.media3.common.e_2) (ValueHasher) this.owner.target).a(o);
                final int n4 = table2.length - 1 & a;
                final Object o3 = table2[n4];
                if (o3 == null) {
                    table2[n4] = o;
                    this.incrementSize();
                }
                else {
                    final Object hasher = this.owner.target;
                    if (o3.getClass() == IntHashNode.class) {
                        IntHashNode intHashNode = (IntHashNode) o3;
                        while (intHashNode.hash != a) {
                            final Object next = intHashNode.next;
                            if (next.getClass() == IntHashNode.class) {
                                intHashNode = (IntHashNode) next;
                                continue;
                            }
                            final int a2 = ((androidx.media3.common.e_2) (ValueHasher) hasher).a(next);
                            if (a2 == a) {
                                if (b) {
                                    intHashNode.next = o;
                                }
                                return next;
                            }
                            intHashNode.next = new IntHashNode(a2, next, o);
                            this.incrementSize();
                            this.grow();
                            return previous;
                        }
                        previous = intHashNode.value;
                        if (b) {
                            intHashNode.value = o;
                        }
                        return previous;
                    }
                    final int a3 = ((androidx.media3.common.e_2) (ValueHasher) hasher).a(o3);
                    if (a3 == a) {
                        if (b) {
                            table2[n4] = o;
                        }
                        previous = o3;
                    }
                    else {
                        table2[n4] = new IntHashNode(a3, o3, o);
                        this.incrementSize();
                        this.grow();
                    }
                }
                return previous;
            }
        }
    }

    /**
     * Removes from a kind 1 table the element whose int hash equals n and returns it, or returns
     * null when none matches. Removing a node's value replaces that node by its next link.
     * Removing a chain's tail replaces the node before it with that node's value, since a chain
     * must end in an element. Either way one node disappears, so decrementUsed runs before shrink.
     */
    public final Object removeByHash(final int n) {
        final Object[] table = this.table;
        final int n2 = table.length - 1 & n;
        final Object o = table[n2];
        if (o == null) {
            return null;
        }
        if (o.getClass() == IntHashNode.class) {
            IntHashNode intHashNode = (IntHashNode) o;
            // The head matches, so its next link, which is another node or the tail element, takes
            // over the slot.
            if (intHashNode.hash == n) {
                table[n2] = intHashNode.next;
                this.decrementUsed();
                this.shrink();
                return intHashNode.value;
            }
            Object next = intHashNode.next;
            if (next.getClass() != IntHashNode.class) {
                if (((androidx.media3.common.e_2) (ValueHasher) this.owner.target).a(next) == n) {
                    // Single-node chain whose tail matches: the slot keeps only the head's value
                    // as a bare element.
                    table[n2] = intHashNode.value;
                    this.decrementUsed();
                    this.shrink();
                    return next;
                }
                return null;
            }
            // intHashNode trails intHashNode2 by one node so the predecessor's next link can be
            // rewired.
            while (true) {
                final IntHashNode intHashNode2 = (IntHashNode) next;
                if (intHashNode2.hash == n) {
                    intHashNode.next = intHashNode2.next;
                    this.decrementUsed();
                    this.shrink();
                    return intHashNode2.value;
                }
                next = intHashNode2.next;
                if (next.getClass() != IntHashNode.class) {
                    if (((androidx.media3.common.e_2) (ValueHasher) this.owner.target).a(next) == n) {
                        intHashNode.next = intHashNode2.value;
                        this.decrementUsed();
                        this.shrink();
                        return next;
                    }
                    return null;
                }
                intHashNode = intHashNode2;
            }
        }
        // Clearing a bare element's slot removes no node, so only shrink runs.
        if (((androidx.media3.common.e_2) (ValueHasher) this.owner.target).a(o) == n) {
            table[n2] = null;
            this.shrink();
            return o;
        }
        return null;
    }

    /**
     * Kind 0 counterpart of removeByHash, where o is a key. Nodes match on stored hash plus key
     * equality and the tail on key equality alone. Nothing is returned, and a missing key leaves
     * the table unchanged.
     */
    public final void remove(final Object o) {
        final Object[] table = this.table;
        final int hashCode = o.hashCode();
        final int n2 = table.length - 1 & hashCode;
        final Object o2 = table[n2];
        if (o2 == null) {
            return;
        }
        if (o2.getClass() == HashNode.class) {
            HashNode hashNode = (HashNode) o2;
            if (hashNode.hash == hashCode && ((Function) this.owner.target).apply(hashNode.value).equals(o)) {
                table[n2] = hashNode.next;
                this.decrementUsed();
                this.shrink();
                return;
            }
            Object next = hashNode.next;
            if (next.getClass() != HashNode.class) {
                if (((Function) this.owner.target).apply(next).equals(o)) {
                    table[n2] = hashNode.value;
                    this.decrementUsed();
                    this.shrink();
                }
                return;
            }
            while (true) {
                final HashNode hashNode2 = (HashNode) next;
                if (hashNode2.hash == hashCode && ((Function) this.owner.target).apply(hashNode2.value).equals(o)) {
                    hashNode.next = hashNode2.next;
                    this.decrementUsed();
                    this.shrink();
                    return;
                }
                next = hashNode2.next;
                if (next.getClass() != HashNode.class) {
                    if (((Function) this.owner.target).apply(next).equals(o)) {
                        hashNode.next = hashNode2.value;
                        this.decrementUsed();
                        this.shrink();
                    }
                    return;
                }
                hashNode = hashNode2;
            }
        }
        if (((Function) this.owner.target).apply(o2).equals(o)) {
            table[n2] = null;
            this.shrink();
        }
    }

    /**
     * Halves the table once the element count drops below the threshold, appending each upper bucket to its lower one.
     */
    public final void shrink() {
        // size is lowered here for the element just removed, so callers must call shrink once per
        // removal even when no resize follows. The array halves only while its length exceeds
        // owner.mode. Example: 32 slots have threshold 8; when size drops from 8 to 7 with mode
        // 16, the array becomes 16 slots with threshold 4.
        switch (this.kind) {
            case 0: {
                if (--this.size < this.threshold) {
                    final Object[] table3 = this.table;
                    if (table3.length > this.owner.mode) {
                        final int length = table3.length;
                        final int n3 = length >> 1;
                        final Object[] table4 = new Object[n3];
                        // Starts from the current node count; each merge of two occupied slots
                        // below adds one node.
                        int n4 = this.used;
                        // The lower half keeps its slots as they are; upper slot j maps to j -
                        // half, which equals j masked by the new length.
                        System.arraycopy(table3, 0, table4, 0, n3);
                        for (int j = n3; j < length; ++j) {
                            final Object o3 = table3[j];
                            if (o3 != null) {
                                final int index = j - n3;
                                final Object o4 = table4[index];
                                if (o4 == null) {
                                    table4[index] = o3;
                                }
                                else {
                                    // The upper bucket, whether a bare element or a whole chain,
                                    // is hung after the occupied lower slot. For a lower chain,
                                    // its final element is wrapped in a new node whose next is the
                                    // upper bucket, so the merged chain still ends in an element.
                                    final Object hasher = this.owner.target;
                                    if (o4.getClass() == HashNode.class) {
                                        HashNode hashNode = (HashNode) o4;
                                        Object last;
                                        while (true) {
                                            last = hashNode.next;
                                            if (last.getClass() != HashNode.class) {
                                                break;
                                            }
                                            hashNode = (HashNode) last;
                                        }
                                        // The tail element's hash is computed here because chain
                                        // ends carry none.
                                        hashNode.next = new HashNode(((Function) hasher).apply(last).hashCode(), last, o3);
                                    }
                                    else {
                                        table4[index] = new HashNode(((Function) hasher).apply(o4).hashCode(), o4, o3);
                                    }
                                    ++n4;
                                }
                            }
                        }
                        this.table = table4;
                        this.used = n4;
                        this.updateThreshold(n3);
                    }
                }
                return;
            }
            default: {
                // Kind 1 performs the same merge with IntHashNode chains and the int hasher.
                if (--this.size < this.threshold) {
                    final Object[] table = this.table;
                    if (table.length > this.owner.mode) {
                        final int length = table.length;
                        final int n = length >> 1;
                        final Object[] table2 = new Object[n];
                        int n2 = this.used;
                        System.arraycopy(table, 0, table2, 0, n);
                        for (int i = n; i < length; ++i) {
                            final Object o = table[i];
                            if (o != null) {
                                final int index = i - n;
                                final Object o2 = table2[index];
                                if (o2 == null) {
                                    table2[index] = o;
                                }
                                else {
                                    final Object hasher = this.owner.target;
                                    if (o2.getClass() == IntHashNode.class) {
                                        IntHashNode intHashNode = (IntHashNode) o2;
                                        Object last;
                                        while (true) {
                                            last = intHashNode.next;
                                            if (last.getClass() != IntHashNode.class) {
                                                break;
                                            }
                                            intHashNode = (IntHashNode) last;
                                        }
                                        intHashNode.next = new IntHashNode(((androidx.media3.common.e_2) (ValueHasher) hasher).a(last), last, o);
                                    }
                                    else {
                                        table2[index] = new IntHashNode(((androidx.media3.common.e_2) (ValueHasher) hasher).a(o2), o2, o);
                                    }
                                    ++n2;
                                }
                            }
                        }
                        this.table = table2;
                        this.used = n2;
                        this.updateThreshold(n);
                    }
                }
                return;
            }
        }
    }

    /**
     * Called only when a node leaves a chain; removals of bare elements skip it.
     */
    public final void decrementUsed() {
        switch (this.kind) {
            case 0: {
                --this.used;
                return;
            }
            default: {
                --this.used;
                return;
            }
        }
    }

    /**
     * Element count, covering both node values and bare slots.
     */
    public final int size() {
        switch (this.kind) {
            case 0: {
                return this.size;
            }
            default: {
                return this.size;
            }
        }
    }
}
