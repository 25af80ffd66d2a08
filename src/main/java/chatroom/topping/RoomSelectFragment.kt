/*
 * Screen for picking a room for the prop item passed in the prop_info argument. onViewCreated
 * reads that argument and wires the top bar, refresh layout, room list and search controls. It
 * then observes the view model's rooms, so each posted list reaches the adapter and toggles the
 * empty view through RoomSelectCallback. Search and clear go through SearchActionListener into
 * filterRooms, and row clicks reach this fragment through the adapter's TaggedCallback.
 */
package chatroom.topping

import com.telvilia.vgo.R
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.result.LazyFactory.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragmentV1
import app.chatroom.mute.ViewModelStoreProducer
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.widget.widget.topbar.VgoTopBarTab
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.binding2.RoomSelectFragmentBinding
import app.chatroom.calculator.TaggedCallback
import app.chatroom.reception.FunctionObserver
import prop.FactoryProducer
import app.prop.recycler.PropViewModel
import app.props.DispatchingCallback
import search.MultiTextWatcher
import app.view.ViewUtils

class RoomSelectFragment : BaseFragmentV1<RoomSelectFragmentBinding>() {
    /**
     * Its owner supplier returns this fragment. It holds the full room list and the keyword that
     * search and the list observer rely on.
     */
    val viewModel: RoomSelectViewModel by createViewModelLazy(
        this,
        RoomSelectViewModel::class,
        ViewModelStoreProducer(20, FragmentOwnerGetter(this, 0)),
        null
    )
    
    /**
     * Built with FactoryProducer(5) and an owner supplier that also returns this fragment.
     */
    val sharedViewModel: PropViewModel by createViewModelLazy(
        this,
        PropViewModel::class,
        ViewModelStoreProducer(21, FragmentOwnerGetter(this, 1)),
        FactoryProducer(5)
    )
    
