package cover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chatroom.roomcall.RoomRepository
import app.keymap.UploadManager
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.showFailure
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import room.cover.fetchRoomFaceUrl

/**
 * State of the room cover screen: the room's own cover as the server has it, the picture picked
 * to replace it and the progress of putting that picture up as the new cover.
 */
class ChangeRoomCoverViewModel : ViewModel() {

    /** The room whose cover is shown; set by [fetchRoomDetail]. */
    var roomId: String = ""

    /** The room's own cover; null or empty while the room has none. */
    val roomFaceUrlLiveData = MutableLiveData<String?>()

    /** Local path of the picture picked as the new cover, not yet uploaded. */
    val curPickImgPathLiveData = MutableLiveData<String?>()

    val coverLive: LiveData<String?> = curPickImgPathLiveData

    /** Set once the room's cover was changed or reset here; [updatedCoverUrl] is the new one ("" when reset). */
    var isCoverUpdated = false
    var updatedCoverUrl: String? = null

    private val mutableUpload = MutableLiveData<Float>()

    /** 0f while the picked picture is being put up, 1f once it is the room's cover. */
    val uploadLive: LiveData<Float> = mutableUpload

    /** Loads the room's cover; [simpleResultCallback] gets whether that worked and the failure. */
    fun fetchRoomDetail(roomId: String, simpleResultCallback: (Boolean, Any?) -> Unit) {
        this.roomId = roomId
        viewModelScope.launch {
            fetchRoomFaceUrl(this@ChangeRoomCoverViewModel, object : SimpleResultCallback {
                // fetchRoomFaceUrl posts the url; answering through the main queue lets it land first.
                override fun onSuccess() {
                    viewModelScope.launch(Dispatchers.Main) { simpleResultCallback(true, null) }
                }

                override fun onError(code: Int?) {
                    viewModelScope.launch(Dispatchers.Main) { simpleResultCallback(false, code) }
                }
            })
        }
    }

    /** The room's current cover url. */
    fun getRoomDetail(): String? = roomFaceUrlLiveData.value

    fun setPicturePath(path: String) {
        curPickImgPathLiveData.value = path
    }

    /** Uploads the picked picture and makes it the room's cover. */
    fun upload() {
        val path = coverLive.value
        val room = roomId
        if (path == null || room.isEmpty()) {
            LogUtil.error("ChangeRoomCoverViewModel", "upload failed, path:$path roomId:$room")
            return
        }
        mutableUpload.value = 0f
        // Source 3 marks a room cover upload.
        UploadManager.uploadFile(path, 3, { url: String ->
            viewModelScope.launch {
                val result = RoomRepository.changeRoomFace(room, url)
                if (result is ApiSuccess && result.data.success) {
                    roomFaceUrlLiveData.value = url
                    isCoverUpdated = true
                    updatedCoverUrl = url
                    mutableUpload.postValue(1f)
                } else {
                    result.showFailure()
                }
            }
        }, null)
    }
}
