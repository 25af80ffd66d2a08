package roomstate

import app.ui.callbacks.MultiTypeCallback
import app.chatroom.EnterRoomControllerImpl
import app.cache.key.ChatRoomHub
import app.login.LocalUserRepository
import app.rtc.ChatRoomMediaController
import app.music.db.MusicDatabaseHolder
import app.dordalix.SeatSafeMonitor

/**
 * Process-wide singleton holding the room controllers; every game action and observer reads room
 * state through roomStore.roomState.
 */
object RoomState {

    /** Room connection states told to SojournerRoomEventListener.onRoomConnectionStateChanged. */
    const val DISCONNECTED = 0
    const val CONNECTED = 1

    /**
     * Must be assigned before loginUserId is read, otherwise the lateinit access throws.
     */
    lateinit var loginUserProvider: LocalUserRepository

    @JvmField
    val dataSource = ChatRoomMediaController()
    @JvmField
    val roomStore = EnterRoomControllerImpl(dataSource)
    @JvmField
    val configHolder = ChatRoomHub(19, 0)

    /**
     * Runs after configHolder is initialised because Kotlin runs property initialisers and init
     * blocks in declaration order; moving it above line 18 would pass null.
     */
    init {
        MusicDatabaseHolder.repository = MultiTypeCallback(5, configHolder)
    }

    val sessionHelper = SeatSafeMonitor()

    /** Observes the room's media channel (the engine's event handler of the room session). */
    val channelObserver: app.rtc.RtcEventHandler
        get() = dataSource.rtcManager.eventHandler

    /**
     * The room context shared by the room screens (mic, speaker and seat of the user in the current
     * room); each screen's chatroom.state.RoomContext follows it while both are in the same room.
     */
    @JvmField
    val chatRoomContext = chatroom.state.RoomState()

    /** The full-screen gift and mount effect switches of the room drawer. */
    @JvmField
    val effectSettings = RoomEffectSettings()

    /** Set by the application when it starts. */
    @JvmField
    val options = RoomOptions()

    /** Record type of the mute records in room management (RoomManageAdapter shows it with the duration). */
    const val SHADOW_MUTE = 2

    /** The gift last chosen in the gift panel, kept while the app runs. */
    @JvmField
    val roomState = GiftSelection()

    fun isSelfAdmin(): Boolean = roomStore.roomState.isRoomAdmin

    /** Whether the room's custom background may be set: only by the owner of the current room. */
    fun isEnabled(): Boolean = roomStore.roomState.isRoomOwner == true

    val roomMode: Int?
        get() = roomStore.roomState.roomInfo?.roomConfig?.roomMode

    /**
     * Whether the current room runs in the owner's room mode (roomMode 1, the switch of the room's
     * function panel); the room settings then leave out password, membership fee and records.
     */
    fun isRestrictedMode(): Boolean = roomMode == 1

    @JvmStatic
    val seatModeType: Int?
        get() = roomStore.roomState.roomInfo?.roomConfig?.seatModeType

    val loginUserId: Long?
        get() = loginUserProvider.getCurrentUid()

    val isRoomReady: Boolean
        get() = roomStore.roomState.roomReady
}
