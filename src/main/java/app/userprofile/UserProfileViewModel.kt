package app.userprofile

import analytics.Analytics
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.appbase.repository.blacklist.proto.CheckBlackRelationResult
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsResponse
import com.telvilia.appbase.repository.relation.proto.HeadWear
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.appbase.repository.user.proto.UserTag
import com.telvilia.appbase.repository.user.proto.GetAllTagsInfoResult
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo
import com.telvilia.appbase.repository.user.proto.UserLabelInfo
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.login.LocalUserRepository
import app.relation.UserRelationModel
import repository.RelationRepository
import app.util2.AppUtils
import com.telvilia.net.request.entity.SimpleResultCallback
import app.userprofile.loadDorvoLia as requestDorvoLia
import app.userprofile.fetchFamilyInfo as requestFamilyInfo

/**
 * <p> 个人主页
 */
class UserProfileViewModel : ViewModel() {
    var headWear: HeadWear? = null
    var relationListMode: Int = 0
    /**
     * Zero until set; isSelf and the relation loaders read it, so it must be assigned before they
     * run.
     */
    var userId: Long = 0
    var profileFlag: Boolean = false
    /** The viewed user's profile once loaded, handed to the moment lists shown inside it. */
    var profile: Any? = null
    var relationTab: Int = 0
    /** Set once a couple (1) or type-6 special relation has been found for the viewed user. */
    var isRelationLoaded: Boolean = false
    /** The viewed user's special-relation slot count, as last fetched. */
    var selectedIndex: Int = 0
    val blacklistLive = MutableLiveData<UserInfo?>()
    val blacklistState: MutableLiveData<UserInfo?> = blacklistLive

    /** The profile user's info, as FetchUserInfoCoroutine posts it (the same live data as [blacklistLive]). */
    val userInfo: MutableLiveData<UserInfo?> get() = blacklistLive
    val friendLive = MutableLiveData<List<ReceivedGiftSummary>>()
    val friendState: MutableLiveData<List<ReceivedGiftSummary>> = friendLive
    val friendRequestLive = MutableLiveData<Any>()
    val friendRequestState: MutableLiveData<Any> = friendRequestLive
    val relationModel = UserRelationModel(1)
    val relationModelLive = relationModel.relationLiveData
    val friendRelationModel = UserRelationModel(0)
    val friendRelationLive = friendRelationModel.relationLiveData
    val dorvoLiaLive = MutableLiveData<GetUserAllMedalsResponse>()
    val dorvoLia: MutableLiveData<GetUserAllMedalsResponse> = dorvoLiaLive
    val blackRelationLive = MutableLiveData<CheckBlackRelationResult>()
    /**
     * Starts with an empty relation list so reads before the first load see empty rather than
     * null.
     */
    val relationRepository: RelationRepository = RelationRepository(25).apply { relations = emptyList() }
    val blackRelationState: MutableLiveData<CheckBlackRelationResult> = blackRelationLive
    val ownerLive = MutableLiveData<UserFamilyInfo?>()
    val ownerState: MutableLiveData<UserFamilyInfo?> = ownerLive
    val relationsLive = MutableLiveData<List<UserLabelInfo>>()
    val relationsState: MutableLiveData<List<UserLabelInfo>> = relationsLive
    val coupleLive = MutableLiveData<List<UserTag>>()
    val coupleState: MutableLiveData<List<UserTag>> = coupleLive
    val intimateLive = MutableLiveData<GetAllTagsInfoResult>()
    val intimateState: MutableLiveData<GetAllTagsInfoResult> = intimateLive
    val specialRelationsLive = MutableLiveData<List<UserSpecialRelation>>()
    val specialRelationsState: MutableLiveData<List<UserSpecialRelation>> = specialRelationsLive
    val friendsLive = MutableLiveData<Any>()
    val friendsState: MutableLiveData<Any> = friendsLive
    /**
     * Starts with type 0 at index 0; addRelationType relies on this ordering to place types 1 and
     * 2.
     */
    val selectedRelationTypes: ArrayList<Int> = arrayListOf(0)
    val relationFilterLive = MutableLiveData<Event<ArrayList<Int>>>()
    val relationFilterState: MutableLiveData<Event<ArrayList<Int>>> = relationFilterLive

    /**
     * Whether the profile's moment screen shows its tabs (all moments and followed) and the
     * moment-message header: only on the signed-in user's own profile.
     */
    fun isTabEnabled(): Boolean = isSelf

    val isSelf: Boolean
        get() {
            // Evaluated on each read, so it follows changes to userId or the current login.
            return (userId == LocalUserRepository.getCurrentUid())
        }

    // Inserts the type at its own index while the list is long enough, so the filter stays ordered
    fun addRelationType(type: Int): Boolean {
        val list = selectedRelationTypes
        if (list.contains(type)) {
            return false
        }
        // From [0], adding 2 appends to give [0, 2]; adding 1 then inserts at index 1 to give [0,
        // 1, 2]. Appending 1 instead would give [0, 2, 1].
        if (list.lastIndex >= type) {
            list.add(type, type)
        } else {
            list.add(type)
        }
        // True only when the list changed, letting callers decide whether to post an update.
        return true
    }

