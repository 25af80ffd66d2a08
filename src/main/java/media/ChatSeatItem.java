/*
 * Parcelable record of a media entry, with rules for which text to show as its title. resolveTitle
 * checks candidate fields in a fixed order and lets later ones win. equals treats two items as
 * matching when any one of title, subtitle or mediaId agrees, and records the last match.
 * writeToParcel writes the fields in a fixed order, which any reader must consume in the same
 * order.
 */
package media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ChatSeatItem implements Parcelable {
    public long mediaId;
    public String title;
    public String subtitle;
    public String alias;
    public String url;
    public String overrideTitle;
    public String extraTag;
    public String displayName;
    public long fileSize;
    public boolean isPlayable;
    public boolean useUrl;
    public int codec;
    public int bitrate;
    public String mimeType;
    public int typeCode;
    public boolean isHidden;
    public boolean hasAltTitle;
    public String altTitle;
    public int width;
    public int height;
    public int rotation;
    public int quality;
    public int volume;
    public int level;
    public float ratio;
    public long updateTime;
    public boolean useDisplayFallback;
    public long startTime;
    public long endTime;
    public String ownerName;
    public String ownerAvatar;
    public String coverUrl;
    public boolean isLocked;
    public boolean isPinned;
    public boolean hasUrl;
    public static final Parcelable.Creator<ChatSeatItem> CREATOR = (Parcelable.Creator) new android.support.v4.media.ParcelableTypeCreator(27);

    /**
     * Not written to the parcel. Only equals sets it.
     */
    public ChatSeatItem lastMatch;

    /**
     * Precedence, from lowest to highest: title; url when canUseUrl holds; altTitle when
     * hasAltTitleText holds; a non-empty displayName; alias when useDisplayFallback is set and
     * alias is non-empty; and finally a non-empty overrideTitle, which returns at once. For
     * example, with useUrl true, a url and a non-empty displayName, the result is displayName. The
     * result is null when title is null and no other rule applies.
     */
    public final String resolveTitle() {
        String resolved = this.title;
        if (canUseUrl()) {
            resolved = this.url;
        }
        if (hasAltTitleText()) {
            resolved = this.altTitle;
        }
        if (!TextUtils.isEmpty(this.displayName)) {
            resolved = this.displayName;
        }
        if (this.useDisplayFallback && !TextUtils.isEmpty(this.alias)) {
            resolved = this.alias;
        }
        if (!TextUtils.isEmpty(this.overrideTitle)) {
            return this.overrideTitle;
        }
        return resolved;
    }

    public final boolean hasAltTitleText() {
        return this.hasAltTitle && !TextUtils.isEmpty(this.altTitle);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z;
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatSeatItem)) {
            return false;
        }
        ChatSeatItem other = (ChatSeatItem) o;
        // TextUtils.equals counts two null strings as equal, so two items with null titles match
        // whatever their ids are.
        if (TextUtils.equals(this.title, other.title) || TextUtils.equals(this.subtitle, other.subtitle) || this.mediaId == other.mediaId) {
            z = true;
        } else {
            z = false;
        }
        // Each comparison with another ChatSeatItem first resets lastMatch and then sets it to
        // other on a match. Comparing with itself or with a non-ChatSeatItem leaves it unchanged.
        this.lastMatch = null;
        if (z) {
            this.lastMatch = other;
        }
        return z;
    }

    public final boolean canUseUrl() {
        // Both checks need a non-empty url. This one is gated by useUrl, and hasPlayableUrl by
        // hasUrl.
        return this.useUrl && !TextUtils.isEmpty(this.url);
    }

    public final boolean hasPlayableUrl() {
        return this.hasUrl && !TextUtils.isEmpty(this.url);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.mediaId);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.alias);
        // altTitle is written right after alias and ahead of url, which is not the order the
        // fields are declared in.
        parcel.writeString(this.altTitle);
        parcel.writeString(this.url);
        parcel.writeString(this.overrideTitle);
        parcel.writeString(this.extraTag);
        parcel.writeString(this.displayName);
        parcel.writeLong(this.fileSize);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.isPlayable ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.useUrl ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.codec);
        parcel.writeInt(this.bitrate);
        parcel.writeString(this.mimeType);
        parcel.writeInt(this.typeCode);
        parcel.writeByte(this.isHidden ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hasAltTitle ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.rotation);
        parcel.writeInt(this.quality);
        parcel.writeInt(this.volume);
        parcel.writeInt(this.level);
        parcel.writeFloat(this.ratio);
        parcel.writeLong(this.updateTime);
        parcel.writeByte(this.useDisplayFallback ? (byte) 1 : (byte) 0);
        // ownerName and ownerAvatar are written before startTime and endTime, which is also not
        // the declaration order.
        parcel.writeString(this.ownerName);
        parcel.writeString(this.ownerAvatar);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeString(this.coverUrl);
        parcel.writeByte(this.isLocked ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isPinned ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hasUrl ? (byte) 1 : (byte) 0);
    }
}
