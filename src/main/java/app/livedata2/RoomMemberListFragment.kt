/*
 * Shows the users of a chat room in two lists: a vertical member list and a horizontal guest list,
 * each with its own MultiTypeAdapter and click listener. The view binding is built by hand in
 * createBinding, which stops with an exception as soon as a required child view is absent.
 * onViewCreated sets up both lists, gets a LiveDataViewModel whose store and factory come from the
 * hosting activity, connects the refresh layout to that lazy model, and observes the model's data
 * through an EventDispatcher bound to this fragment.
 */
package app.livedata2

import app.result.LazyFactory
import app.adapter3.FunctionObserver
import app.adapter3.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.media3.common.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.treasurebox.rank.MultiCallbackHandler
import com.telvilia.vgo.R
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ui.binding.RoomUsersBinding
import app.ui.dialog.BaseBindingFragment
import app.ui.dispatch2.EventDispatcher
import presenter.ChatRoomPresenter
import app.ui2.SwitchingCallback
import app.security.AnalyticsBridge
import app.util2.AppUtils
import views.ViewLookup
import app.widget.LinearSpacingDecoration

class RoomMemberListFragment : BaseBindingFragment<RoomUsersBinding>() {

    /**
     * Children are looked up in a fixed order while id tracks the view currently sought, so a
     * failed lookup leaves id at that view. For example, if functionLayout is absent, id is
     * R.id.functionLayout when the exception is built, and its resource name appears in the
     * message.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RoomUsersBinding {
        val inflate = inflater.inflate(R.layout.room_users, container, false)
        var id = R.id.emptyListView
        val emptyListView: ListEmptyView? = ViewLookup.findChildViewById(R.id.emptyListView, inflate)
        if (emptyListView != null) {
            id = R.id.functionLayout
            val functionLayout: LinearLayout? = ViewLookup.findChildViewById(R.id.functionLayout, inflate)
            if (functionLayout != null) {
                id = R.id.refreshLayout
                val refreshLayout: SmartRefreshLayout? = ViewLookup.findChildViewById(R.id.refreshLayout, inflate)
                if (refreshLayout != null) {
                    // The inflated root must itself be a LinearLayout; any other root type fails
                    // here with a ClassCastException, not with the missing-view message.
                    val linearLayout2 = inflate as LinearLayout
                    id = R.id.roomUserList
                    val roomUserList: RecyclerView? = ViewLookup.findChildViewById(R.id.roomUserList, inflate)
                    if (roomUserList != null) {
                        id = R.id.roomUserListGuest
                        val roomUserListGuest: RecyclerView? = ViewLookup.findChildViewById(R.id.roomUserListGuest, inflate)
                        if (roomUserListGuest != null) {
                            id = R.id.tvTitle
                            val tvTitle: TextView? = ViewLookup.findChildViewById(R.id.tvTitle, inflate)
                            if (tvTitle != null) {
                                return RoomUsersBinding(linearLayout2, emptyListView, functionLayout, refreshLayout, roomUserList, roomUserListGuest, tvTitle)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName: String = inflate.getResources().getResourceName(id)
        throw java.lang.NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Stays null until assigned from outside; UserItemClickHandler does nothing on a tap while
     * this is null.
     */
    var chatRoomPresenter: ChatRoomPresenter? = null
    /**
     * Fixed at 0.628 and returned unchanged by getRatio.
     */
    @JvmField
    val ratio: Float? = 0.628f
    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * Both adapters are created with the fragment, so they already exist before any view is
     * created.
     */
    val memberAdapter: MultiTypeAdapter = MultiTypeAdapter(3, false)
    val guestAdapter: MultiTypeAdapter = MultiTypeAdapter(6, false)

    /**
     * The member adapter starts with an immutable empty list, while the guest adapter gets a
     * mutable ArrayList.
     */
    init {
        val initList1: List<Any> = emptyList()
        this.memberAdapter.items = initList1
        val initList2: MutableList<Any> = ArrayList()
        this.guestAdapter.items = initList2
    }

    /**
     * Does nothing while binding is null, as before the view exists. chatMember goes first in the
     * format arguments and count second, so their order must match the placeholders in
     * room_list_count_text.
     */
    fun updateCountText(count: Long, chatMember: Long) {
        val roomUsersBinding = binding
        if (roomUsersBinding != null) {
            val tvTitle = roomUsersBinding.tvTitle
            if (tvTitle != null) {
                val countStr = getString(R.string.room_list_count_text)
                val format: String = "format(...)"
                com.bumptech.glide.load.engine.i_2.u(arrayOf<Any>(chatMember.toString(), count.toString()), 2, countStr, format, tvTitle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // binding can be null, so each step below checks it separately and is skipped on null.
        val bind = binding
        val memberAdapter: MultiTypeAdapter = this.memberAdapter
        val memberList = bind?.roomUserList

        if (memberList != null) {
            memberList.setAdapter(memberAdapter)
        }

        if (bind != null) {
            bind.roomUserList.setLayoutManager(LinearLayoutManager(context))
        }

        // UserItemClickHandler casts the member adapter's listener back to MultiCallbackHandler
        // and its target to RoomMemberListFragment, so this handler must be built with this
        // fragment.
        val _clickListener: MultiCallbackHandler = MultiCallbackHandler(4, this)

        memberAdapter.clickListener = _clickListener



        if (bind != null) {
            val guestList = bind.roomUserListGuest
            val guestAdapter: MultiTypeAdapter = this.guestAdapter

            val context = guestList.context
            guestList.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            // 13dp spacing between guest items, converted to pixels
            val f2 = 13f
            val appContext = AppUtils.appContext
            val i = h_2.e(h_2.g(appContext, "context").densityDpi, 160, f2, 0.5f).toInt()
            guestList.addItemDecoration(LinearSpacingDecoration(i, 0, 8, true))
            // Guest taps are routed through an AnalyticsBridge bound to this fragment rather than
            // the MultiCallbackHandler used for members.
            val _clickListener2: AnalyticsBridge = AnalyticsBridge(4, this)

            guestAdapter.clickListener = _clickListener2

            guestList.setAdapter(guestAdapter)
        }

        // Both lookups call requireActivity when the lazy value is first resolved, so the fragment
        // must be attached then. They supply the activity's store and factory, so the model
        // follows the activity's scope rather than this fragment's.
        val viewModelLazy: Lazy<LiveDataViewModel> = LazyFactory.createViewModelLazy(this, LiveDataViewModel::class, ActivityViewModelLookup(this, 0), ActivityViewModelLookup(this, 1))

        if (bind != null) {
            // The callback receives the lazy itself, not a resolved model.
            bind.refreshLayout.v0 = SwitchingCallback(17, viewModelLazy)
        }

        // Reading value here resolves the lazy at the latest, even when the refresh layout was
        // skipped.
        val pt1: LiveData<Any> = (viewModelLazy.value as LiveDataViewModel).data

        val body: EventDispatcher = EventDispatcher(9, this)

        // The observer is tied to this fragment's lifecycle, and each change is handed to an
        // EventDispatcher that holds this fragment.
        pt1.observe(this, FunctionObserver(body, 0))

        if (bind != null) bind.refreshLayout.i()
    }

    /** Closes the member list, as a member's menu action leaves the list for another screen. */
    fun hideMenu() {
        dismissDialog()
    }

    override fun getRatio(): Float? {
        return ratio
    }
}
