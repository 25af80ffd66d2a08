/*
 * Exposes an ArrayMap's values as a Collection backed by that map. Lookups use indexOfValue, and
 * any removal takes out the whole key–value entry. add and addAll always throw
 * UnsupportedOperationException. Since values may repeat, remove takes out only the first match
 * that indexOfValue finds, while removeAll and retainAll scan every entry. Iteration uses
 * MapIterator in value mode.
 */
package app.collection;

import java.util.Collection;
import java.util.Iterator;

public final class ValueCollectionView implements Collection {
    public final ArrayMap map;

    public ValueCollectionView(ArrayMap aMap) {
        map = aMap;
    }

    @Override
    public final boolean add(Object t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return map.indexOfValue(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // Returns false at the first element not found among the values; an empty collection gives
        // true.
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(map, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        ObjectMap map = this.map;
        int i = map.indexOfValue(obj);
        if (i >= 0) {
            // The key stored with this value is removed too.
            map.removeAt(i);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ObjectMap map = this.map;
        int size = map.count;
        boolean z = false;
        int i = 0;
        // After a removal, i is moved back so the following i++ revisits the same index, where the
        // next entry now sits, and size shrinks with the map. Example: for values [a, b, c] with a
        // matched, i goes to -1 and then to 0, which reads b, and size becomes 2.
        while (i < size) {
            if (collection.contains(map.valueAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                z = true;
            }
            i++;
        }
        return z;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ObjectMap map = this.map;
        int size = map.count;
        boolean z = false;
        int i = 0;
        while (i < size) {
            // The same stepping as removeAll, with the test reversed, so an empty argument removes
            // every entry.
            if (!collection.contains(map.valueAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                z = true;
            }
            i++;
        }
        return z;
    }

    @Override
    public final int size() {
        return map.count;
    }

    @Override
    public final Object[] toArray() {
        ObjectMap map = this.map;
        int i = map.count;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = map.valueAt(i2);
        }
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        // Column 1 selects the values.
        return map.toArrayForColumn(1, objArr);
    }
}
