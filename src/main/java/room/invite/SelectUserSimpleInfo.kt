/*
 * Holds a selected user's id, gender, face, nickname and source code, and is parcelled by hand.
 * writeToParcel writes faceImage, id, nickName, gender and from, and SelectUserSimpleInfoCreator
 * must read them in that same order, which is not the constructor's order.
 */
package room.invite

import android.os.Parcel
import android.os.Parcelable

/**
 * @param faceImage 头像
 * @param id 用户ID
 * @param nickName 昵称
 * @param gender 性别
 * @param from 来源
 */
data class SelectUserSimpleInfo(
    val id: Long,
    val gender: Int,
    val faceImage: String?,
    val nickName: String?,
    val from: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(faceImage)
        parcel.writeLong(id)
        parcel.writeString(nickName)
        parcel.writeInt(gender)
        parcel.writeInt(from)
    }

    override fun describeContents(): Int {
        return 0
    }

    // 按 faceImage, id, nickName, gender, from 的顺序计算，与构造参数顺序不同
    override fun hashCode(): Int {
        // Worked case with null faceImage and nickName, id 7, gender 1 and from 2: the result
        // steps 0 → 7 → 217 → 6728 → 208570.
        var result = faceImage?.hashCode() ?: 0
        result = result * 31 + id.hashCode()
        result = result * 31 + (nickName?.hashCode() ?: 0)
        result = result * 31 + gender
        result = result * 31 + from
        return result
    }

    override fun toString(): String {
        return "SelectUserSimpleInfo(faceImage=$faceImage, id=$id, nickName=$nickName, gender=$gender, from=$from)"
    }

    companion object {
        @JvmField
        val CREATOR = SelectUserSimpleInfoCreator()
    }
}
