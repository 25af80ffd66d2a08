/*
 * Adds the java.util.Map interface on top of ObjectMap by handing out views over the same map: an
 * entry set, a key set and a value collection. Each view is created on first request and cached in
 * a field, so later calls return the same instance. The key and value views read and write through
 * this map, so removals through them change it. toArrayForColumn copies one column of the
 * interleaved backing array into a caller's array and serves the typed toArray of both views.
 */
package app.collection;

import androidx.datastore.preferences.protobuf.e0;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap extends ObjectMap implements Map {
    public e0 entrySetView;
    public KeySetView keySetView;
    public ValueCollectionView valuesView;

    @Override
    public final Set entrySet() {
        // Built lazily from the arguments 2 and this, then reused for every later call.
        e0 view = entrySetView;
        if (view == null) {
            view = new e0(2, this);
            entrySetView = view;
        }
        return view;
    }

    @Override
    public final Set keySet() {
        KeySetView view = keySetView;
        if (view == null) {
            view = new KeySetView(this);
            keySetView = view;
        }
        return view;
    }

    // keys sit at even and values at odd slots of the backing array; offset picks the column
    public final Object[] toArrayForColumn(int offset, Object[] array) {
        // The result holds exactly count elements, read in index order.
        int size = count;
        if (array.length < size) {
            // A too-short argument is replaced by a new array of the same component type and exact
            // size, so passing a String[] still returns a String[].
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            // Example: with offset 1 and i = 2 this reads slot 5, the third value.
            array[i] = this.array[(i << 1) + offset];
        }
        // In a larger array the slot right after the last element is set to null, as
        // Collection.toArray(T[]) requires; later slots keep their contents.
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    @Override
    public final void putAll(Map map) {
        // The sum of both sizes is reserved before any put; when keys overlap, the final count is
        // smaller than this.
        int size = count + map.size();
        ensureCapacity(size);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ValueCollectionView view = valuesView;
        if (view == null) {
            view = new ValueCollectionView(this);
            valuesView = view;
        }
        return view;
    }

    public ArrayMap() {
    }

    public ArrayMap(int i) {
        super(i);
    }

    public ArrayMap(ObjectMap objectMap) {
        super(objectMap);
    }
}
