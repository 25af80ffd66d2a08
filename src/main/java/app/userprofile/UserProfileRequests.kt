package app.userprofile

import androidx.lifecycle.viewModelScope
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.relation.UserRelationModel
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.friend.proto.FriendReq
import com.telvilia.appbase.repository.relation.proto.GetAllRelationListReq
import com.telvilia.appbase.repository.relation.proto.GetUserSpecialRelationListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import friend.service.AddFriend
import kotlinx.coroutines.Dispatchers
import relation.getAllList
import repository.RelationRepository

/**
 * Sends the friend request of the profile to the model's user with [comment]. A failure is shown
 * as a toast, except the error [handMode] (a code the caller handles itself), which goes back to
 * [callback] with the outcome; a success refreshes the friend relation shown.
 */
internal suspend fun UserRelationModel.requestAddFriend(comment: String, handMode: Int?, callback: RelationRepository) {
    val toUid = userId ?: return callback.onResult(null)
    val result = b_2.o(Dispatchers.IO, "addFriend") { AddFriend(BaseRequest(FriendReq(comment, toUid))) }
    if (result is ApiSuccess) {
        fetchFriendRelation(toUid)
    } else {
        val code = (result as? Failure)?.code
        if (code == null || code != handMode) ErrorHandler.toastResult(result)
        LogUtil.logError("UserFriendRelationModel", "requestAddFriend failed: $result")
    }
    callback.onResult(result, handMode)
}

/**
 * Loads the viewed user's special relations of the relation tab [tab] (a relation type of the
 * profile's relation filter) into the special relation list the profile shows.
 */
internal suspend fun UserProfileViewModel.fetchRecommendList(tab: Int) {
    val request = BaseRequest(GetAllRelationListReq(userId, setOf(tab)), userEnv = UserEnvProvider.getUserEnv())
    val result = b_2.o(Dispatchers.IO, "getAllList") { request.getAllList() }
    if (result is ApiSuccess) {
        (result.data as GetUserSpecialRelationListResult).userSpecialRelations?.let {
            specialRelationsLive.postValue(it)
        }
    } else {
        LogUtil.logError("UserProfilerViewModel", "fetchRecommendList failed: $result")
    }
}
