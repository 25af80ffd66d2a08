/*
 * Handles invite-screen events for a GameInviteFrdFragment as both a Kotlin function and a
 * LiveData observer. A kind of 0 sends one user's invite, and any other kind refreshes the shown
 * user list.
 */
package app.adapter3

import android.view.View

import androidx.lifecycle.viewModelScope

import coroutines.CoroutineLauncher
import app.dispatch3.MultiActionHolder
import roomstate.RoomState
import app.ui.base.BaseActivity

import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo

class InviteUserLambda(val fragment: GameInviteFrdFragment, val kind: Int) : Function1<Any?, Unit>, androidx.lifecycle.Observer<Any?> {
// The fragment observes the user list with this lambda directly.
override fun onChanged(value: Any?) = invoke(value)

/**
 * The casts are unchecked for the chosen kind, so a value of another type throws
 * ClassCastException.
 */
override fun invoke(value: Any?) {
when(kind) {
0 -> {
val user = value as InviteGameUserInfo
(fragment.activity as? BaseActivity)?.showLoadingDialog()
val vm = fragment.viewModel
val cb = MultiActionHolder(fragment, 1, user)
val roomId = RoomState.roomStore.roomState.roomId
// Without a room id, no invite job is launched.
if (roomId != null) {
CoroutineLauncher.launch(vm.viewModelScope, null, null, InviteUserJob(roomId, user, cb, null), 3)
}
}
else -> {
val users = value as List<InviteGameUserInfo>
val dataList = fragment.userAdapter.getData()
dataList.clear()
dataList.addAll(users)
fragment.userAdapter.notifyDataSetChanged()
val emptyBinding = fragment.getEmptyBinding()
// An empty list shows the empty view, and a non-empty list hides it.
emptyBinding?.emptyView?.visibility = if (users.isEmpty()) {
View.VISIBLE
} else {
View.GONE
}
}
}
}
}
