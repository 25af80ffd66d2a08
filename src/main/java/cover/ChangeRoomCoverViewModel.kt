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
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetRoomInfosByIdsReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State of the room cover screen: the room's own cover as the server has it, the picture picked
 * to replace it and the progress of putting that picture up as the new cover.
 */
class ChangeRoomCoverViewModel : ViewModel() {

    var roomId: String? = null

    /** The room's own cover; null or empty while the room has none. */
    private var roomFaceUrl: String? = null

    private val mutableCover = MutableLiveData<String?>()

    /** Local path of the picture picked as the new cover, not yet uploaded. */
    val coverLive: LiveData<String?> = mutableCover

    private val mutableUpload = MutableLiveData<Float>()

    /** 0f while the picked picture is being put up, 1f once it is the room's cover. */
    val uploadLive: LiveData<Float> = mutableUpload

    /** Loads the room's cover; [simpleResultCallback] gets whether that worked and the failure. */
    fun fetchRoomDetail(roomId: String, simpleResultCallback: (Boolean, Any?) -> Unit) {
        this.roomId = roomId
        viewModelScope.launch {
            val request = BaseRequest(GetRoomInfosByIdsReq(listOf(roomId)))
            val result = b_2.o(Dispatchers.IO, "getRoomInfosByIds") {
                ServiceFactory.createService(RoomService::class.java).getRoomInfosByIds(request)
            }
            if (result is ApiSuccess) {
                roomFaceUrl = result.data.roomInfos[roomId]?.roomConfig?.roomFaceUrl
                simpleResultCallback(true, null)
            } else {
                result.showFailure()
                simpleResultCallback(false, result)
            }
        }
    }

    /** The room's current cover url. */
    fun getRoomDetail(): String? = roomFaceUrl

    fun setPicturePath(path: String) {
        mutableCover.value = path
    }

    /** Uploads the picked picture and makes it the room's cover. */
    fun upload() {
        val path = coverLive.value
        val room = roomId
        if (path == null || room == null) {
            LogUtil.error("ChangeRoomCoverViewModel", "upload failed, path:$path roomId:$room")
            return
        }
        mutableUpload.value = 0f
        // Source 3 marks a room cover upload.
        UploadManager.uploadFile(path, 3, { url: String ->
            viewModelScope.launch {
                val result = RoomRepository.changeRoomFace(room, url)
                if (result is ApiSuccess && result.data.success) {
                    roomFaceUrl = url
                    mutableUpload.postValue(1f)
                } else {
                    result.showFailure()
                }
            }
        }, null)
    }
}
