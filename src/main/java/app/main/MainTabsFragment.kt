package app.main

import android.animation.ObjectAnimator
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import app.banner2.BannerLongClickListener
import app.binding2.LotteryEntryBinding
import app.chatroom.mute.DispatchCallback
import app.config2.DispatchRunnable
import app.dispatch.BackPressCallback
import app.emotion.play.PanelPagerAdapter
import app.home.DiscoverTabFragment
import app.home.PageChangeListener
import app.home.roomlist.HomeFragment
import app.login.LocalUserRepository
import app.norsatia.FetchInvitedRewardJob
import app.norsatia.FetchNorsaTiaJob
import app.norsatia.FetchReturnInfoJob
import app.norsatia.ThemeViewModel
import app.ui.base.BaseFragmentV1
import app.util2.AppUtils
import com.bumptech.glide.RequestManager
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult
import com.telvilia.appbase.repository.theme.proto.SelectorIcon
import com.telvilia.vgo.R
import kotlinx.coroutines.launch
import app.media3.RedirectResolver
import java.lang.ref.SoftReference

/**
 * The main screen's page: five pages (home, discover, moments, messages, mine) in a pager driven by
 * the bottom tab strip, with the themed tab icons, the lottery entry over the home page, and the
 * invite reward and returning-user prompts.
 */
class MainTabsFragment : BaseFragmentV1<LotteryEntryBinding>() {

    /** Shared with the activity's other pages, so the theme is fetched once per main screen. */
    val themeViewModel: ThemeViewModel by ViewModelLazy(
        ThemeViewModel::class,
        { ActivityViewModelSource(this, 0).invoke() as ViewModelStore },
        { ActivityViewModelSource(this, 1).invoke() as ViewModelProvider.Factory }
    )

    /** When back was last pressed on the home page; a second press within 2 s leaves the app. */
    var resumeTimestamp: Long = 0L

    val onBackPressedCallback = BackPressCallback(8, this)

    /** The discover page, once the pager has created it. */
    var cachedFragmentRef: SoftReference<DiscoverTabFragment>? = null

    /** Set when the discover page is asked to load before it exists; served when it is created. */
    var pendingTabSelect = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LotteryEntryBinding =
        LotteryEntryBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        val viewPager = binding.viewPager
        viewPager.adapter = PanelPagerAdapter(this, this)
        viewPager.offscreenPageLimit = TAB_TITLES.size
        // Pages change only through the tab strip.
        viewPager.isUserInputEnabled = false
        viewPager.registerOnPageChangeCallback(PageChangeListener(9, this))

        val tabLayout = binding.tabLayout
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.customView = createTabView(tabLayout, position)
        }.attach()
        tabLayout.addOnTabSelectedListener(MineTabSelectedListener())
        // Home and moments react to a double tap on their tab (back to top or refresh).
        val doubleTapListener = DoubleTapTabListener(this)
        tabLayout.getTabAt(0)?.view?.setOnTouchListener(doubleTapListener)
        tabLayout.getTabAt(2)?.view?.setOnTouchListener(doubleTapListener)

        binding.entryView.visibility = if (shouldShowLotteryEntry()) View.VISIBLE else View.GONE
        binding.entryView.setOnClickListener { MainFragmentCallback(this, 2).invoke(null) }
        binding.entryView.setOnLongClickListener(BannerLongClickListener(1, this))

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        val owner = viewLifecycleOwner
        val themeCallback = DispatchCallback(null, 23, this)
        themeViewModel.norsaTia.observe(owner, Observer<GetNorsaTiaResult> { themeCallback.invoke(it) })
        themeViewModel.newUserInvitedReward.observe(owner, Observer { MainFragmentCallback(this, 0).invoke(it) })
        themeViewModel.returnUser.observe(owner, Observer { MainFragmentCallback(this, 3).invoke(it) })

        lifecycleScope.launch { FetchNorsaTiaJob(themeViewModel).run() }
        val uid = LocalUserRepository.currentUser?.id
        if (uid != null) {
            lifecycleScope.launch { FetchReturnInfoJob(uid, themeViewModel).run() }
        }
        // Reports the dark mode and starts the invite reward fetch once the page is laid out.
        view.post(DispatchRunnable(5, this))
    }

    override fun onResume() {
        super.onResume()
        onBackPressedCallback.isEnabled = true
    }

    private fun createTabView(parent: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_tab_item, parent, false)
        view.findViewById<ImageView>(R.id.iv_tab_icon)?.setImageResource(TAB_ICONS[position])
        view.findViewById<TextView>(R.id.dispatch_callback_text_view)?.setText(TAB_TITLES[position])
        return view
    }

    /** Loads a themed tab icon: the selected state first, then the normal one. */
    fun loadTabIcon(requestManager: RequestManager, imageView: ImageView?, icon: SelectorIcon?) {
        if (imageView == null || icon == null) return
        val selectedIconUrl = RedirectResolver.rewriteImageUrl(icon.selectedIconUrl)
        requestManager.load(selectedIconUrl).override(100, 100)
            .into(SelectorIconTarget(StateListDrawable(), requestManager, icon, imageView))
    }

    /** Fetches the reward the inviter's link gives a new user; the result shows as a dialog. */
    fun doFetchNewUserInvitedReward(invitedId: String) {
        lifecycleScope.launch { FetchInvitedRewardJob(invitedId, themeViewModel).run() }
    }

    /**
     * Shows the discover page on its games tab. If the pager has not created that page yet, the
     * request waits in pendingTabSelect and is served when the page is created.
     */
    fun jumpToGameCenter() {
        val binding = binding ?: return
        binding.viewPager.setCurrentItem(1, false)
        val discover = cachedFragmentRef?.get()
        if (discover != null) {
            discover.resetToFirstTab()
        } else {
            pendingTabSelect = true
        }
    }

    /** Shows page [tab]; a [subTab] is handed to the home page, which jumps to it when resumed. */
    fun openTab(tab: Int, subTab: String?) {
        val binding = binding ?: return
        if (subTab != null) {
            childFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
                ?.arguments?.putString("home_jump_position", subTab)
        }
        binding.viewPager.setCurrentItem(tab, false)
    }

    /** Lifts the view a little (up) or puts it back, animated. */
    fun animateTranslationY(view: View, up: Boolean) {
        val target = if (up) -AppUtils.dpToPxRoundedInt(8).toFloat() else 0f
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, target)
            .setDuration(200L)
            .start()
    }

    companion object {
        private val TAB_TITLES = intArrayOf(
            R.string.main_tab_home,
            R.string.main_tab_discover,
            R.string.main_tab_moments,
            R.string.main_tab_messages,
            R.string.main_tab_mine
        )

        private val TAB_ICONS = intArrayOf(
            R.drawable.dispatch_callback_icon_7,
            R.drawable.dispatch_callback_icon_3,
            R.drawable.dispatch_callback_icon_5,
            R.drawable.dispatch_callback_icon_6,
            R.drawable.dispatch_callback_icon_4
        )

        /** The lottery entry is for signed-in users only. */
        @JvmStatic
        fun shouldShowLotteryEntry(): Boolean = LocalUserRepository.currentUser != null
    }
}
