package primitives;

import java.util.AbstractList;

/**
 * A fixed-size list view of array[start until end].
 */
public final class IntRangeList extends AbstractList<Integer> {
    public final int start;
    public final int end;
    public final int[] array;

    public IntRangeList(int start, int end, int[] array) {
        this.start = start;
        this.end = end;
        this.array = array;
    }

    @Override
    public Integer get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        }
        return array[start + index];
    }

    @Override
    public Integer set(int index, Integer element) {
        Integer old = get(index);
        array[start + index] = element;
        return old;
    }

    @Override
    public int size() {
        return end - start;
    }
}
