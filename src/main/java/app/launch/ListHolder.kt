/*
 * Fragment that shows RoomIdentityInfo rows through ListAdapter and a fragment-scoped
 * ScopedLaunchViewModel. It routes the adapter's more-icon taps to a two-option dialog, observes
 * the view model's result and then starts its job.
 */
package app.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.adapter3.FunctionObserver
import app.binding2.ListPageBinding
import app.chatroom.ui.UiActionLambda
import app.ui.base.BaseFragmentV1
import com.telvilia.chatroom.R
import com.telvilia.chatroom.repository.room.proto.RoomIdentityInfo

class ListHolder : BaseFragmentV1<ListPageBinding>() {

    val viewModel: ScopedLaunchViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ListPageBinding {
        return ListPageBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            recyclerView.adapter = ListAdapter().apply {
                onMoreClick = this@ListHolder::onClickMore
            }
        }
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed even
        // while the fragment lives on.
        viewModel.result.observe(viewLifecycleOwner, FunctionObserver(UiActionLambda(13, this)))
        viewModel.launchJob()
    }

    // offers leaving the room alone or together with unfollowing its owner
    private fun onClickMore(data: RoomIdentityInfo) {
        // In the item callback, which is the tapped option's index: 0 is cancel-join-and-unfollow
        // and 1 is cancel-join only, matching AdminActionCallback's two branches.
        AlertDialog.Builder(requireContext())
            .setItems(
                arrayOf(
                    getString(R.string.room_member_cancel_join_and_follow),
                    getString(R.string.room_member_cancel_join)
                )
            ) { _, which ->
                AdminActionCallback(this, data, which).invoke()
            }
            .show()
    }
}
