/*
 * Parcelable group record holding an id, several texts, a count, a selection flag and a nested
 * item list. The no-argument constructor sets defaults: id -1, an empty list and page 1. getItems
 * never returns null. writeToParcel writes the fields in a fixed order.
 */
package media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class RoomMemberItem implements Parcelable {
    public long id;
    public String name;
    public String coverUrl;
    public String description;
    public int count;
    public boolean selected;
    public ArrayList items;
    public int page;
    public boolean visible;
    public static final Parcelable.Creator<RoomMemberItem> CREATOR = (Parcelable.Creator) new android.support.v4.media.ParcelableTypeCreator(28);


    public RoomMemberItem() {
        this.id = -1L;
        this.items = new ArrayList();
        this.page = 1;
    }

    // Leaves every field at its plain Java default
    public RoomMemberItem(int ignored) {}

    public final ArrayList getItems() {
        ArrayList arrayList = this.items;
        // A null list yields a new empty list that is not stored, so anything added to it does not
        // reach this item.
        return arrayList != null ? arrayList : new ArrayList();
    }

    public final String getNameOrUnknown() {
        if (TextUtils.isEmpty(this.name)) {
            // Both a null name and an empty name give "unknown".
            return "unknown";
        }
        return this.name;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.coverUrl);
        dest.writeString(this.description);
        dest.writeInt(this.count);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // writeTypedList needs Parcelable elements. A null list is written as length -1, so the
        // reader has to handle that case.
        dest.writeTypedList(this.items);
        dest.writeInt(this.page);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

}
