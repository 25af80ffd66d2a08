package app.safeparcel;

import android.os.Parcelable;

/**
 * Base of the sign-in results that are written as safe parcels (field headers through
 * {@code AppUtils.beginObjectHeader}). The number given by the subclass is what
 * {@link #describeContents()} reports; they pass 0, as Play services' safe parcels do.
 */
public abstract class SafeParcelable implements Parcelable {
    private final int contentsFlags;

    protected SafeParcelable(int contentsFlags) {
        this.contentsFlags = contentsFlags;
    }

    @Override
    public int describeContents() {
        return contentsFlags;
    }
}
