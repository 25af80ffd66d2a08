/*
 * Carries per-id child states on top of the base saved state. writeToParcel writes a count, then
 * an int array of keys, then a parcelable array of values in the same key order. The Parcel
 * constructor must read them back in exactly that order, and it pairs keys with values into a
 * SparseArray.
 */
package app.behavior;

import app.common.SavedStateCreator;
import app.savedstate.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

public final class SavedState extends AbsSavedState {
    public SparseArray sparseStates;

    @NonNull
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(2);

    public SavedState(Parcel src, ClassLoader loader) {
        super(src, loader);
        // The count comes first because readIntArray fills an array sized by the caller, and its
        // length must match what was written.
        int size = src.readInt();
        int[] ids = new int[size];
        src.readIntArray(ids);
        Parcelable[] statesArray = src.readParcelableArray(loader);
        this.sparseStates = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            this.sparseStates.append(ids[i], statesArray[i]);
        }
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null map is written as size zero, so reading it back yields an empty SparseArray
        // rather than null.
        int size = this.sparseStates != null ? this.sparseStates.size() : 0;
        dest.writeInt(size);
        int[] ids = new int[size];
        Parcelable[] savedStates = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            ids[i] = this.sparseStates.keyAt(i);
            Parcelable savedState = (Parcelable) this.sparseStates.valueAt(i);
            savedStates[i] = savedState;
        }
        dest.writeIntArray(ids);
        dest.writeParcelableArray(savedStates, flags);
    }
}
