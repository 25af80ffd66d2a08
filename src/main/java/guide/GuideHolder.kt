package guide

import android.view.ViewStub
import androidx.lifecycle.ViewModelLazy
import accountui.ChatRoomSeatObserver
import app.seat.SeatsViewModel
import com.telvilia.selmeria.module.room.ChatRoomFragment
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * The take-seat guide of a chat room, built when the server says the user should be guided: on
 * the first seat list it points at the first free seat with the user's own avatar (greyed) and the
 * guide's icon; tapping the avatar takes that seat, and the popup hides by itself after a while.
 * The popup is inflated from [stub].
 */
class GuideHolder(fragment: ChatRoomFragment, stub: ViewStub) {

    /** The chat-room fragment the guide belongs to. */
    @JvmField
    val host: ChatRoomFragment = fragment

    /** The seat the guide points at; null until one is chosen. */
    @JvmField
    var seatIndex: Int? = null

    /** The room's seats, whose list decides where the guide goes. */
    @JvmField
    val viewModelLazy: Lazy<SeatsViewModel> =
        ViewModelLazy(SeatsViewModel::class, { fragment.viewModelStore }, { fragment.defaultViewModelProviderFactory })

    /** The popup's views; null once the room has closed the guide. */
    @JvmField
    var child: GuideBinding? = GuideBinding.bind(stub.inflate())

    /** Hides the popup after a while; cancelled when the room closes. */
    @JvmField
    var job: Job? = null

    init {
        // Only the first seat list places the guide (ChatRoomSeatObserver kind 2 keeps the flag).
        viewModelLazy.value.seatListLiveData.observe(
            fragment.viewLifecycleOwner,
            ChatRoomSeatObserver(this, 2, Ref.BooleanRef())
        )
    }

    companion object {
        /** The guide's icon from the server's guide check, set before a guide is built. */
        @JvmField
        var iconUrl: String? = null
    }
}
