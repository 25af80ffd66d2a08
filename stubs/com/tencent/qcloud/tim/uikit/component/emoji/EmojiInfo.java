// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// one emoji: its text code and its image size, kept as a parcelable.
package com.tencent.qcloud.tim.uikit.component.emoji;

import android.os.Parcel;
import android.os.Parcelable;

public class EmojiInfo implements Parcelable {
    public String filter;
    public int width;
    public int height;
    public String tag;
    public String en;

    public EmojiInfo() {
    }

    public EmojiInfo(Parcel in) {
        filter = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(filter);
        out.writeInt(width);
        out.writeInt(height);
    }
}
