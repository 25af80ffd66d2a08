package app.chatroom.reception

import android.view.ViewStub
import app.ui2.DialogHelper
import app.util2.AppPreferences
import com.telvilia.vgo.R
import app.result.LazyFactory
import roomstate.RoomState
import app.ui.binding.ReceptionStubBinding
import com.telvilia.selmeria.module.room.ChatRoomFragment
import kotlinx.coroutines.Job

class RoomStubBinder(
    val fragment: ChatRoomFragment,
    vs: ViewStub,
) {

    // The stub is only inflated on first access.
    val _binding: Lazy<ReceptionStubBinding> =
        LazyFactory.create { ReceptionStubBinding.bind(vs.inflate()) }

    /**
     * Reading this inflates the stub, and it can only be inflated once.
     */
    val binding: ReceptionStubBinding
        get() = _binding.value

    var state: Job? = null

    init {
        // Any change in the room state touches binding, so the stub is inflated on the first
        // emission and not before.
        RoomState.roomStore.roomState.liveData.observe(
            fragment.viewLifecycleOwner,
            FunctionObserver { _ -> binding },
        )
        // Then the entry follows it: an excellent anchor's reception state and time (ReceptionHandler 0); a tap on
        // the entry opens the reception page (ReceptionHandler 1).
        RoomState.roomStore.roomState.liveData.observe(fragment.viewLifecycleOwner, FunctionObserver { _ ->
            ReceptionHandler(this, 0).invoke(null)
            app.view.ViewUtils.setOnSafeClickListener(binding.container, ReceptionHandler(this, 1))
        })
    }

    /**
     * Shows the reception tip once: the flag ReceptionHandler checks is set when the tip is shown.
     */
    fun showInfoTip() {
        val context = fragment.context ?: return
        AppPreferences.instance!!.prefs.edit().putBoolean("show_reception_tips_dialog", true).apply()
        DialogHelper.showMessageDialogOnlyOk(context, context.getString(R.string.reception_desc)) { null }
    }
}
