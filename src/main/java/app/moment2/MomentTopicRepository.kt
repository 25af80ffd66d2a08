/*
 * Loads moment topic lists from the moment service: followed, hot and latest topics. Each loader
 * passes a labelled MomentService block with Dispatchers.IO to
 * com.facebook.imagepipeline.nativecode.b_2.o, turns a missing list in a success into an empty
 * list, and on failure logs, shows the error and returns null. The followed and hot loaders also
 * overwrite topicList, so it holds whichever of the two finished successfully last; the latest
 * loader leaves it alone.
 */
package app.moment2

import app.net.error.ApiSuccess
import app.net.error.logFailure
import app.net.error.showFailure
import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.appbase.repository.moment.proto.GetFollowUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetHotUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.GetLatestUserMomentTopicListReq
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class MomentTopicRepository(val topicType: Int) {

    val TAG = MomentTopicRepository::class.java.simpleName

    /**
     * Starts empty and is replaced only by a successful getFollowUserTopicList or getHotTopicList;
     * failures keep the previous list.
     */
    var topicList: List<MomentTopicInfo> = emptyList()

    /**
     * Returns null on failure and an empty list when the service succeeds without a list, so
     * callers can tell the two apart.
     */
    suspend fun getFollowUserTopicList(): List<MomentTopicInfo>? {
        val request = BaseRequest(GetFollowUserMomentTopicListReq(0, null))

        return when (val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getFollowUserMomentTopicList") {
            ServiceFactory.createService(MomentService::class.java).getFollowUserMomentTopicList(request)
        }) {
            is ApiSuccess -> {
                if (result.data.userMomentTopicList != null && !result.data.userMomentTopicList.isNullOrEmpty()) {
                    val topicInfo = result.data.userMomentTopicList!![0]
                    val cacheTopicVersion = topicInfo.version
                }
                // A null list from the server is stored as empty, keeping topicList non-null.
                topicList = result.data.userMomentTopicList ?: emptyList()

                result.data.userMomentTopicList ?: emptyList()
            }

            else -> {
                result.logFailure(TAG, "getFollowPageTopicList")
                result.showFailure()
                null
            }

        }
    }

    /**
     * Same flow as getFollowUserTopicList against the hot-topic endpoint; its result also replaces
     * topicList.
     */
    suspend fun getHotTopicList(): List<MomentTopicInfo>? {
        val request = BaseRequest(GetHotUserMomentTopicListReq(0, null))

        return when (val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getHotUserMomentTopicList") {
            ServiceFactory.createService(MomentService::class.java).getHotUserMomentTopicList(request)
        }) {
            is ApiSuccess -> {
                if (result.data.userMomentTopicList != null && !result.data.userMomentTopicList.isNullOrEmpty()) {
                    val topicInfo = result.data.userMomentTopicList!![0]
                    val cacheTopicVersion = topicInfo.version
                }
                topicList = result.data.userMomentTopicList ?: emptyList()

                result.data.userMomentTopicList ?: emptyList()
            }

            else -> {
                result.logFailure(TAG, "getHotUserMomentTopicList")
                result.showFailure()
                null
            }
        }
    }

    /**
     * Unlike the other two loaders, this one never touches topicList; its result reaches only the
     * caller.
     */
    suspend fun getLatestTopicList(): List<MomentTopicInfo>? {
        val request = BaseRequest(GetLatestUserMomentTopicListReq(null))
        return when (val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getLatestUserMomentTopicList") {
            ServiceFactory.createService(MomentService::class.java).getLatestUserMomentTopicList(request)
        }) {
            is ApiSuccess -> {
                result.data.userMomentTopicList ?: emptyList<MomentTopicInfo>()
            }

            else -> {
                result.logFailure(TAG, "getLatestUserMomentTopicList")
                result.showFailure()
                null
            }
        }
    }
}