    /**
     * Assigned in onViewCreated only when the binding is present. RoomSelectCallback reads it, and
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var roomAdapter: RoomAdapter
    /**
     * Set from the prop_info argument before any wiring happens; FollowListCallback reads its
     * extraJson for the dialog message.
     */
    lateinit var propInfo: UserPropItem

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RoomSelectFragmentBinding {
        // The view is inflated without attaching to container.
        val layoutInflaterK =
            inflater.inflate(R.layout.fragment_room_select, container, false)
        // Each id is kept so its resource name can go into the exception. Views are checked in the
        // nested order below, and the first missing one throws NullPointerException.
        val id = R.id.list_empty_view
        val listEmptyView = ViewLookup.findChildViewById(R.id.list_empty_view, layoutInflaterK) as ListEmptyView?
        if (listEmptyView != null) {
            val id2 = R.id.et_search_input
            val etSearchInput = ViewLookup.findChildViewById(R.id.et_search_input, layoutInflaterK) as EditText?
            if (etSearchInput != null) {
                val id3 = R.id.iv_clear
                val ivClear = ViewLookup.findChildViewById(R.id.iv_clear, layoutInflaterK) as ImageView?
                if (ivClear != null) {
                    // iv_search, inn_listener and rlSearchContainer only have to exist; they are
                    // not stored in the binding.
                    val id4 = R.id.iv_search
                    if (ViewLookup.findChildViewById(R.id.iv_search, layoutInflaterK) as ImageView? !=
                        null
                    ) {
                        val id5 = R.id.inn_listener
                        if (ViewLookup.findChildViewById(R.id.inn_listener, layoutInflaterK) as LinearLayout? !=
                            null
                        ) {
                            val id6 = R.id.follow_list_layout
                            val refreshLayout =
                                ViewLookup.findChildViewById(R.id.follow_list_layout, layoutInflaterK) as SmartRefreshLayout?
                            if (refreshLayout != null) {
                                val id7 = R.id.rlSearchContainer
                                if (ViewLookup.findChildViewById(R.id.rlSearchContainer, layoutInflaterK) as RelativeLayout? !=
                                    null
                                ) {
                                    val id8 = R.id.recyclerView
                                    val recyclerView =
                                        ViewLookup.findChildViewById(R.id.recyclerView, layoutInflaterK) as RecyclerView?
                                    if (recyclerView != null) {
                                        val id9 = R.id.top_bar
                                        val topBar =
                                            ViewLookup.findChildViewById(R.id.top_bar, layoutInflaterK) as VgoTopBarTab?
                                        if (topBar != null) {
                                            val id10 = R.id.tvSearch
                                            val tvSearch =
                                                ViewLookup.findChildViewById(R.id.tvSearch, layoutInflaterK) as TextView?
                                            if (tvSearch != null) {
                                                // The root must be a LinearLayout for this cast.
                                                return RoomSelectFragmentBinding(
                                                    layoutInflaterK as LinearLayout,
                                                    listEmptyView,
                                                    etSearchInput,
                                                    ivClear,
                                                    refreshLayout,
                                                    recyclerView,
                                                    topBar,
                                                    tvSearch
                                                )
                                            }
                                            val resourceName =
                                                layoutInflaterK.resources.getResourceName(id10)
                                            throw NullPointerException(
                                                "Missing required view with ID: $resourceName"
                                            )
                                        }
                                        val resourceName2 =
                                            layoutInflaterK.resources.getResourceName(id9)
                                        throw NullPointerException(
                                            "Missing required view with ID: $resourceName2"
                                        )
                                    }
                                    val resourceName3 =
                                        layoutInflaterK.resources.getResourceName(id8)
                                    throw NullPointerException(
                                        "Missing required view with ID: $resourceName3"
                                    )
                                }
                                val resourceName4 = layoutInflaterK.resources.getResourceName(id7)
                                throw NullPointerException(
                                    "Missing required view with ID: $resourceName4"
                                )
                            }
                            val resourceName5 = layoutInflaterK.resources.getResourceName(id6)
                            throw NullPointerException(
                                "Missing required view with ID: $resourceName5"
                            )
                        }
                        val resourceName6 = layoutInflaterK.resources.getResourceName(id5)
                        throw NullPointerException("Missing required view with ID: $resourceName6")
                    }
                    val resourceName7 = layoutInflaterK.resources.getResourceName(id4)
                    throw NullPointerException("Missing required view with ID: $resourceName7")
                }
                val resourceName8 = layoutInflaterK.resources.getResourceName(id3)
                throw NullPointerException("Missing required view with ID: $resourceName8")
            }
            val resourceName9 = layoutInflaterK.resources.getResourceName(id2)
            throw NullPointerException("Missing required view with ID: $resourceName9")
        }
        val resourceName10 = layoutInflaterK.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName10")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a prop_info parcelable, the activity is finished and return skips all setup, so
        // propInfo is never read unassigned from here. The let block ends in an assignment and
        // yields Unit, so the elvis branch runs only when the argument is missing.
        arguments?.getParcelable<UserPropItem>("prop_info")?.let { propInfo ->
            this.propInfo = propInfo
        } ?: run {
            activity?.finish()
            return
        }

        // With no binding, neither the listeners nor the adapter are set up.
        this.binding?.run {
            // The top bar's start button uses code 0, which finishes the activity.
            ViewUtils.setOnSafeClickListener(topBar.imageButtonStart, RoomSelectCallback(this@RoomSelectFragment, 0))

            // The refresh layout's v0 gets a DispatchingCallback bound to this fragment.
            refreshLayout.v0 = DispatchingCallback(6, this@RoomSelectFragment)

            // The adapter must exist before the rooms observer is registered, because
            // RoomSelectCallback passes every list to it.
            roomAdapter = RoomAdapter(RoomAdapter.DIFF_CALLBACK as androidx.recyclerview.widget.DiffUtil.ItemCallback<com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo>, 0).apply {
                clickListener = TaggedCallback(22, this@RoomSelectFragment)
            }

            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                adapter = roomAdapter
            }

            etSearchInput.addTextChangedListener(MultiTextWatcher(9, this))

            // Code 0 searches with the trimmed input; code 1 clears the input and shows all rooms.
            ViewUtils.setOnSafeClickListener(tvSearch, SearchActionListener(this, this@RoomSelectFragment, 0))
            ViewUtils.setOnSafeClickListener(ivClear, SearchActionListener(this, this@RoomSelectFragment, 1))

        }

        // The observer is tied to viewLifecycleOwner, so updates stop along with the view. The
        // LiveData starts as an empty list, so the first delivery shows the empty view until a
        // fetch posts rooms.
        viewModel.rooms.observe(viewLifecycleOwner, FunctionObserver(RoomSelectCallback(this, 1)))
        // i() on the refresh layout is called last, once the adapter and observer are in place.
        binding?.refreshLayout?.i()
    }

    /**
     * Null once the binding is gone.
     */
    public override fun getTopBarView(): View? {
        return this.binding?.topBar
    }
}
