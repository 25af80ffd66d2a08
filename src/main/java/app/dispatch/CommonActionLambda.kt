package app.dispatch

import Vc.FamilySearchFragment
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.account.password.ChangePasswordDialog
import app.chatroom.preparinggame.GameMatchRecommendComponent
import app.chatroom.preparinggame.PreparingGameDialog
import app.net.error.ApiSuccess
import app.network.ServiceFactory
import app.prop.store.BackgroundMineFragment
import app.room.callbacks.RoomActionHandler
import app.usergame.ui2.UserGameListFragment
import app.util4.ErrorHandler
import app.navigation.RoomNavigator
import bundle.BundleBuilder
import com.telvilia.vgo.module.createroom.CreateRoomActivity
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`fun`.CalculatorService
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import roomstate.RoomState

/**
 * A no-argument action for confirm dialogs and completion callbacks; [kind] selects what it does
 * with [target]:
 * 1, 2: end the running room calculator, then close the calculator dialog;
 * 4 (with the typed room name, see the one-argument [invoke]): the create-room screen's OK;
 * 6: forget the permission dialog held by the room action handler;
 * 7: reload the owned backgrounds after a renewal;
 * 9, 15, 27: close the dialog (room preview, PK choice, game);
 * 17: close the change-password page after the change;
 * 18: leave the game list's edit mode after its order is saved;
 * 21: stop game match recommendations and hide the current one;
 * 22: run the dialog's not-receive callback and close it;
 * any other kind: hide the family search loading.
 */
class CommonActionLambda(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Unit, (Any?) -> Unit,
    kotlin.jvm.internal.FunctionBase<Unit> {

    /** What a cast to a function type checks: kind 4 takes the room's name, the others nothing. */
    override val arity: Int get() = if (kind == 4) 1 else 0

    /**
     * Kind 4, the create-room screen's OK with the room's name: once its view model has made the
     * room, the room opens as the home bar's my-room entry opens it, and the screen closes.
     */
    override fun invoke(name: Any?) {
        val activity = target as CreateRoomActivity
        activity.viewModel.myRoomIdState.observe(activity) { event ->
            val roomId = event.getContentIfNotHandled() ?: return@observe
            val builder = BundleBuilder()
            builder.bundle.putString("source", "room_mine")
            builder.putSeatType(activity.viewModel.roomInfoState.value?.roomConfig?.seatType)
            RoomNavigator.enterRoom(activity, roomId, builder)
            activity.finish()
        }
    }

    override fun invoke() {
        when (kind) {
            1, 2 -> endCalculator(target as DialogFragment)
            6 -> (target as RoomActionHandler).payload = null
            7 -> (target as BackgroundMineFragment).refresh()
            9, 15, 27 -> (target as DialogFragment).dismiss()
            17 -> (target as ChangePasswordDialog).parentFragmentManager.popBackStack()
            18 -> {
                val fragment = target as UserGameListFragment
                fragment.viewModel.refreshPending = false
                fragment.backPressedCallback.isEnabled = false
                fragment.parentFragmentManager.popBackStack()
            }
            21 -> {
                GameMatchRecommendComponent.enabled = false
                (target as GameMatchRecommendComponent).hideRecommend()
            }
            22 -> {
                val dialog = target as PreparingGameDialog
                dialog.notReceiveCallback?.invoke()
                dialog.dismiss()
            }
            else -> (target as FamilySearchFragment).hideLoading()
        }
    }

    /**
     * Ends the calculator of the current room; the dialog closes only when the server accepted,
     * otherwise the failure is shown and the dialog stays.
     */
    private fun endCalculator(dialog: DialogFragment) {
        val roomId = RoomState.roomStore.roomState.roomId ?: return
        dialog.lifecycleScope.launch {
            val result = b_2.o(Dispatchers.IO, "endCalculator") {
                ServiceFactory.createService(CalculatorService::class.java)
                    .endCalculator(BaseRequest(RoomCalculatorReq(roomId)))
            }
            if (result is ApiSuccess) {
                dialog.dismiss()
            } else {
                ErrorHandler.toastResult(result)
            }
        }
    }
}
