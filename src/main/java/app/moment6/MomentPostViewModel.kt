package app.moment6

import app.ui.dispatch3.AnalyticsEvent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.keymap.UploadManager
import app.login.LocalUserRepository
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MomentPostViewModel : ViewModel() {

    val uploadQueue: MutableLiveData<MomentUploadQueue?> = MutableLiveData()
    var pendingUris: List<Uri> = emptyList()
    private val _imageUris: MutableLiveData<List<Uri>> = MutableLiveData(emptyList())

    val imageUris: LiveData<List<Uri>> get() = _imageUris
    private val _uploadResult = MutableLiveData<Pair<String, List<String>?>?>()
    val uploadResult: LiveData<Pair<String, List<String>?>?> = _uploadResult
    private val _selectedTopics = MutableLiveData<List<MomentTopicListItem>>(emptyList())
    var postType: Int = 1
    private val _topicFilter = MutableLiveData<String?>()
    val topicFilter: LiveData<String?> = _topicFilter
    val topics: LiveData<List<MomentTopicListItem>> = _selectedTopics
    val combinedTopics = MediatorLiveData<Pair<MomentUploadQueue?, List<MomentTopicListItem>?>>().apply {
        // Each source replaces only its own half of the pair and keeps the other half from the
        // last value, so the first emission carries null for the source not yet seen.
        addSource(uploadQueue) { value = it to (value?.second) }
        addSource(_selectedTopics) { value = (value?.first) to it }
    }
    private val _topicInfo = MutableLiveData<MomentTopicInfo?>()
    val topicInfo: MutableLiveData<MomentTopicInfo?> = _topicInfo
    val topicInfoView: LiveData<MomentTopicInfo?> = _topicInfo
    private val _refreshTrigger = MutableLiveData<MomentTopicInfo?>()
    val refreshTrigger: MutableLiveData<MomentTopicInfo?> = _refreshTrigger
    val refreshTriggerView: LiveData<MomentTopicInfo?> = _refreshTrigger
    private val _userRefresh = MutableLiveData<UserInfo?>()
    val userRefresh: LiveData<UserInfo?> = _userRefresh
    var keyword: String? = null
    var sourceId: Int? = null
    var retryCount = 0
    /**
     * Same merging as combinedTopics: the repository user and an explicit refresh each update only
     * their own side.
     */
    val canPost: LiveData<Pair<MomentUploadQueue?, UserInfo?>?> = MediatorLiveData<Pair<MomentUploadQueue?, UserInfo?>?>().apply {
        addSource(LocalUserRepository.userDataView) { value = it to (value?.second) }
        addSource(_userRefresh) { value = (value?.first) to it }
    }

    /**
     * Uploads one at a time, suspending until each callback fires. Null or blank results are
     * dropped, so the map can hold fewer entries than the input; a repeated Uri keeps its last
     * result.
     */
    suspend fun uploadImages(imageUris: ArrayList<Uri>): Map<Uri, String> {
        return mutableMapOf<Uri, String>().apply {
            for (item in imageUris) {
                val oss = suspendCoroutine<String?> { continuation ->
                    val callback: (String?) -> Unit = { value -> continuation.resume(value) }
                    UploadManager
                        .instance
                        .uploadUri(item, 9, callback)
                }
                if (!oss.isNullOrBlank()) {
                    this[item] = oss
                }
            }
        }
    }

    fun trackPostResult(postResult: String) {
        // 1: only images, 2: only text, 3: text and images
        val code = when {
            !keyword.isNullOrBlank() && topics.value.isNullOrEmpty() -> "2"
            keyword.isNullOrBlank() && !topics.value.isNullOrEmpty() -> "1"
            !keyword.isNullOrBlank() && !topics.value.isNullOrEmpty() -> "3"
            else -> null
        }
        AnalyticsEvent("moment_post", 7).putString("type", postResult).let {
            code?.let { err -> it.putString("code", err) }
            // The source param is added only when sourceId is set.
            sourceId?.let { entry ->
                it.putString("source", entry.toString())
            }
            it.report()
        }
    }

    fun postTopicInfo(info: MomentTopicInfo?) {
        val userRepository = LocalUserRepository
        // A missing current user also takes the else branch, because a null isBlackUser is not
        // equal to false.
        if (userRepository.currentUser?.isBlackUser == false) {
            _topicInfo.postValue(info)
        } else {
            _topicInfo.postValue(null)
        }
    }
}
