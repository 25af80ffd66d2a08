/*
 * Keeps the chat screen's state in LiveData: the peer's UserInfo, the chosen and fetched
 * backgrounds, whether sending is allowed, loading and prompt signals, and picture messages to
 * send. chatId must be set before the background extension functions run, because they put it in
 * their requests. One-shot signals are wrapped in Event so that each is consumed once.
 */
package chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.relation.UserRelationModel
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.GetChatBackgroundResult
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.vgo.R
import ui.CustomMsgUtils
import ui.MessageItem

class ChatViewModel : ViewModel() {
    var chatId: Long = 0L

    // 聊天对象的用户id
    var userId: Long = 0L

    val userInfoData: MutableLiveData<UserInfo> = MutableLiveData()
    val userInfo: LiveData<UserInfo> = userInfoData

    val selectedBackground: MutableLiveData<String> = MutableLiveData()
    /**
     * Each field ending in LiveData refers to the same object as the field above it, so a write
     * through either one reaches the same observers.
     */
    val selectedBackgroundLiveData: MutableLiveData<String> = selectedBackground

    val loaderHelper = UserRelationModel(0)
    val loaderState = loaderHelper.relationLiveData

    val backgroundResult: MutableLiveData<GetChatBackgroundResult> = MutableLiveData()
    val backgroundResultLiveData: MutableLiveData<GetChatBackgroundResult> = backgroundResult

    /**
     * Sending starts as allowed and stays so until something posts false.
     */
    val canSend = MutableLiveData(true)
    val canSendLiveData: MutableLiveData<Boolean> = canSend

    /** An event asking the screen to offer the chat background options. */
    val errorResult: MutableLiveData<Event<Unit>> = MutableLiveData()
    val errorResultLiveData: MutableLiveData<Event<Unit>> = errorResult
    val loading: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Event<Boolean>> = loading
    /**
     * Both labels are read from string resources when the view model is created, the default entry
     * first.
     */
    val defaultNames: ArrayList<String> =
        arrayListOf(
            AppUtils.appContext.getString(R.string.setting_im_set_default),
            AppUtils.appContext.getString(R.string.setting_im_set_multi_set)
        )

    /** Picture messages waiting for the chat screen to send them. */
    val pictureMessage: MutableLiveData<Event<MessageItem>> = MutableLiveData()

    /** Hands the picked picture at path to the chat screen as a new image message. */
    fun sendPicture(path: String) {
        // Setting value must happen on the main thread, unlike the postValue calls in the
        // background jobs.
        pictureMessage.value = Event(CustomMsgUtils.buildImageMessage(path))
    }
}
