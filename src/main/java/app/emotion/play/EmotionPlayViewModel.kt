/*
 * Routes seat emotions and seat fun-game results into separate LiveData streams chosen by sender:
 * owner, super user or anyone else. Incoming emotions arrive as JSON on notify type 7 and are
 * dispatched only once their media is a local file or in the Fresco disk cache. Local sends are
 * throttled to one per 4000 ms and, when the media is not on disk, first queue the emotion's tab
 * resources for download. Listeners are added in init and removed in onCleared.
 */
package app.emotion.play

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chatroom.emotion.EmotionListRepository
import app.chatroom.listeners.BaseViewModel
import app.event.Event
import app.log.LogUtil
import netresource.predownload.NetResourcePreDownloader as ResourceApplyQueue
import app.support.AppUtils
import chatroom.message.ChatRoomMessageCenter
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.google.gson.Gson
import com.telvilia.chatroom.repository.emotion.proto.SeatEmotionEvent
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDiceFun
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDrawFun
import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import com.telvilia.im.chatroomim.`fun`.TeltaZaListener
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import emotion.ui2.EmotionResourceApply
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class EmotionPlayViewModel : BaseViewModel(), RoomNotifyMsgListener, TeltaZaListener {

    /**
     * Each public view is the same MutableLiveData instance as its private field, so subscribers
     * observe exactly what postValue writes.
     */
    private val normalSeatEmotion = MutableLiveData<Event<SeatEmotionMedia>>()
    val normalSeatEmotionView: MutableLiveData<Event<SeatEmotionMedia>> = normalSeatEmotion
    private val jaltaRexEmotion = MutableLiveData<Event<SeatEmotionMedia>>()
    val jaltaRexEmotionView: MutableLiveData<Event<SeatEmotionMedia>> = jaltaRexEmotion
    internal val ownerSeatEmotion = MutableLiveData<Event<SeatEmotionMedia>>()
    val ownerSeatEmotionView: MutableLiveData<Event<SeatEmotionMedia>> = ownerSeatEmotion
    private val normalTeltaZa = MutableLiveData<Event<TeltaZa>>()
    val normalTeltaZaView: MutableLiveData<Event<TeltaZa>> = normalTeltaZa
    private val superTeltaZa = MutableLiveData<Event<TeltaZa>>()
    val superTeltaZaView: MutableLiveData<Event<TeltaZa>> = superTeltaZa
    private val ownerTeltaZa = MutableLiveData<Event<TeltaZa>>()
    val ownerTeltaZaView: MutableLiveData<Event<TeltaZa>> = ownerTeltaZa

    /**
     * While this is null no sender matches, and every event goes to the normal streams; the owner
     * id is checked before the super id.
     */
    var ownerUserId: Long? = null
    var superUserId: Long? = null
    var lastOperateTime = 0L
    /**
     * Holds the cacheKey values already queued; it is guarded by synchronized because
     * playEmotionById also runs on IO coroutines.
     */
    private val shownKeys = hashSetOf<String>()

    /*********操作*********/
    fun sendEmotion(emotionId: Long, roomId: String, mediaUrl: String): Boolean {
        val curTime = SystemClock.elapsedRealtime()
        val diffTime = curTime - lastOperateTime
        // Rejects calls 4000 ms or less apart: with lastOperateTime 10000, a curTime of 14000
        // gives a diff of 4000 and is refused, while 14001 passes.
        if (diffTime <= EMOTION_OPERATE_TIME_LIMIT) {
            LogUtil.info(TAG, "operate too often")
            return false
        }
        val path = mediaUrl.substring(mediaUrl.indexOf("/", 6) + 1)
        val localUrl = AppUtils.resolveFilePath(1, path)
        lastOperateTime = curTime
        GlobalScope.launch(Dispatchers.IO) {
            val uri = Uri.parse(localUrl)
            // Media counts as missing when the uri has no scheme, names an absent file or is
            // remote; then the tab is queued for download, and the send call goes out either way.
            if (uri == null
                || uri.scheme == null
                || ("file" == uri.scheme && uri.path?.let { File(it).exists() } != true)
                || "http" == uri.scheme
                || "https" == uri.scheme
            ) {
                playEmotionById(emotionId)
            }
            sendSeatEmotionCall(emotionId, roomId, mediaUrl)
            // The throttle clock is set at send time, on the calling thread, before this job runs.
        }
        return true
    }

    fun playEmotionById(emotionId: Long) {
        val result = EmotionListRepository.emotionListCache.getIfFresh()
        // Finds the tab that holds the emotion id; a stale cache or an unknown id yields null, and
        // nothing is queued.
        val tab = result?.emotionsTab?.find { it.emotionList?.any { item -> item.id == emotionId } == true }
        if (tab != null) {
            val data = EmotionResourceApply(tab, EmotionListRepository.emotionListCache.getIfFresh()?.maxVersionTimestamp ?: 0L)
            // add returns false for a key already seen, so each tab resource is queued at most
            // once per view model.
            if (!synchronized(shownKeys) { shownKeys.add(data.cacheKey()) }) return
            ResourceApplyQueue.add(data)
            ResourceApplyQueue.start()
        }
    }

    /*********回调*********/
    override fun onReceiveMsg(type: Int, groupId: String?, json: String?) {
        json ?: return
        // Malformed JSON is logged and dropped rather than thrown back to the message center.
        try {
            val notify = Gson().fromJson(json, SeatEmotionEvent::class.java)
            playEmotionMedia(notify)
            LogUtil.debug(TAG, "onReceiveMsg groupId:$groupId, notify:$notify")
        } catch (e: Exception) {
            LogUtil.warn(TAG, "onReceiveMsg exception:${e.message}")
        }
    }

    override fun onTeltaZa(event: TeltaZa, roomId: String) {
        // Only draw and dice results are routed, and a userId of 0 is dropped.
        if (event.funBodyObj is FunBodyDrawFun || event.funBodyObj is FunBodyDiceFun) {
            val userId = event.userId
            if (userId != 0L) {
                if (userId == ownerUserId) {
                    ownerTeltaZa.postValue(Event(event))
                    return
                }
                if (userId == superUserId) {
                    superTeltaZa.postValue(Event(event))
                    return
                }
                normalTeltaZa.postValue(Event(event))
            }
        }
    }

    private fun playEmotionMedia(notify: SeatEmotionEvent) {
        val url = notify.emotionMediaUrl ?: return
        val path = url.substring(url.indexOf("/", 6) + 1)
        val localUrl = AppUtils.resolveFilePath(1, path)
        val parseTime = SystemClock.elapsedRealtime()
        viewModelScope.launch(Dispatchers.IO) {
            val uri = Uri.parse(localUrl)
            var isOnDiskCache = false
            try {
                val imagePipeLine = ImagePipelineFactory.getInstance().imagePipeline
                val dataSource = imagePipeLine.isInDiskCache(uri)
                // Loops without sleeping on this IO thread until the disk-cache lookup finishes.
                while (!dataSource.isFinished) {
                    continue
                }
                isOnDiskCache = dataSource.result == true
                dataSource.close()
            } catch (e: Exception) {
                LogUtil.warn(TAG, "Get image from ImagePipeline error: ${e.message}")
            }
            // Measures from parsing to the end of the cache lookup, not an actual download.
            val downloadTime = SystemClock.elapsedRealtime() - parseTime
            LogUtil.info(TAG, "download emotion use time:$downloadTime")
            // A remote uri that is not in the disk cache, or a file uri whose file is missing, is
            // dropped without a log.
            if ((uri == null || uri.scheme == null)
                || ("file" == uri.scheme && uri.path?.let { File(it).exists() } == true)
                || isOnDiskCache
            ) {
                dispatchEmotionEvent(notify, uri)
            }
        }
    }

    /** Posts the event to the seat stream of its sender: owner, super user or normal seats. */
    fun dispatchEmotionEvent(notify: SeatEmotionEvent, uri: Uri) {
        val seatEmotion = SeatEmotionMedia(notify, uri)
        // A userId of 0 is dropped; a null ownerUserId or superUserId never equals a Long, so such
        // events fall to else.
        if (notify.userId != 0L) {
            when (notify.userId) {
                ownerUserId -> {
                    ownerSeatEmotion.postValue(Event(seatEmotion))
                    LogUtil.info(TAG, "send owner emotion event to play")
                }
                superUserId -> {
                    jaltaRexEmotion.postValue(Event(seatEmotion))
                    LogUtil.info(TAG, "send super emotion event to play")
                }
                else -> {
                    normalSeatEmotion.postValue(Event(seatEmotion))
                    LogUtil.info(TAG, "send normal seats emotion event to play")
                }
            }
        }
    }

    /**
     * Pairs with init: unregistering here stops the message center from calling into a cleared
     * view model.
     */
    override fun onCleared() {
        ChatRoomMessageCenter.registry.removeTypeNotifyListener(7, this)
        ChatRoomMessageCenter.funEvents.removeListener(this)
    }

    init {
        ChatRoomMessageCenter.registry.addTypeNotifyListener(7, this)
        ChatRoomMessageCenter.funEvents.addListener(this)
    }

    companion object {
        private const val TAG = "EmotionPlayViewModel"
        private const val EMOTION_OPERATE_TIME_LIMIT = 4000L
    }
}