    fun sendFriendRequest(
        comment: String,
        callback: BelriLorClickCallback?,
        handMode: Int?,
    ) {
        Analytics.logEvent("friend_add_req")
        val resultCallback = RelationRepository(8, callback)
        val model = friendRelationModel
        // Both guards report null to the callback before returning, so the caller always gets a
        // result even when no request is sent.
        if (model.uid == null) {
            resultCallback.onResult(null)
            AppUtils.postShortToastRes(2131886886)
            LogUtil.error("UserFriendRelationModel", "uid has no init")
            return
        }
        if (model.relationResult == null) {
            resultCallback.onResult(null)
            AppUtils.postShortToastRes(2131887742)
            LogUtil.error("UserFriendRelationModel", "the user relation info has un fetched")
            return
        }
        // Launched in GlobalScope, so the request continues after this ViewModel is cleared.
        GlobalScope.launch(Dispatchers.Main) { model.requestAddFriend(comment, handMode, resultCallback) }
    }

    fun fetchOtherAvailableCsOrCa(isCA: Boolean, callback: app.chatroom.seat.RoomActionHandler) {
        viewModelScope.launch { app.userprofile.fetchOtherAvailableCsOrCa(isCA, callback) }
    }

    /** The order of the received-gift group: 0 by count, 1 by price (GetReceivedGiftSummaryListReq.ORDER_TYPE_*). */
    var giftSortType: Int = 0

    /** Sets the gift order and reloads the gift list; the same order again reloads only when [force] is set. */
    fun setSortType(sortType: Int, force: Boolean) {
        if (sortType == giftSortType && !force) return
        giftSortType = sortType
        viewModelScope.launch { fetchGiftList(sortType) }
    }

    fun loadUserById(userId: Long) {
        viewModelScope.launch { fetchBlackRelation(userId, this@UserProfileViewModel) }
    }

    fun setRelationTab(
        tab: Int,
        isForce: Boolean,
    ) {
        // Skips reloading the tab already shown unless isForce is set.
        if (tab != relationTab || isForce) {
            relationTab = tab
            GlobalScope.launch(Dispatchers.Main) { fetchRecommendList(tab) }
        }
    }

    fun refreshRelationStatus() {
        val friendUid =
            if (isSelf) {
                null
            } else {
                userId
            }
        GlobalScope.launch(Dispatchers.Main) { fetchMountsList(friendUid, this@UserProfileViewModel) }
    }

    fun isBlockedByOther(): Boolean {
        val result = blackRelationState.value
        // No fetched result yet counts as not blocked.
        return if (result != null) {
            result.passive
        } else {
            false
        }
    }

    /** The follow relation with the viewed user (checkRelation), under the name the profile screen uses. */
    val userRelationModel: UserRelationModel get() = relationModel

    /** The friend relation with the viewed user (friend/get), under the name the profile screen uses. */
    val friendRelationLoader: UserRelationModel get() = friendRelationModel

    /** Loads the viewed user's profile into [blacklistState]. */
    fun fetchUserInfo() {
        viewModelScope.launch { app.userprofile.fetchUserInfo(this@UserProfileViewModel) }
    }

    /** Loads the viewed user's medal wall into [dorvoLia]. */
    fun loadDorvoLia() {
        viewModelScope.launch { this@UserProfileViewModel.requestDorvoLia() }
    }

    /** Loads the viewed user's family into [ownerState]. */
    fun fetchFamilyInfo() {
        viewModelScope.launch { this@UserProfileViewModel.requestFamilyInfo() }
    }

    /** Loads the viewed user's skill labels into [relationsState]. */
    fun fetchSkillMarkLabels() {
        viewModelScope.launch { app.userprofile.fetchSkillMarkLabels(this@UserProfileViewModel) }
    }

    /** Loads the special relation types the viewer may have with [uid]. */
    fun fetchSpecialRelationType(uid: Long) {
        viewModelScope.launch { app.userprofile.fetchSpecialRelationType(uid, this@UserProfileViewModel) }
    }

    /** Loads the viewed user's tags into [coupleState]. */
    fun fetchUserTag() {
        viewModelScope.launch { app.userprofile.fetchUserTag(this@UserProfileViewModel) }
    }

    /** Loads the viewed user's special relations into [specialRelationsState]; [callback] hears the outcome. */
    fun fetchUserSpecialRelation(callback: SimpleResultCallback) {
        viewModelScope.launch { app.userprofile.fetchUserSpecialRelation(this@UserProfileViewModel, callback) }
    }

    /** Loads the signed-in user's moment publish threshold into [friendsState]. */
    fun fetchMomentPublishThreshold() {
        viewModelScope.launch { app.userprofile.fetchMomentPublishThreshold(this@UserProfileViewModel) }
    }
}
