/*
 * Runs the medal management screen: a personal and a room slot grid, a tab pager, and a top bar
 * with an added text label. onViewCreated first builds the two MedalSlotManager instances, then
 * registers view-lifecycle observers on the activity-scoped MedalViewModel and starts the data
 * loads in viewModelScope. saveSelectedMedals sends only the grids whose manager reports dirty,
 * one request per grid. It reports each outcome through Event values posted to the view model and
 * a toast. Creating the binding checks every required child view and fails with the resource name
 * of the first one missing.
 */
package medal

import app.util2.AppUtils
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.adapter.MultiViewAdapter
import app.binding2.ActionDispatcher
import app.binding2.FragmentMedalTabsBinding
import app.drag.ItemTouchCallback
import app.util4.ErrorHandler
import app.event.Event
import app.family.ViewLayoutRunnable
import app.home.PageChangeListener
import app.log.LogUtil
import app.login.LocalUserRepository
import app.moment.topic.TopicPagerAdapter
import app.net.error.ApiSuccess
import app.calculator.ObserverFunctionAdapter
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.ui.base.BaseFragmentV1
import app.util2.dp
import app.util2.dpToPxRoundedInt as dpToPxRoundedValue
import app.view.setOnSafeClickListener
import app.webcache.DelegatingCallback
import medal.request.ActivateMedal
import medal.request.ActivateRoomMedal
import medal.request.GetUserMedalWall
import medalslot.MedalSlotManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.medal.proto.ActiveMedalReq
import com.telvilia.appbase.repository.medal.proto.ActiveMedalResult
import com.telvilia.appbase.repository.medal.proto.ActiveRoomMedalReq
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsReq
import com.telvilia.appbase.repository.medal.proto.GetUserMedalSlotInfoResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import com.telvilia.widget.widget.topbar.VgoTopBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MedalTabFragment : BaseFragmentV1<FragmentMedalTabsBinding>() {
    /**
     * Assigned only in onViewCreated, and only when the binding exists. Reading it before then, as
     * saveSelectedMedals does, throws UninitializedPropertyAccessException.
     */
    lateinit var personalMedalSlotComponent: MedalSlotManager
    lateinit var roomMedalSlotComponent: MedalSlotManager
    /**
     * Null until onViewCreated creates the label and adds it to the top bar.
     */
    var manageView: TextView? = null
    val viewModel: MedalViewModel by activityViewModels()
    /**
     * Counts the grids queued by the latest save. It is reset to 0 and raised once per dirty grid,
     * so it stays between 0 and 2.
     */
    var selectedSlotCount = 0

    /** The top bar's label, shown only while a slot list has unsaved changes. */
    val changedHint: View? get() = manageView

    /** A tap on the top bar's label: the edited slot lists are saved. */
    fun onBackClick() = saveSelectedMedals()
    /**
     * Shows loading, then builds slot lists only for dirty grids and launches an independent
     * request for each one. With neither grid dirty, only the loading call and the counter reset
     * happen.
     */
    fun saveSelectedMedals() {
        showLoading(false, null, null)
        selectedSlotCount = 0
        // The personal save also logs an analytics event whose quantity is the number of walls
        // built. For example, four built walls log quantity 4. The room save logs nothing.
        val slots1 = if (personalMedalSlotComponent.dirty) {
            selectedSlotCount += 1
            (personalMedalSlotComponent.adapter as MultiViewAdapter).buildMedalWalls()
                .also {
                    val event = AnalyticsEvent("medal_system_save", 7)
                    event.putInt(it.size, "quantity")
                    Analytics.logEvent(event)
                }
        } else null
        val slots2 = if (roomMedalSlotComponent.dirty) {
            selectedSlotCount += 1
            (roomMedalSlotComponent.adapter as MultiViewAdapter).buildMedalWalls()
        } else null

        // Both requests are launched in the view model's scope, not the view's, so they run
        // concurrently and can still finish after this view is gone.
        if (slots1 != null) {
            viewModel.viewModelScope.launch {
                val request = BaseRequest(ActiveMedalReq(slots1))
                // The result is matched by type. On ApiSuccess the payload is cast to
                // ActiveMedalResult, and any other payload type would throw ClassCastException.
                when (val result = com.facebook.imagepipeline.nativecode.b_2.o(
                    Dispatchers.IO,
                    "activeMedal",
                    ActivateMedal(request, null)
                )) {
                    is ApiSuccess -> {
                        val data = result.data as ActiveMedalResult
                        // postValue can be called from any thread. The posted Event carries the
                        // server's success flag.
                        viewModel.activeMedal.postValue(Event(data.success))
                        AppUtils.postShortToastRes(R.string.personal_medal_wall_toast_save)
                    }
                    else -> {
                        // Any non-success result posts false, logs the result and shows an error
                        // toast.
                        viewModel.activeMedal.postValue(Event(false))
                        LogUtil.debug("MedalViewModel", "activeMedal failed: $result")
                        ErrorHandler.toastResult(result)
                    }
                }
            }
        }
        if (slots2 != null) {
            viewModel.viewModelScope.launch {
                // Without a current user or room id the coroutine ends here, with no request, no
                // posted event and no toast.
                val roomId = LocalUserRepository.currentUser?.roomId ?: return@launch
                val request = BaseRequest(ActiveRoomMedalReq(roomId, slots2))
                when (val result = com.facebook.imagepipeline.nativecode.b_2.o(
                    Dispatchers.IO,
                    "activeRoomMedal",
                    ActivateRoomMedal(request, null)
                )) {
                    is ApiSuccess -> {
                        // Room saves return a BooleanResult rather than an ActiveMedalResult.
                        val data = result.data as BooleanResult
                        viewModel.activeRoomMedal.postValue(Event(data.success))
                        AppUtils.postShortToastRes(R.string.personal_medal_wall_toast_save)
                    }
                    else -> {
                        viewModel.activeRoomMedal.postValue(Event(false))
                        LogUtil.debug("MedalViewModel", "activeRoomMedal failed: $result")
                        ErrorHandler.toastResult(result)
                    }
                }
            }
        }
    }

    /**
     * GONE removes the slot panel from layout entirely, so the views around it reclaim its space.
     */
    fun setSlotPanelVisible(visible: Boolean) {
        binding?.actionDispatcher?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Lookups are nested in a fixed order: btn_back, include, the four children inside include,
     * then the grids, tab layout, top bar, divider and pager. The first one missing decides which
     * resource name is thrown.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMedalTabsBinding {
        val root = inflater.inflate(R.layout.fragment_medal_tabs, container, false)
        val btnBack = ViewBindings.findChildViewById<FrameLayout>(root, R.id.btn_back)
        if (btnBack != null) {
            val include = ViewBindings.findChildViewById<View>(root, R.id.include)
            if (include != null) {
                val imageView = ViewBindings.findChildViewById<ImageView>(include, R.id.imageView)
                if (imageView != null) {
                    val tvConfirm = ViewBindings.findChildViewById<TextView>(include, R.id.tv_confirm)
                    if (tvConfirm != null) {
                        val dividerBottom = ViewBindings.findChildViewById<View>(include, R.id.divider_bottom)
                        if (dividerBottom != null) {
                            val dividerTop = ViewBindings.findChildViewById<View>(include, R.id.divider_top)
                            if (dividerTop != null) {
                                // Builds the panel binding from the include root and its two
                                // dividers. The value 10 is passed through as is.
                                val actionDispatcher = ActionDispatcher(
                                    include as ConstraintLayout,
                                    dividerBottom,
                                    dividerTop,
                                    10
                                )
                                val rvPersonalMedals =
                                    ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_personal_medals_grid)
                                if (rvPersonalMedals != null) {
                                    val rvRoomMedals =
                                        ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_room_medals_grid)
                                    if (rvRoomMedals != null) {
                                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tab_layout)
                                        if (tabLayout != null) {
                                            val topBar =
                                                ViewBindings.findChildViewById<VgoTopBar>(root, R.id.topBar)
                                            if (topBar != null) {
                                                val vDivider =
                                                    ViewBindings.findChildViewById<View>(root, R.id.v_divider)
                                                if (vDivider != null) {
                                                    val vpTabContent =
                                                        ViewBindings.findChildViewById<ViewPager2>(root, R.id.vp_tab_content)
                                                    if (vpTabContent != null) {
                                                        return FragmentMedalTabsBinding(
                                                            root as LinearLayout,
                                                            actionDispatcher,
                                                            rvPersonalMedals,
                                                            rvRoomMedals,
                                                            tabLayout,
                                                            topBar,
                                                            vDivider,
                                                            vpTabContent
                                                        )
                                                    }
                                                    val i = R.id.vp_tab_content
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            root.resources.getResourceName(i)
                                                        )
                                                    )
                                                }
                                                val i2 = R.id.v_divider
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        root.resources.getResourceName(i2)
                                                    )
                                                )
                                            }
                                            val i3 = R.id.topBar
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    root.resources.getResourceName(i3)
                                                )
                                            )
                                        }
                                        val i4 = R.id.tab_layout
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                root.resources.getResourceName(i4)
                                            )
                                        )
                                    }
                                    val i5 = R.id.rv_room_medals_grid
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            root.resources.getResourceName(i5)
                                        )
                                    )
                                }
                                val i6 = R.id.rv_personal_medals_grid
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        root.resources.getResourceName(i6)
                                    )
                                )
                            }
                            // Failures for views inside include resolve the name through
                            // include.resources rather than root.resources.
                            val i7 = R.id.divider_top
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    include.resources.getResourceName(i7)
                                )
                            )
                        }
                        val i8 = R.id.divider_bottom
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                include.resources.getResourceName(
                                    i8
                                )
                            )
                        )
                    }
                    val i9 = R.id.tv_confirm
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            include.resources.getResourceName(
                                i9
                            )
                        )
                    )
                }
                val i10 = R.id.imageView
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        include.resources.getResourceName(
                            i10
                        )
                    )
                )
            }
            val i11 = R.id.include
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        i11
                    )
                )
            )
        }
        val i12 = R.id.btn_back
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    i12
                )
            )
        )
    }

    /**
     * Order matters here. The managers must exist before the observers and the drag helper use
     * them, and the pager adapter must be set before the mediator attaches and before any jump to
     * a page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One callback instance is shared by both slot managers.
        val adapterCallback = DelegatingCallback(this)
        // Init medal slot components
        val b = binding
        // When the binding is null the managers stay unassigned, so the later code that reads them
        // depends on this branch having run.
        if (b != null) {
            personalMedalSlotComponent = MedalSlotManager(this, b.rvPersonalMedalsGrid).apply {
                this.callback = adapterCallback
            }
            roomMedalSlotComponent = MedalSlotManager(this, b.rvRoomMedalsGrid).apply {
                this.callback = adapterCallback
            }
        }
        // All observer registrations
        viewModel.personalSlots.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, MedalPageCallback(this, 3)))
        viewModel.roomSlots.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, MedalPageCallback(this, 4)))
        viewModel.usableMedals.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, MedalPageCallback(this, 5)))
        viewModel.roomDorvoLia.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, MedalPageCallback(this, 6)))
        viewModel.roomOwnMedals.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, MedalPageCallback(this, 7)))
        viewModel.personalOwnMedals.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, MedalPageCallback(this, 8)))
        viewModel.roomDorvoLiaLoaded.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, MedalPageCallback(this, 9)))

        // Data loading coroutines
        viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.fetchOwnMedals() }
        viewModel.viewModelScope.launch {
            val request = BaseRequest(GetUserAllMedalsReq(LocalUserRepository.getCurrentUid()))
            when (val result = com.facebook.imagepipeline.nativecode.b_2.o(
                Dispatchers.IO,
                "getUserDorvoLia",
                GetUserMedalWall(request, null)
            )) {
                is ApiSuccess -> {
                    LogUtil.debug("MedalViewModel", "getUserDorvoLia success: $result")
                    // A null list from the server is treated as empty.
                    val data = (result.data as GetUserMedalSlotInfoResult).dorvoLiaInfos ?: emptyList()
                    viewModel.dorvoLia.postValue(data)
                    // True only when at least six entries arrive and the sixth one, at index 5, is
                    // locked. Five entries give false, and six entries with data[5].lock set give
                    // true. The size check keeps index 5 in range.
                    viewModel.dorvoLiaLocked.postValue(data.size > 5 && data[5].lock)
                }
                else -> {
                    LogUtil.debug("MedalViewModel", "getUserDorvoLia false: $result")
                    // On failure, dorvoLia and dorvoLiaLocked keep whatever values they already
                    // had.
                    ErrorHandler.toastResult(result)
                }
            }
        }
        viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.fetchRoomOwnMedals() }
        viewModel.viewModelScope.launch { viewModel.fetchRoomDorvoLia() }

        // Setup top bar button
        val b2 = binding
        if (b2 != null) {
            // The end button appears only if the top bar provides one. It gets an icon, 5 dp of
            // vertical padding and a click callback.
            val topBar = b2.topBar.imageButtonEnd
            if (topBar != null) {
                with(topBar) {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_faq)
                    setPadding(0, 5.dpToPxRoundedValue(), 0, 5.dpToPxRoundedValue())
                    setOnSafeClickListener(MedalPageCallback(this@MedalTabFragment, 10))
                }
            }
        }

        // Setup manage text view
        val textView = TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = 8.dp
            }
            setText(R.string.vb_manage)
            setTextColor(Color.WHITE)
            setOnSafeClickListener(MedalPageCallback(this@MedalTabFragment, 0))
            visibility = View.INVISIBLE
        }
        manageView = textView
        binding?.topBar?.endContainer?.addView(textView, 0)
        // The pager adapter uses the child fragment manager and this fragment's lifecycle. The
        // value 3 is passed through as is.
        binding?.vpTabContent?.adapter = TopicPagerAdapter(childFragmentManager, lifecycle, 3)
        binding?.vpTabContent?.registerOnPageChangeCallback(
            PageChangeListener(10, this@MedalTabFragment)
        )
        // Drag-to-reorder is attached to the personal grid only, using that manager's adapter. The
        // room grid gets no touch helper.
        binding?.rvPersonalMedalsGrid?.let { rv ->
            val medalSlotManager = personalMedalSlotComponent.adapter as MultiViewAdapter
            ItemTouchCallback(medalSlotManager).let { callback ->
                ItemTouchHelper(callback).attachToRecyclerView(rv)
            }
        }
        binding?.let { b3 ->
            val configurator = com.google.firebase.crashlytics.internal.common.A_2(12, this)
            val tabLayout = b3.tabLayout
            // With autoRefresh true, the tabs follow later changes to the pager adapter.
            TabLayoutMediator(tabLayout, b3.vpTabContent, true, configurator).attach()
        }
        // With jumpRoomMedal set, the pager opens on page index 1 without animation and the slot
        // panel is hidden. ViewPager2 ignores setCurrentItem without an adapter, so this has to
        // come after the adapter is set.
        if (arguments?.getBoolean("jumpRoomMedal", false) == true) {
            binding?.vpTabContent?.setCurrentItem(1, false)
            setSlotPanelVisible(false)
        }
        // The tab listener is added after the mediator has created the tabs.
        binding?.tabLayout?.addOnTabSelectedListener(MedalTabListener(this@MedalTabFragment))
        // Setup panel visibility
        (binding?.actionDispatcher?.target as ConstraintLayout?)?.let { view ->
            view.post(ViewLayoutRunnable(view, 1))
        }
    }
}
