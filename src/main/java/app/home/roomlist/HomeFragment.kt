/*
 * Hosts the home screen's tab pager and notice carousel, and runs a one-shot stay timer while the
 * user is not in a room. createBinding inflates the layout and checks that each required child
 * view exists. onViewCreated rebuilds tabList, attaches the pager, tab layout and LiveData
 * observers, and onResume/onPause start and stop the timer through setTimer and clearTimer.
 * tabList is shared state: the page indices chosen in onViewCreated and the jump-argument lookup
 * in onResume both rely on its order. Once setTimer clears timerEnabled, onResume stops scheduling
 * for the rest of this instance's life.
 */
package app.home.roomlist

import android.content.SharedPreferences
import android.graphics.Color
import views.ViewLookup
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.result.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.binding.FriendItemBinding
import app.binding2.PagerContentBinding
import coroutines.CoroutineLauncher
import app.createroom.ui.ActivityOwnerProvider
import app.createroom.ui.CreateRoomEntryController
import app.emotion.play.PanelPagerAdapter
import app.home.HomeTimerTask
import app.home.ImageLoadRunnable
import app.home.PageChangeListener
import app.lifecycle.NoticeObserver
import app.log.LogUtil
import app.login.LocalUserRepository
import app.notice2.HomeCache
import app.notice2.ItemClickListener
import app.notice2.NoticeHolder
import app.props.ViewAction
import roomstate.RoomState
import app.room.inactive.FunctionObserver
import app.rennefen.ThemeImageUpdater
import app.norsatia.ThemeViewModel
import app.ui.base.BaseFragmentV1
import app.view.ViewUtils
import app.ui2.SwitchingCallback
import app.util2.AppPreferences
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import com.telvilia.widget.widget.WrapCircleIndicator
import com.telvilia.widget.widget.view.VImageView
import explore.fetchRegionConfigCoroutine
import kotlinx.coroutines.launch
import explore.StatusViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class HomeFragment : BaseFragmentV1<PagerContentBinding>() {
    /**
     * Created together with timerTask in setTimer and nulled together with it in clearTimer; at
     * most one pair is live at a time.
     */
    private var timer: Timer? = null
    lateinit var adapter: PanelPagerAdapter
    private var timerTask: TimerTask? = null
    /**
     * The initial contents are replaced in onViewCreated; a key's index in this list is the pager
     * position onResume jumps to.
     */
    val tabList = arrayListOf("related", "room")
    private var topBinding: FriendItemBinding? = null

    /**
     * Both the store and the factory come from ActivityOwnerProvider, with selectors 3 and 4;
     * onViewCreated reads it for the top skin image.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: ThemeViewModel by createViewModelLazy(
        ThemeViewModel::class,
        ActivityOwnerProvider(this, 3) as () -> ViewModelStore,
        ActivityOwnerProvider(this, 4) as () -> ViewModelProvider.Factory
    )

    /**
     * The store comes from OwnerStoreSupplier kind 1, which reads owner.viewModelStore from
     * ActivityOwnerProvider(this, 5); no factory is passed.
     */
    @Suppress("UNCHECKED_CAST")
    internal val noticeViewModel: TabViewModel by createViewModelLazy(
        TabViewModel::class,
        OwnerStoreSupplier(1, ActivityOwnerProvider(this, 5)) as () -> ViewModelStore,
        null
    )
    /**
     * Cleared by setTimer when today's notify count exceeds 3; nothing shown here sets it back to
     * true.
     */
    var timerEnabled = true

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PagerContentBinding {
        // Inflated without attaching to the container; the lookups below must all succeed, or the
        // method throws.
        val rootView = inflater.inflate(2131558796, container, false)
        // id tracks the view currently being checked, so the exception below names the first view
        // that is missing.
        var id = 2131362641
        val vgProductList = ViewLookup.findChildViewById(2131362641, rootView) as ConstraintLayout?
        if (vgProductList != null) {
            id = 2131362765
            val layoutTab = ViewLookup.findChildViewById(2131362765, rootView) as View?
            if (layoutTab != null) {
                val layoutTabBinding = FriendItemBinding.bind(layoutTab)
                // The slide widget, indicator and two text views are only checked for presence
                // here; onViewCreated finds them again from contentLayout.
                val carouselViewGroup = ViewLookup.findChildViewById(2131362778, rootView) as IconLinkSlideWidget?
                if (carouselViewGroup != null) {
                    val circleIndicator = ViewLookup.findChildViewById(2131362802, rootView) as WrapCircleIndicator?
                    if (circleIndicator != null) {
                        val textView2 = ViewLookup.findChildViewById(2131364759, rootView) as TextView?
                        if (textView2 != null) {
                            val textView = ViewLookup.findChildViewById(2131364760, rootView) as TextView?
                            if (textView != null) {
                                val myViewPager2 = ViewLookup.findChildViewById(2131365329, rootView) as ViewPager2?
                                if (myViewPager2 != null) {
                                    return PagerContentBinding(
                                        rootView as ConstraintLayout,
                                        vgProductList,
                                        layoutTabBinding,
                                        myViewPager2
                                    )
                                }
                                id = 2131365329
                            } else {
                                id = 2131364760
                            }
                        } else {
                            id = 2131364759
                        }
                    } else {
                        id = 2131362802
                    }
                } else {
                    id = 2131362778
                }
            }
        }
        // For example, if only the ViewPager2 is missing, id holds the pager's ID when control
        // reaches here, and its resource name goes into the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    internal fun setTimer() {
        // No timer is scheduled while RoomState holds room info.
        if (RoomState.roomStore.roomState.roomInfo != null) {
            return
        }
        val prefs = AppPreferences.instance!!
        val lastNotifyDay = prefs.getString("room_notify_daily_str")
        // Today's key uses the yyyy_MM_dd pattern in the default locale; the stored daily count
        // matters only when the stored day string equals it.
        val today = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())
        var useDefault = false
        if (lastNotifyDay == today) {
            val prefs2 = AppPreferences.instance!!
            // Daily notify limit reached: stop scheduling for this fragment.
            if ((prefs2.prefs as SharedPreferences).getInt("room_notify_daily_count", 0) > 3) {
                timerEnabled = false
                return
            }
        }
        val prefs3 = AppPreferences.instance!!
        var stayTime = (prefs3.prefs as SharedPreferences).getLong("home_tab_stay_time", 0L)
        // Delays below 90 s are raised to 90 s. A stored 30000 becomes 90000 with useDefault true;
        // a stored 120000 is used unchanged.
        if (stayTime == 0L || stayTime < 90000L) {
            useDefault = true
            stayTime = 90000L
        }
        // Cancels any pending schedule first, so repeated resumes never leave two tasks queued.
        if (this.timer != null || this.timerTask != null) {
            clearTimer()
        }
        this.timer = Timer()
        val task = HomeTimerTask(3, this)
        this.timerTask = task
        val timer = this.timer
        if (timer != null) {
            // Timer.schedule(task, delay) runs the task once after stayTime milliseconds; it does
            // not repeat.
            timer.schedule(task, stayTime)
        }
        LogUtil.debug("HomeFragment", "setTimer left time：" + stayTime + ", use default " + useDefault)
    }

    internal fun clearTimer() {
        if (this.timerTask != null) {
            // The task is cancelled first, then the timer thread; purge drops cancelled tasks from
            // the timer's queue.
            this.timerTask!!.cancel()
        }
        if (this.timer != null) {
            this.timer!!.cancel()
        }
        if (this.timer != null) {
            this.timer!!.purge()
        }
        // Nulling both fields makes the next setTimer start with a fresh Timer.
        this.timerTask = null
        this.timer = null
        LogUtil.debug("HomeFragment", "clearTimer")
    }

    override fun onPause() {
        super.onPause()
        clearTimer()
    }

    override fun onResume() {
        super.onResume()
        // The timer is restarted on every resume because onPause always clears it.
        if (timerEnabled) {
            setTimer()
        }
        // The event list is refetched only if the cache is empty and the last fetch was more than
        // 60 s ago. With a fetch 45 s ago nothing happens; with one 61 s ago it refetches.
        if ((HomeCache.eventList as Collection<*>).isEmpty() &&
            System.currentTimeMillis() - HomeCache.lastFetchTime > 60000L
        ) {
            HomeCache.fetchEventList()
        }
        val arguments = getArguments()
        if (arguments != null) {
            // The jump target is a tab key such as "room", not an index.
            val lastPosition = arguments.getString("home_jump_position")
            if (lastPosition != null) {
                LogUtil.debug("HomeFragment", "handleJumpFromArguments: " + lastPosition)
                val index = tabList
                // This is -1 when the key is not in the current list, for example "newUserRoom"
                // when no new-user strategy is set.
                val indexOf = index.indexOf(lastPosition)
                if (indexOf >= 0) {
                    val binding = binding
                    if (binding != null) {
                        // Passing false jumps straight to the page without a smooth scroll.
                        binding.viewPager.setCurrentItem(indexOf, false)
                    }
                    val bundle = getArguments()
                    if (bundle != null) {
                        // Removing the argument stops later resumes from jumping again. A key that
                        // is not found stays in the arguments, so the warning repeats on every
                        // resume.
                        bundle.remove("home_jump_position")
                    }
                } else {
                    LogUtil.warn("HomeFragment", "Tab " + lastPosition + " not found in defaultTabList: " + index)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is wired if the binding is absent.
        val binding = this.binding ?: return
        val topBinding = FriendItemBinding.bind(binding.tabBinding.root as ConstraintLayout)
        this.topBinding = topBinding
        val flRoomContainer = topBinding.ivMyRoom as ImageView
        val context = requireContext()
        // The controller is built on the my-room image with this fragment; no reference to it is
        // kept here.
        CreateRoomEntryController(flRoomContainer, this, context, this)
        adapter = PanelPagerAdapter(this, this)
        val binding2 = this.binding
        if (binding2 != null) {
            val tabLayoutBinding = FriendItemBinding.bind(binding2.rootView)
            val viewPagerAdapter = tabLayoutBinding.tabLayout as TabLayout
            viewPagerAdapter.setSelectedTabIndicatorColor(Color.WHITE)
            viewPagerAdapter.addOnTabSelectedListener(TabTextSizeListener(this))
            // The list is rebuilt in page order: "related", then "newUserRoom" if a strategy is
            // active, then "room".
            tabList.clear()
            tabList.add("related")
            val instance = LocalUserRepository
            val currentUid = instance.getCurrentUid()
            // The strategy is stored per uid and defaults to 0; with no current uid it is 0, so
            // the new-user tab is left out.
            val newUserStrategy = if (currentUid != null) {
                val prefs3 = AppPreferences.instance!!
                (prefs3.prefs as SharedPreferences).getInt("new_user_square_strategy-" + currentUid, 0)
            } else {
                0
            }
            // Any positive strategy value is handed to the adapter and adds the middle tab.
            if (newUserStrategy > 0) {
                adapter.payload = newUserStrategy
                tabList.add("newUserRoom")
            }
            tabList.add("room")
            val viewPager = binding2.viewPager
            viewPager.adapter = adapter
            if (newUserStrategy > 0) {
                val currentUid2 = instance.getCurrentUid()
                val showNewUserSquare = if (currentUid2 != null) {
                    val prefs2 = AppPreferences.instance!!
                    (prefs2.prefs as SharedPreferences).getBoolean("home_tab_display_new_user_square-" + currentUid2, false)
                } else {
                    false
                }
                if (showNewUserSquare) {
                    // With the new-user tab, position 1 is "newUserRoom" and 2 is "room". Without
                    // it, position 1 in the branch below is "room".
                    viewPager.setCurrentItem(1, false)
                } else {
                    viewPager.setCurrentItem(2, false)
                }
            } else {
                viewPager.setCurrentItem(1, false)
            }
            // The TabLayoutMediator is attached after the adapter and the initial page are set, so
            // tabs are created for the finished list.
            TabLayoutMediator(viewPagerAdapter, viewPager, true, SwitchingCallback(11, this)).attach()
            viewPager.registerOnPageChangeCallback(PageChangeListener(15, this))
        }
        @Suppress("UNCHECKED_CAST")
        val statusViewModel = createViewModelLazy(
            StatusViewModel::class,
            OwnerStoreSupplier(0, ActivityOwnerProvider(this, 2)) as () -> ViewModelStore
        )
        val statusVm = statusViewModel.value
        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared, not
        // when this view is destroyed.
        statusVm.viewModelScope.launch { fetchRegionConfigCoroutine(statusVm) }
        val liveData = statusViewModel.value.displayTabInfo
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        liveData.observe(viewLifecycleOwner, FunctionObserver(16, HomeActionHandler(this, 1)))
        val liveData2 = noticeViewModel.data
        liveData2.observe(viewLifecycleOwner, FunctionObserver(16, HomeActionHandler(this, 2)))
        val topBinding2 = this.topBinding
        if (topBinding2 != null) {
            ViewUtils.setOnSafeClickListener(topBinding2.topBack as ImageView, HomeActionHandler(this, 0))
        }
        val tgChangePhone = this.topBinding
        if (tgChangePhone != null) {
            val tgThemeChangePhone = tgChangePhone.bottomIv as VImageView
            // Reading viewModel here creates it if it does not yet exist. The saved top skin key
            // is posted, so the image loads on the UI thread after the view is attached.
            val topkey = viewModel.let {
                AppPreferences.instance!!.getString("app_theme_skin_top")
            }
            if (topkey != null) {
                tgThemeChangePhone.post(ImageLoadRunnable(tgThemeChangePhone, topkey, 7))
            }
            val themeLiveData = viewModel.norsaTia
            themeLiveData.observe(viewLifecycleOwner, FunctionObserver(16, ThemeImageUpdater(tgThemeChangePhone, 1)))
        }
        val noticeLayout = binding.contentLayout
        val slideWidget = noticeLayout.findViewById<IconLinkSlideWidget>(2131362778)
        val indicator = noticeLayout.findViewById<WrapCircleIndicator>(2131362802)
        val textView = noticeLayout.findViewById<TextView>(2131364760)
        // The !! makes a missing text view throw right away instead of failing later.
        val textView2 = noticeLayout.findViewById<TextView>(2131364759)!!
        // On API 28 and up this uses weight 900, not italic; older versions fall back to style 1,
        // which is Typeface.BOLD.
        textView2.setTypeface(
            if (Build.VERSION.SDK_INT >= 28) {
                Typeface.create(textView2.getTypeface(), 900, false)
            } else {
                Typeface.create(textView2.getTypeface(), 1)
            }
        )
        slideWidget.setIndicator(indicator!!)
        indicator.setOnPageSelected(ViewAction(textView2, 3))
        slideWidget.onItemClickListener = ItemClickListener()
        val noticeLiveData = HomeCache.publicEventLiveData
        val noticeHolder = NoticeHolder(noticeLayout, indicator, textView, textView2, slideWidget)
        // This LiveData is observed with the fragment itself as lifecycle owner.
        noticeLiveData.observe(this, NoticeObserver(noticeHolder))
    }

    override fun shouldFitSystemWindow(): Boolean {
        return true
    }

    override fun getRootView(): View? {
        return null
    }

    /**
     * Returns the skin image inside the tab bar, or null when the binding is null.
     */
    override fun getTopView(): View? {
        val binding = this.binding
        if (binding != null) {
            val viewBinding = binding.tabBinding
            if (viewBinding != null) {
                return viewBinding.bottomIv as VImageView
            }
        }
        return null
    }

    /**
     * Returns the tab bar's root layout under the same null rules as getTopView.
     */
    override fun getTopBarView(): View? {
        val binding = this.binding
        if (binding != null) {
            val viewBinding = binding.tabBinding
            if (viewBinding != null) {
                return viewBinding.root as ConstraintLayout
            }
        }
        return null
    }
}
