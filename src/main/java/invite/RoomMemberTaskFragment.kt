/*
 * Shows a dialog fragment listing room member tasks, with one layout for the room owner and
 * another for everyone else. onViewCreated picks that layout, attaches taskAdapter, starts the
 * member-task fetch and sends five view-model streams to TaskResultCallback instances, each with
 * its own kind. Those callbacks write into the binding and replace the adapter's items. The invite
 * user list lives as a child fragment in the members container: kind 2 adds it, and
 * closeInviteFragment hides and removes it.
 */
package invite

import com.telvilia.vgo.R
import app.room.adapter2.RoomTaskAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.dispatch.BackPressCallback
import app.ui.dialog.BaseBindingFragment
import app.calculator.ObserverFunctionAdapter as MultiTypeCallback
import app.music.select.ClickHandler
import app.ui.binding.RoomMemberTaskFragmentBinding
import app.view.ViewUtils
import app.chatroom.listeners.ChatRoomBaseViewModel

class RoomMemberTaskFragment : BaseBindingFragment<RoomMemberTaskFragmentBinding>() {
    /**
     * Activity-scoped, so it is shared with the room screen; here it only answers whether the
     * current user owns the room.
     */
    private val taskViewModel: ChatRoomBaseViewModel by activityViewModels()
    /**
     * Renames the JVM getter of this delegated property so it does not clash with the public
     * getMemberViewModel() below.
     */
    @get:JvmName("memberViewModelLazy")
    private val memberViewModel: MemberViewModel by viewModels()

    /** The room screen's listener for this sheet's rows (set by whoever shows the sheet). */
    var onItemClickListener: Any? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RoomMemberTaskFragmentBinding {
        return RoomMemberTaskFragmentBinding.inflate(inflater, parent, false)
    }

    /**
     * Starts empty. TaskResultCallback kinds 0 and 1 both replace its items, so whichever stream
     * emits last decides which rows are shown.
     */
    val taskAdapter: RoomTaskAdapter = RoomTaskAdapter(1).apply { items = emptyList() }
    fun getMemberViewModel() = memberViewModel

    /**
     * The container is hidden even when the removal is skipped because state is already saved; in
     * that case the child fragment stays attached but invisible.
     */
    fun closeInviteFragment() {
        this.binding?.members?.visibility = View.GONE
        if (isAdded && !childFragmentManager.isStateSaved) {
            val findFragmentById = childFragmentManager.findFragmentById(R.id.members)
            if (findFragmentById != null) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(findFragmentById)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isRoomOwner = taskViewModel.isRoomOwner()
        if (isRoomOwner){
            binding?.ownerContainer?.visibility = View.VISIBLE
            binding?.taskSendInviteText?.visibility = View.VISIBLE
            binding?.noTaskContainer?.visibility = View.GONE
        }else{
            binding?.ownerContainer?.visibility = View.GONE
            binding?.taskSendInviteText?.visibility = View.GONE
            binding?.noTaskContainer?.visibility = View.VISIBLE
        }
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            taskAdapter.dark = isRoomOwner
            taskAdapter.notifyDataSetChanged()
            adapter = taskAdapter
        }
        // Kind 5 falls through to TaskResultCallback's else branch, which posts a one-shot
        // Event(true) to searchLiveData.
        binding?.let { ViewUtils.setOnSafeClickListener(it.taskSendInviteText, TaskResultCallback(this, 5)) }
        binding?.let { ViewUtils.setOnSafeClickListener(it.noPermissionTips, ClickHandler(14)) }
        getMemberViewModel().fetchMemberTaskList(taskViewModel.isRoomOwner())
        // Kinds 0 to 4 must match the cast each TaskResultCallback branch applies; a wrong pairing
        // fails with ClassCastException at the first emission.
        getMemberViewModel().userList.observe(viewLifecycleOwner, MultiTypeCallback(4, TaskResultCallback(this, 0)))
        getMemberViewModel().selectedUsers.observe(viewLifecycleOwner, MultiTypeCallback(4, TaskResultCallback(this, 1)))
        getMemberViewModel().search.observe(viewLifecycleOwner, MultiTypeCallback(4, TaskResultCallback(this, 2)))
        getMemberViewModel().error.observe(viewLifecycleOwner, MultiTypeCallback(4, TaskResultCallback(this, 3)))
        getMemberViewModel().loading.observe(viewLifecycleOwner, MultiTypeCallback(4, TaskResultCallback(this, 4)))
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    }

    /**
     * Built when the fragment is constructed, so it already exists when onViewCreated registers it
     * with the dialog's dispatcher.
     */
    private val backPressCallback = BackPressCallback(16, this)
}
