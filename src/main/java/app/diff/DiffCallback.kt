/*
 * Compares list entries for a RecyclerView diff, with the integer `type` fixed at construction
 * deciding which class both entries are cast to and what makes them match. DiffUtil first asks
 * areItemsTheSame whether an old and a new entry are the same item, mostly by an id, user id, room
 * id or channel id, and asks areContentsTheSame only for pairs that pass that test.
 * areContentsTheSame mostly uses full equality. Both methods switch on the same `type`, so a
 * branch added to one needs a matching branch in the other. Any value outside 0 to 27 is handled
 * as FriendUser.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.report2.ReportReason
import com.telvilia.appbase.repository.family.proto.FamilyUser
import com.telvilia.appbase.repository.family.proto.RecommendFamilyRankInfo
import com.telvilia.appbase.repository.follow.proto.FollowUser
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.rank.proto.LorneNoListData
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData
import com.telvilia.appbase.repository.rank.proto.MedalRankUserInfo
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.appbase.repository.rank.proto.UserWallData
import com.telvilia.appbase.repository.user.proto.UserInformation
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameListToUserInfo
import com.telvilia.chatroom.repository.belrilor.proto.UserBelriLorRecord
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo
import com.telvilia.chatroom.repository.room.proto.BlackRecord
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomManageRecord
import com.telvilia.chatroom.repository.room.proto.RoomMessageClearRecordInfo
import com.telvilia.chatroom.repository.room.proto.RoomMessageDisableRecord
import com.telvilia.chatroom.repository.room.proto.UserEventInfo

// One callback for many lists; `type` selects the item class and how it is compared.
class DiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    // Whether both entries stand for the same item (mostly by id).
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Each branch casts with `as`, which throws ClassCastException if an entry is not of the
        // expected class, so a list diffed with a given type must hold only that class. The
        // callback keeps no state besides `type`.
        when (type) {
            0 -> {
                oldItem as UserWallData
                newItem as UserWallData
                // Identity here is full equality, so changing any field makes the old and new
                // entries different items. DiffUtil then removes the old row and inserts a new one
                // instead of rebinding it.
                return oldItem == newItem
            }
            1 -> {
                oldItem as MomentTopicInfo
                newItem as MomentTopicInfo
                // Pairs by reference, so only the very same instance carried into the new list is
                // matched. A reloaded copy holding identical data is seen as a removal plus an
                // insertion.
                return oldItem === newItem
            }
            2 -> {
                oldItem as UserEventInfo
                newItem as UserEventInfo
                return oldItem.id == newItem.id
            }
            3 -> {
                oldItem as FamilyUser
                newItem as FamilyUser
                return oldItem.id == newItem.id
            }
            4 -> {
                oldItem as RankInfo
                newItem as RankInfo
                // Entries are paired by userId, so a user whose rank moves from 3 to 1 is treated
                // as the same item at a new position.
                return oldItem.userId == newItem.userId
            }
            5 -> {
                oldItem as UserMomentInfo
                newItem as UserMomentInfo
                // Same instance rule as type 1. An old moment object reused in the new list is
                // paired, but a freshly parsed equal one is not.
                return oldItem === newItem
            }
            6 -> {
                oldItem as UserMomentCommentInfo
                newItem as UserMomentCommentInfo
                return oldItem === newItem
            }
            7 -> {
                oldItem as RoomMessageDisableRecord
                newItem as RoomMessageDisableRecord
                return oldItem.userId == newItem.userId
            }
            8 -> {
                oldItem as RecommendFamilyRankInfo
                newItem as RecommendFamilyRankInfo
                return oldItem.id == newItem.id
            }
            9 -> {
                oldItem as UserPropItem
                newItem as UserPropItem
                return oldItem.id == newItem.id
            }
            // Types 10, 11 and 12 run identical code in both methods, as do 14, 15 and the else
            // branch, so picking one number of a group over another changes nothing.
            10 -> {
                oldItem as FollowUser
                newItem as FollowUser
                return oldItem.userId == newItem.userId
            }
            11 -> {
                oldItem as FollowUser
                newItem as FollowUser
                return oldItem.userId == newItem.userId
            }
            12 -> {
                oldItem as FollowUser
                newItem as FollowUser
                return oldItem.userId == newItem.userId
            }
            13 -> {
                oldItem as RelatedRoomInfo
                newItem as RelatedRoomInfo
                return oldItem.roomId == newItem.roomId
            }
            14 -> {
                oldItem as FriendUser
                newItem as FriendUser
                return oldItem.id == newItem.id
            }
            15 -> {
                oldItem as FriendUser
                newItem as FriendUser
                return oldItem.id == newItem.id
            }
            16 -> {
                oldItem as LorneNoListData
                newItem as LorneNoListData
                return oldItem.id == newItem.id
            }
            17 -> {
                oldItem as UserInformation
                newItem as UserInformation
                return oldItem.userId == newItem.userId
            }
            18 -> {
                oldItem as MultipleUserGameListToUserInfo
                newItem as MultipleUserGameListToUserInfo
                // With the safe call, a null old channelId gives null, which is not `true`, so the
                // result is false. Two entries whose channelIds are both null are never paired.
                return oldItem.channelId?.equals(newItem.channelId) == true
            }
            19 -> {
                oldItem as MedalRankUserInfo
                newItem as MedalRankUserInfo
                // Pairs by count, name, faceImage and updateTimestamp together rather than by an
                // id. An entry whose count goes from 5 to 6 while the other three stay the same is
                // not matched with its old self.
                return oldItem.count == newItem.count && oldItem.name == newItem.name && oldItem.faceImage == newItem.faceImage && oldItem.updateTimestamp == newItem.updateTimestamp
            }
            20 -> {
                oldItem as ReportReason
                newItem as ReportReason
                // Reference identity. The contents check for this type is the same test, so any
                // pair that passes here also has equal contents.
                return oldItem === newItem
            }
            21 -> {
                oldItem as UserBelriLorRecord
                newItem as UserBelriLorRecord
                // The null guard keeps records without an id from matching. With both ids null the
                // first test fails and the result is false, so such rows are always replaced
                // rather than paired.
                return oldItem.id != null && oldItem.id == newItem.id
            }
            22 -> {
                oldItem as PrinoLiaData
                newItem as PrinoLiaData
                return oldItem.id == newItem.id
            }
            23 -> {
                oldItem as RoomInfo
                newItem as RoomInfo
                return oldItem.channelId == newItem.channelId
            }
            24 -> {
                oldItem as CurrencyWaterBillItem
                newItem as CurrencyWaterBillItem
                return oldItem.id == newItem.id
            }
            25 -> {
                oldItem as RoomMessageClearRecordInfo
                newItem as RoomMessageClearRecordInfo
                return oldItem.userId == newItem.userId
            }
            26 -> {
                oldItem as BlackRecord
                newItem as BlackRecord
                return oldItem.userId == newItem.userId
            }
            27 -> {
                oldItem as RoomManageRecord
                newItem as RoomManageRecord
                // No single key is used. Operator, target and operation time together identify a
                // record, so two actions by the same operator on the same target are one item only
                // if their timestamps are equal.
                return oldItem.operationUserId == newItem.operationUserId && oldItem.targetUserId == newItem.targetUserId && oldItem.operationTimestamp == newItem.operationTimestamp
            }
            else -> {
                // Every type not listed above, including negative values, lands here and compares
                // FriendUser entries by id, just like types 14 and 15.
                oldItem as FriendUser
                newItem as FriendUser
                return oldItem.id == newItem.id
            }
        }
    }

    // Whether both entries show the same content.
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame accepted. Returning false makes
        // the adapter rebind that row with the new entry, and true leaves the row untouched.
        when (type) {
            0 -> {
                oldItem as UserWallData
                newItem as UserWallData
                // Type 0 pairs items by this same equality, so whenever DiffUtil reaches this
                // branch it returns true.
                return oldItem == newItem
            }
            1 -> {
                oldItem as MomentTopicInfo
                newItem as MomentTopicInfo
                // For types 1, 5 and 6 this only runs on a pair that is one and the same instance,
                // so under a reflexive equals it returns true. A change made to that shared object
                // in place is not seen as a content change.
                return oldItem == newItem
            }
            2 -> {
                oldItem as UserEventInfo
                newItem as UserEventInfo
                // Full equality, so field changes under the same id trigger a rebind.
                return oldItem == newItem
            }
            3 -> {
                oldItem as FamilyUser
                newItem as FamilyUser
                // Calling `equals` directly behaves like `==` here, because oldItem is non-null
                // after the cast. The same holds for type 18 below.
                return oldItem.equals(newItem)
            }
            4 -> {
                oldItem as RankInfo
                newItem as RankInfo
                return oldItem == newItem
            }
            5 -> {
                oldItem as UserMomentInfo
                newItem as UserMomentInfo
                return oldItem == newItem
            }
            6 -> {
                oldItem as UserMomentCommentInfo
                newItem as UserMomentCommentInfo
                return oldItem == newItem
            }
            7 -> {
                oldItem as RoomMessageDisableRecord
                newItem as RoomMessageDisableRecord
                return oldItem == newItem
            }
            8 -> {
                oldItem as RecommendFamilyRankInfo
                newItem as RecommendFamilyRankInfo
                return oldItem == newItem
            }
            9 -> {
                oldItem as UserPropItem
                newItem as UserPropItem
                return oldItem == newItem
            }
            10 -> {
                oldItem as FollowUser
                newItem as FollowUser
                return oldItem == newItem
            }
            11 -> {
                oldItem as FollowUser
                newItem as FollowUser
                return oldItem == newItem
            }
            12 -> {
                oldItem as FollowUser
                newItem as FollowUser
                return oldItem == newItem
            }
            13 -> {
                oldItem as RelatedRoomInfo
                newItem as RelatedRoomInfo
                return oldItem == newItem
            }
            14 -> {
                oldItem as FriendUser
                newItem as FriendUser
                return oldItem == newItem
            }
            15 -> {
                oldItem as FriendUser
                newItem as FriendUser
                return oldItem == newItem
            }
            16 -> {
                oldItem as LorneNoListData
                newItem as LorneNoListData
                return oldItem == newItem
            }
            17 -> {
                oldItem as UserInformation
                newItem as UserInformation
                return oldItem == newItem
            }
            18 -> {
                oldItem as MultipleUserGameListToUserInfo
                newItem as MultipleUserGameListToUserInfo
                return oldItem.equals(newItem)
            }
            19 -> {
                oldItem as MedalRankUserInfo
                newItem as MedalRankUserInfo
                // Repeats the four-field test from areItemsTheSame, so any pair reaching this line
                // returns true. A MedalRankUserInfo row is never rebound in place, and changes
                // appear only as a removal and an insertion.
                return oldItem.count == newItem.count && oldItem.name == newItem.name && oldItem.faceImage == newItem.faceImage && oldItem.updateTimestamp == newItem.updateTimestamp
            }
            20 -> {
                oldItem as ReportReason
                newItem as ReportReason
                return oldItem === newItem
            }
            21 -> {
                oldItem as UserBelriLorRecord
                newItem as UserBelriLorRecord
                // Full equality, so a record with the same non-null id but other changed fields is
                // rebound in place rather than replaced.
                return oldItem == newItem
            }
            22 -> {
                oldItem as PrinoLiaData
                newItem as PrinoLiaData
                return oldItem == newItem
            }
            23 -> {
                oldItem as RoomInfo
                newItem as RoomInfo
                return oldItem == newItem
            }
            24 -> {
                oldItem as CurrencyWaterBillItem
                newItem as CurrencyWaterBillItem
                return oldItem == newItem
            }
            25 -> {
                oldItem as RoomMessageClearRecordInfo
                newItem as RoomMessageClearRecordInfo
                return oldItem == newItem
            }
            26 -> {
                oldItem as BlackRecord
                newItem as BlackRecord
                return oldItem == newItem
            }
            27 -> {
                oldItem as RoomManageRecord
                newItem as RoomManageRecord
                // Full equality on top of the three-field key, so a change in any other field of
                // the record makes the row rebind.
                return oldItem == newItem
            }
            else -> {
                oldItem as FriendUser
                newItem as FriendUser
                // Same content test as types 14 and 15, so unknown types rebind a FriendUser row
                // when any of its fields differ.
                return oldItem == newItem
            }
        }
    }
}
