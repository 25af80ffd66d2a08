/*
 * Index-based iterator over an ArrayMap's keys or values, or over the elements of a
 * PayFromAccountViewModel, chosen by kind. The size is captured at construction and changed only
 * by this iterator's own remove, so changes made to the source elsewhere during iteration are not
 * tracked. remove is allowed once after each next.
 */
package app.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator {
    public boolean canRemove;
    public int index;
    public int kind;
    public Object source;
    public int size;

    public MapIterator(int aSize) {
        size = aSize;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The index is read before it is advanced, so next returns the element at the old
        // position.
        int current = index;
        Object value;
        // 0: map keys, 1: map values, otherwise set elements
        switch (kind) {
            case 0:
                value = ((ArrayMap) source).keyAt(current);
                break;
            case 1:
                value = ((ArrayMap) source).valueAt(current);
                break;
            default:
                value = ((PayFromAccountViewModel) source).array[current];
                break;
        }
        index++;
        // Allows exactly one remove for the element just returned.
        canRemove = true;
        return value;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // Steps back to the element just returned and removes it, so the next call to next reads
        // the entry that now sits at that index. Example: after next returned index 3, index goes
        // from 4 back to 3, entry 3 is removed and size drops by one.
        index--;
        int last = index;
        switch (kind) {
            case 0: {
                ArrayMap map = (ArrayMap) source;
                map.removeAt(last);
                break;
            }
            case 1:
                ArrayMap map = (ArrayMap) source;
                map.removeAt(last);
                break;
            default:
                ((PayFromAccountViewModel) source).removeAt(last);
                break;
        }
        size--;
        canRemove = false;
    }

    public MapIterator(ArrayMap aMap, int aKind) {
        // Iteration covers the count the map has at this moment.
        this(aMap.count);
        // Both switch branches store the map, so kind alone decides in next whether keys or values
        // are read.
        kind = aKind;
        switch (aKind) {
            case 1:
                source = aMap;
                break;
            default:
                source = aMap;
                break;
        }
    }

    public MapIterator(PayFromAccountViewModel aVector) {
        this(aVector.count);
        // Kind 2 sends next and remove to their default branches.
        kind = 2;
        source = aVector;
    }
}
