/*
 * Shows the room's admins in a RecyclerView and lets a row action take an admin's role away.
 * onViewCreated reads the read_only and room_id arguments. A non-empty room id goes into the view
 * model's query, an admin fetch is launched, and searchData updates refill the adapter and the
 * count line. A missing id shows a toast and goes back instead. Row taps reach
 * handleClickManageUser, which shows a loading dialog and calls delAdminAction on the main
 * dispatcher with a MenuCallback.
 */
package app.roomadmin

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.adapter3.FunctionObserver
import analytics.Analytics
import app.chatroom.menu.delAdminAction
import app.chatroom.menu.MenuCallback
import app.dispatch3.MultiActionHolder
import app.family.credit.MultiTypeAdapter as RoomAdminAdapter
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.RoomAdminBinding
import app.ui.dialog.LoadingDialog
import app.view.ViewUtils
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.repository.room.proto.RoomAdmin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RoomAdminFragment : BaseFragmentV1<RoomAdminBinding>() {

    internal val viewModel: MentionViewModel by viewModels()

    /**
     * Set only in onViewCreated; false until then.
     */
    private var readOnly = false

    /** Whether the list is only shown (the "read_only" argument): taps on admins do nothing. */
    val isReadOnly: Boolean get() = readOnly

    /**
     * Each row action is sent to handleClickManageUser.
     */
    internal val adminAdapter = RoomAdminAdapter(7).apply {
        callback = this@RoomAdminFragment::handleClickManageUser
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The == true check turns a missing argument bundle into false.
        readOnly = arguments?.getBoolean("read_only", false) == true
        // A missing or empty room_id takes the run branch below.
        arguments?.getString("room_id").takeIf { !it.isNullOrEmpty() }?.let {
            viewModel.query = it
            // Launched in the view model's scope with no finish callback.
            viewModel.viewModelScope.launch {
                RoomAdminListFetcher(viewModel, null).fetch()
            }
            viewModel.searchData.observe(viewLifecycleOwner, FunctionObserver {
                // Updates arriving while binding is null are dropped.
                binding?.run {
                    adminAdapter.setItems(it)
                    updateAdminCount()
                }
            })
        } ?: run {
            AppUtils.postShortToastRes(R.string.invalid_room)
            // Back is only pressed when the context is a ComponentActivity; the binding setup
            // below still runs either way.
            context.let {
                if (it is ComponentActivity) {
                    it
                } else {
                    null
                }
            }?.onBackPressedDispatcher?.onBackPressed()
        }

        binding?.run {
            // Without roomInfo the level text is left unchanged.
            RoomState.roomStore.roomState.roomInfo?.let {
                tvRoomLevel.text = String.format(
                    tvRoomLevel.resources.getString(R.string.level_n),
                    it.roomLevel.toString(),
                )
            }
            ViewUtils.setOnSafeClickListener(tvRoomLevel) {
                PageJumpUtil.openRoomLevelPage()
            }
            // Re-counts admins each time this callback fires.
            refreshLayout.v0 = RoomListSortDialog.SortBottomSheetStateChangeCallback {
                updateAdminCount()
            }

            adminAdapter.inEditMode = readOnly
            recyclerView.adapter = adminAdapter
            ViewUtils.setOnSafeClickListener(ivRule) {
                VgoTopUp.showHelpDialog(
                    requireActivity(),
                    getString(R.string.room_admin_help_content_text),
                    getString(R.string.room_admin_help_title),
                )
            }
        }
    }

    internal fun updateAdminCount() {
        val b = binding
        if (b != null) {
            // Counts only items whose admin flag is set, and every adapter item must be a
            // RoomAdmin or the cast throws. With 3 such items and selectedIndex 5, the text is
            // formatted with "3" and "5".
            val listCount = adminAdapter.items.count {
                (it as RoomAdmin).admin
            }
            b.tvAdminCount.text = String.format(
                getString(R.string.room_admin_list_count_text_v2),
                listCount.toString(),
                viewModel.selectedIndex.toString(),
            )
        }
    }

    /**
     * Row action of the admin list: takes [admin]'s role away in the current room ("demotedToAdmin"
     * as [action] cancels only the admin role). Without a room id nothing happens.
     */
    internal fun handleClickManageUser(admin: RoomAdmin, action: String) {
        val roomId = viewModel.query ?: return
        showAdminActionDialog(roomId, admin, action)
    }

    private fun showAdminActionDialog(
        roomId: String,
        admin: RoomAdmin,
        action: String,
    ) {
        // Only the exact action "demotedToAdmin" sets isCancelAdmin; any other action passes
        // false.
        val isCancelAdmin = action == "demotedToAdmin"
        val userId = admin.userId
        // Logged on each attempt, before the request starts.
        Analytics.logEvent("r_admin_del", "type", "1")
        val a = requireActivity()
        val callback = MultiActionHolder(this, 20, action)
        val dialog = LoadingDialog()
        dialog.isCancelable = true
        // The dialog is shown before the request and is passed to MenuCallback together with the
        // activity and action holder.
        dialog.show(a.supportFragmentManager, null)
        val menuCallback = MenuCallback(a, dialog, callback, 0)
        GlobalScope.launch(Dispatchers.Main) {
            delAdminAction(
                roomId,
                userId,
                false,
                isCancelAdmin,
                menuCallback
            )
        }
    }

    override fun getTopBarView() = binding?.topBar

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RoomAdminBinding.inflate(inflater, container, false)
}
