/*
 * Shows one tab of room events. It binds its layout by hand, sets up an event list and a
 * recommended-rooms list, and reads its tab category from the fragment arguments. onCreateView
 * must succeed first, because onViewCreated configures the views through the stored binding.
 * onViewCreated then observes four LiveData sources with the view lifecycle and starts the fetch
 * for its category. The adapters are fields that outlive the view, so onDestroyView detaches them
 * and their listeners before it drops the binding.
 */
package app.discover.list

import app.ui.dispatch3.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import props.PropsCallback
import com.google.firebase.messaging.q_2
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.vgo.R
import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment
import com.telvilia.widget.widget.ui.ListEmptyView
import app.log.LogUtil
import app.calculator.ObserverFunctionAdapter
import app.roomevent.RoomEventViewModel
import app.home.roomlist.RoomListAdapter
import app.adapter.SpacingItemDecoration
import app.util2.AppUtils
import views.ViewLookup

class RoomEventListFragment : BaseFragment() {
    var binding: e1_2? = null
    @get:JvmName("viewModelLazy")
    private val viewModel: RoomEventListViewModel by viewModels()
    private val parentViewModel: RoomEventViewModel by activityViewModels()
    /**
     * This adapter is created with the fragment, not the view, so it and its events survive when
     * the view is recreated.
     */
    val eventAdapter = RoomEventAdapter().apply { events = ArrayList() }
    val recommendAdapter: RoomListAdapter = RoomListAdapter()

