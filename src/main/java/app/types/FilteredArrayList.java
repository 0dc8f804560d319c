/*
 * ArrayList whose searches and removal by object look only at TypedElement arguments. contains,
 * indexOf, lastIndexOf and remove(Object) answer false or -1 at once for anything else. Adding
 * elements works as usual, and so does removal by index.
 */
package app.types;

import java.util.ArrayList;

import typemodel.TypedElement;

public final class FilteredArrayList extends ArrayList implements TypeList {
    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        // null is not a TypedElement, so contains(null) is false even after null was added.
        if (obj instanceof TypedElement) {
            return super.contains((TypedElement) obj);
        }
        return false;
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final int indexOf(Object obj) {
        if (obj instanceof TypedElement) {
            return super.indexOf((TypedElement) obj);
        }
        return -1;
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj instanceof TypedElement) {
            return super.lastIndexOf((TypedElement) obj);
        }
        return -1;
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean remove(Object obj) {
        if (obj instanceof TypedElement) {
            return super.remove((TypedElement) obj);
        }
        return false;
    }

    /**
     * capacity only sets the initial backing size; the list still grows as needed.
     */
    public FilteredArrayList(int capacity) {
        super(capacity);
    }
}
