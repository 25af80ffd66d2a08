/*
 * Presents the keys of an ArrayMap as a Set backed directly by that map: every query and removal
 * goes to the map, so changes show in both directions. add and addAll always throw
 * UnsupportedOperationException. Iteration uses MapIterator in key mode, and the typed toArray
 * reads the key column through toArrayForColumn.
 */
package app.collection;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView implements Set {
    public final ArrayMap map;

    public KeySetView(ArrayMap aMap) {
        map = aMap;
    }

    @Override
    public final boolean add(Object obj) {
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
        return map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // Returns false at the first element that is not a key; an empty collection gives true.
        ObjectMap map = this.map;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!map.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal means another Set of the same size whose elements are all keys here, following the
        // Set contract.
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (size() == set.size()) {
                    return containsAll(set);
                }
            } catch (NullPointerException ignored) {
            } catch (ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ObjectMap map = this.map;
        // Sums the key hash codes, counting null as 0, as Set.hashCode requires; the order of keys
        // does not matter.
        int result = 0;
        for (int i = map.count - 1; i >= 0; i--) {
            Object e = map.keyAt(i);
            result += e == null ? 0 : e.hashCode();
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        ObjectMap map = this.map;
        // A negative index means the key is absent, and nothing is removed.
        int index = map.indexOfKey(obj);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ObjectMap map = this.map;
        // The count is recorded first; the result is true only if it changed, so absent or
        // repeated elements in the argument add nothing.
        int i = map.count;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            map.remove(it.next());
        }
        return i != map.count;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ObjectMap map = this.map;
        int i = map.count;
        // Walks from the last index down, so any index still to be visited is below every removed
        // one and no entry is skipped when later entries move down.
        for (int i2 = i - 1; i2 >= 0; i2--) {
            if (!collection.contains(map.keyAt(i2))) {
                map.removeAt(i2);
            }
        }
        return i != map.count;
    }

    @Override
    public final int size() {
        return map.count;
    }

    @Override
    public final Object[] toArray() {
        ObjectMap map = this.map;
        int i = map.count;
        // The result is a new Object[] of exactly count keys in index order.
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = map.keyAt(i2);
        }
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return map.toArrayForColumn(0, objArr);
    }
}