    var initialized: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558719, container, false)
        // Each lookup records its id here first, so when a view is absent the exception names the
        // first missing one. For example, if the header exists but the LinearLayout does not, the
        // message names the second id.
        var missingId = 2131362360
        val headerView = ViewLookup.findChildViewById<View>(2131362360, view)
        if (headerView != null) {
            missingId = 2131363337
            val layout = ViewLookup.findChildViewById(2131363337, view) as LinearLayout?
            if (layout != null) {
                missingId = 2131364028
                val recommendList = ViewLookup.findChildViewById(2131364028, view) as RecyclerView?
                if (recommendList != null) {
                    missingId = 2131364036
                    val recyclerView = ViewLookup.findChildViewById(2131364036, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131365008
                        // This TextView only has to exist; the binding does not keep it.
                        if (ViewLookup.findChildViewById(2131365008, view) as TextView? != null) {
                            missingId = 2131365340
                            val emptyView = ViewLookup.findChildViewById(2131365340, view) as ListEmptyView?
                            if (emptyView != null) {
                                missingId = 2131365341
                                val secondEmptyView = ViewLookup.findChildViewById(2131365341, view) as ListEmptyView?
                                if (secondEmptyView != null) {
                                    val root = view as ConstraintLayout
                                    // view holder of this layout, type 17
                                    binding = e1_2(
                                        b = root, c = headerView, d = layout, e = recommendList,
                                        f = recyclerView, g = emptyView, h = secondEmptyView, a = 17
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven required views is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        initialized = false
        (binding?.f as RecyclerView?)?.adapter = null
        // The listener was built with this RecyclerView and binding, so clearing it and both
        // adapters keeps the long-lived adapters from holding the destroyed views.
        eventAdapter.listener = null
        (binding?.e as RecyclerView?)?.adapter = null
        recommendAdapter.onRoomItemClick = null
        binding = null
    }

    /**
     * Tells a RoomEventFragment parent that this child is now the current page; any other parent
     * is ignored.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as? RoomEventFragment)?.notifyCurrentChild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding
        if (b != null) {
            val recyclerView = b.f as RecyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            val category = getCategory()
            // Only the category 2 tab, which loads the user's own events, allows managing them. A
            // null category turns this off.
            eventAdapter.canManageEvents = category != null && category == 2
            // A null or unset parent value counts as not admin.
            eventAdapter.isRoomAdmin = parentViewModel.data.value as Boolean? ?: false
            eventAdapter.notifyDataSetChanged()
            eventAdapter.listener = q_2(this, recyclerView, eventAdapter, b, 10)
            recyclerView.adapter = eventAdapter

            val emptyBinding = binding
            if (emptyBinding != null) {
                // Both empty-state views get the same styling: a 100dp square icon, an 8dp gap
                // above the text, and 14sp text.
                val statusList = listOf(emptyBinding.g as ListEmptyView, emptyBinding.h as ListEmptyView)
                for (status in statusList) {
                    val icon = status.icon
                    val lp = icon.layoutParams as? LinearLayout.LayoutParams
                    if (lp != null) {
                        lp.width = AppUtils.dpToPxRoundedInt(100)
                        lp.height = AppUtils.dpToPxRoundedInt(100)
                        icon.layoutParams = lp
                    }

                    val tv = status.tv
                    val tvLp = tv.layoutParams as? LinearLayout.LayoutParams
                    if (tvLp != null) {
                        val context = AppUtils.appContext
                        // 8dp in pixels, rounded
                        tvLp.topMargin = h_2.e(h_2.g(context, "context").densityDpi, 160, 8f, 0.5f).toInt()
                        tv.layoutParams = tvLp
                    }
                    tv.textSize = 14f
                }
            }

            val recommendBinding = binding
            if (recommendBinding != null) {
                val recommendList = recommendBinding.e as RecyclerView
                recommendList.setHasFixedSize(true)
                recommendList.layoutManager = LinearLayoutManager(recommendList.context)
                val spacing = recommendList.resources.getDimensionPixelSize(R.dimen.vgo_dimen_16x)
                recommendList.addItemDecoration(SpacingItemDecoration(spacing, 1))
                // With no item animator, list updates redraw without change animations.
                recommendList.itemAnimator = null
                recommendAdapter.onRoomItemClick = PropsCallback(7, recommendList)
                recommendList.adapter = recommendAdapter
                recommendList.addOnScrollListener(ListScrollListener(0, this))
            }
        }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view registers fresh ones without duplicates.
        viewModel.eventList.observe(viewLifecycleOwner, ObserverFunctionAdapter(17, RoomEventUpdateHandler(this, 0)))
        viewModel.recommendRooms.observe(viewLifecycleOwner, ObserverFunctionAdapter(17, RoomEventUpdateHandler(this, 1)))
        viewModel.eventUpdate.observe(viewLifecycleOwner, ObserverFunctionAdapter(17, RoomEventUpdateHandler(this, 2)))
        parentViewModel.data.observe(viewLifecycleOwner, ObserverFunctionAdapter(17, RoomEventUpdateHandler(this, 3)))

        val category = getCategory()
        if (category != null) {
            // The category is stored before the fetch so that later reloads, such as the one after
            // a subscribe failure, and hasContent can read it.
            viewModel.category = category
            viewModel.fetchRoomEventList(category)
        }
    }

    fun reportH5LinkClick(item: UserEventInfo) {
        // Waiting is checked before in progress. Reviewing and all other events report code 3.
        val code = when {
            item.isWaiting -> "1"
            item.isInProgress -> "2"
            else -> "3"
        }
        val event = AnalyticsEvent("discover_activity_h5_link_click", 7)
        event.putString("code", code)
        event.putString("type", "1")
        event.report()
    }

    fun getCategory(): Int? {
        // Bundle.getInt returns 0 when the key is missing, so this is null only when the fragment
        // has no arguments, and a missing key selects category 0.
        val category = arguments?.getInt("category")
        if (category == null) {
            LogUtil.logError("RoomEventListFragment", "room event list category is null !")
        }
        return category
    }

    /** Shows [rooms], the recommended rooms of the empty square tab, in the recommendation list. */
    @Suppress("UNCHECKED_CAST")
    suspend fun watchRoom(rooms: List<*>) {
        loadRoomEvents(this, rooms as List<Any>)
    }

    fun getViewModel(): RoomEventListViewModel {
        return viewModel
    }

    // true when there are events, or recommended rooms on the square tab
    fun hasContent(): Boolean {
        val listViewModel = getViewModel()
        if (!listViewModel.eventList.value.isNullOrEmpty()) {
            return true
        }
        // Recommended rooms count only on the square tab. For example, on category 2 with no
        // events this returns false even if recommendations were loaded.
        if (listViewModel.category != 0) {
            return false
        }
        return !listViewModel.recommendRooms.value.isNullOrEmpty()
    }
}
