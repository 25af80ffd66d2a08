package app.moment6

import app.ui.dispatch3.AnalyticsEvent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.keymap.UploadManager
import app.login.LocalUserRepository
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MomentPostViewModel : ViewModel() {

    /** The text typed into the editor, as it changes; [keyword] holds the latest value. */
    val uploadQueue: MutableLiveData<String?> = MutableLiveData()
    /** The users mentioned in the text. */
    var pendingUris: List<MentionedUser> = emptyList()
    private val _imageUris: MutableLiveData<List<MentionedUser>> = MutableLiveData(emptyList())

    val imageUris: MutableLiveData<List<MentionedUser>> get() = _imageUris
    private val _uploadResult = MutableLiveData<MomentDraftUiRestore?>()
    /** A restored draft for the editor to show; posted once the draft is loaded. */
    val uploadResult: MutableLiveData<MomentDraftUiRestore?> = _uploadResult
    val uploadResultView: LiveData<MomentDraftUiRestore?> = _uploadResult
    /** The uploaded pictures (their URLs), in the order they are shown. */
    val selectedTopics = MutableLiveData<List<String>>(emptyList())
    var postType: Int = 1
    private val _topicFilter = MutableLiveData<Int?>()
    /** Who may see the moment ([postType]), as the range label observes it. */
    val topicFilter: MutableLiveData<Int?> = _topicFilter
    val topicFilterView: LiveData<Int?> = _topicFilter
    val topics: LiveData<List<String>> = selectedTopics
    val topicsView: LiveData<List<String>> = selectedTopics
    /** Whether the moment can be sent: it has text or at least one picture. */
    val combinedTopics = MediatorLiveData<Boolean>().apply {
        // Each source re-evaluates with its own new value and the other's current one.
        addSource(uploadQueue, PostEnabledObserver(this, this@MomentPostViewModel, 0))
        addSource(selectedTopics, PostEnabledObserver(this, this@MomentPostViewModel, 1))
    }
    private val _topicInfo = MutableLiveData<MomentTopicInfo?>()
    val topicInfo: MutableLiveData<MomentTopicInfo?> = _topicInfo
    val topicInfoView: LiveData<MomentTopicInfo?> = _topicInfo
    private val _refreshTrigger = MutableLiveData<MomentTopicInfo?>()
    val refreshTrigger: MutableLiveData<MomentTopicInfo?> = _refreshTrigger
    val refreshTriggerView: LiveData<MomentTopicInfo?> = _refreshTrigger
    private val _userRefresh = MutableLiveData<Boolean?>()
    /** True when there are topics to pick from; the topic hint is shown only then. */
    val userRefresh: MutableLiveData<Boolean?> = _userRefresh
    var keyword: String? = null
    var sourceId: Int? = null
    var retryCount = 0
    /**
     * Whether the topic hint shows: the current user is not blacklisted and there are topics to
     * pick from; the repository user and the topic check each re-evaluate it.
     */
    val canPost: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(LocalUserRepository.userDataView, PostEnabledObserver(this, this@MomentPostViewModel, 2))
        addSource(_userRefresh, PostEnabledObserver(this, this@MomentPostViewModel, 3))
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
        // A missing current user also takes the else branch, because a null isBlackUser is not
        // equal to false.
        if (LocalUserRepository.currentUser?.isBlackUser() == false) {
            _topicInfo.postValue(info)
        } else {
            _topicInfo.postValue(null)
        }
    }

    /** Loads the saved draft of the current user into the editor's state. */
    suspend fun restoreDraft() {
        MomentDraftLoader(this).load()
    }

    /**
     * Uploads the pictures picked from the gallery and adds their URLs after the ones already
     * shown; [onDone] runs once every upload has ended, whatever its outcome.
     */
    fun handleSelectImage(uris: List<Uri>, onDone: () -> Unit) {
        viewModelScope.launch {
            UpdateMentionsLambda(this@MomentPostViewModel, ArrayList(uris), object : com.telvilia.net.request.entity.SimpleResultCallback {
                override fun onSuccess() = onDone()

                override fun onError(code: Int?) = onDone()
            }).invoke()
        }
    }
}
