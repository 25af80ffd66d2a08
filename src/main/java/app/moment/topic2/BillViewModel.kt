package app.moment.topic2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ui.ContactSelectWrapper
import kotlinx.coroutines.launch
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo

/**
 * State of the moment topic detail screen: the topic shown and its latest info (fetchTopicInfo,
 * toggleFollowTopic update it).
 */
class BillViewModel : ViewModel() {

    /** Log tag of the topic requests. */
    val tag = "MomentTopicDetailViewModel"

    /** Id of the topic shown; nothing is fetched while it is null. */
    var topicId: Long? = null

    var topicInfo: MomentTopicInfo? = null

    val topicInfoLiveData = MutableLiveData<MomentTopicInfo?>()
    val topicInfoUpdates: LiveData<MomentTopicInfo?> = topicInfoLiveData

    /** Refetches the topic's info in this view model's scope; [callback] hears the outcome. */
    fun fetchTopicInfo(callback: ContactSelectWrapper?) {
        viewModelScope.launch { app.moment.topic2.fetchTopicInfo(this@BillViewModel, callback) }
    }
}
