/*
 * Abstract Parcelable base for saved state that carries a superclass's state in superState. One
 * shared EMPTY_STATE object stands for "no state". Passing it to the one-argument constructor
 * stores null. A null read back from a parcel is stored as EMPTY_STATE. So writing a null
 * superState and reading it back yields EMPTY_STATE, not null.
 */
package R;

import app.creator.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
    public static final Parcelable.Creator<SavedState> CREATOR;
    public static final EmptySavedState EMPTY_STATE;
    public final Parcelable superState;

    static {
        EMPTY_STATE = new EmptySavedState();
        CREATOR = new SavedStateCreator(3);
    }

    public SavedState() {
        this.superState = null;
    }

    public SavedState(Parcelable parcelable) {
        if (parcelable != null) {
            // A null argument is rejected below, while the EMPTY_STATE marker is accepted and
            // mapped to null.
            this.superState = parcelable == EMPTY_STATE ? null : parcelable;
            return;
        }
        throw new IllegalArgumentException("superState must not be null");
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        // After reading, superState is never null: an absent entry becomes EMPTY_STATE.
        if (readParcelable == null) {
            readParcelable = EMPTY_STATE;
        }
        this.superState = readParcelable;
    }

    public final int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }
}
