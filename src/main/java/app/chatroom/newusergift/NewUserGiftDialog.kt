/*
 * A dialog that lets the user greet a target user, either by sending one of two quick gifts or by
 * sending a greeting text as a room message. show passes the target's id and name as arguments;
 * onViewCreated wires the send button and three tabs to NewUserGiftClickListener instances, which
 * post into roomViewModel's states. NewUserGiftObserver instances then react to those states: the
 * gift list fills the two gift slots, a greeting request sends the message and closes the dialog,
 * and a tab index restyles the tabs. roomViewModel lives in the dialog's own store, while
 * giftViewModel is shared with the hosting activity and does the actual sending.
 */
package app.chatroom.newusergift

import app.result.LazyFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.calculator.ObserverFunctionAdapter
import app.ui.base.BaseDialogFragment
import app.ui.binding.NewUserGiftBinding
import com.telvilia.vgo.R

class NewUserGiftDialog : BaseDialogFragment<NewUserGiftBinding>() {

    // scoped to this dialog
    val roomViewModel by LazyFactory.createViewModelLazy(
        this,
        StateViewModel::class,
        ViewModelStoreSupplier(0, ActivityViewModelSource(this, 2)),
        null
    )

    /**
     * Index of the highlighted tab, 0 to 2; only NewUserGiftObserver updates it after restyling,
     * and the send listener reads it to choose between gift and greeting.
     */
    var selectedTab = 0

    // shared with the hosting activity
    val giftViewModel = LazyFactory.createViewModelLazy(
        this,
        ChatRoomBaseViewModel::class,
        ActivityViewModelSource(this, 0),
        ActivityViewModelSource(this, 1)
    )

    /**
     * Not attached to the container here; the dialog framework adds the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NewUserGiftBinding {
        return NewUserGiftBinding.inflate(inflater, container, false)
    }

    /**
     * If the binding is null, no listeners or texts are set, but the view-model calls below still
     * run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            this?.run {
                val listener = NewUserGiftClickListener(this@NewUserGiftDialog, 0)
                sendButton.setOnClickListener(listener)
                // A missing name argument leaves an empty string in the formatted title.
                titleText.text = String.format(
                    titleText.resources.getString(R.string.say_hi_to_target_user),
                    arguments?.getString("targetUserName") ?: ""
                )
                tab2Text.text = getString(R.string.say_hello_to_target_user,
                    arguments?.getString("targetUserName") ?: "")
                // Listener kinds 1, 2 and 3 post tab 0, 1 and 2 to thirdState, which the tab
                // observer turns into highlighting.
                tab0Layout.setOnClickListener(NewUserGiftClickListener(this@NewUserGiftDialog, 1))
                tab1Layout.setOnClickListener(NewUserGiftClickListener(this@NewUserGiftDialog, 2))
                tab2Text.setOnClickListener(NewUserGiftClickListener(this@NewUserGiftDialog, 3))
            }
        }
        // The fetched gifts arrive through firstStateView and fill the two gift slots.
        roomViewModel.fetchQuickGifts()
        // Posts tab 0 as the initial selection, matching the starting value of selectedTab.
        roomViewModel.thirdState.postValue(0)
        roomViewModel.firstStateView.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(NewUserGiftObserver(this, 0))
        )

        roomViewModel.secondStateView.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(NewUserGiftObserver(this, 1))
        )

        roomViewModel.thirdStateView.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(NewUserGiftObserver(this, 2))
        )
    }

    /**
     * The window attributes are assigned back because changing the object alone does not resize
     * the window.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            attributes?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                dialog?.window?.attributes = it
            }
        }
    }

    companion object {
        /** Shows the greeting-gift dialog for [targetUserId], named [targetUserName] in its texts. */
        fun show(fragmentManager: FragmentManager, targetUserId: Long, targetUserName: String) {
            NewUserGiftDialog().apply {
                arguments = Bundle().apply {
                    putLong("targetUserId", targetUserId)
                    putString("targetUserName", targetUserName)
                }
            }.show(fragmentManager, "NewUserGiftDialog")
        }
    }
}
