/*
 * Shows a TabLayout bound to a ViewPager2 under a themed top image and top bar, all taken from the
 * inflated binding. createBinding inflates the layout and checks its four required children.
 * onViewCreated then raises the pager's drag threshold, attaches the adapter, tab mediator and
 * listeners, loads a stored skin image and observes a ThemeViewModel whose store comes from the
 * activity. A PageChangeListener of kind 0 reacts when page 1 is selected: it logs the event and
 * asks the GameCenterFragment held in hostRef to refresh. resetToFirstTab and onResume share
 * needsRefresh, so a reset that arrives before the view exists is carried out on the next resume
 * by launching SelectTabPageSuspend.
 */
package app.home

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding2.DiscoverTabBinding
import app.config2.FbConfigManager
import coroutines.CoroutineLauncher
import app.dispatch.CallbackDispatcher
import app.dispatch.FunctionObserver
import app.gamecenter.GameCenterFragment
import app.norsatia.ThemeViewModel
import app.ui.base.BaseFragmentV1
import app.ui.base.ResultCallback
import app.util2.AppPreferences
import app.util2.AppUtils as ContextHolder
import app.viewmodel.FragmentViewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.widget.widget.view.VImageView
import java.lang.ref.SoftReference

class DiscoverTabFragment :
    BaseFragmentV1<DiscoverTabBinding>() {
    /**
     * Set by resetToFirstTab when there is no binding or view yet; onResume clears it and launches
     * the deferred page selection.
     */
    var needsRefresh: Boolean = false
    /**
     * Starts empty and may be cleared by the garbage collector, so every reader calls get() and
     * skips the refresh on null.
     */
    var hostRef: SoftReference<GameCenterFragment> = SoftReference<GameCenterFragment>(null)
    /**
     * Lazy, so the ViewModel is built on the first read of value; kind 0 supplies the activity's
     * store and kind 1 its default factory.
     */
    val viewModel: ViewModelLazy<ThemeViewModel> = FragmentViewModels.createLazy(
        this,
        ThemeViewModel::class,
        ActivityViewModelSource(this, 0),
        ActivityViewModelSource(this, 1)
    )
    /**
     * Stays true until an onResume actually launches the page selection, so the A/B check repeats
     * on each resume while the string is not "A".
     */
    var firstLoad: Boolean = true

    companion object {
        @JvmStatic
        fun setTabTextSize(tab: TabLayout.Tab?, selected: Boolean) {
            if (tab != null) {
                val customView = tab.customView
                if (customView != null) {
                    val textView = customView.findViewById<TextView?>(android.R.id.text1)
                    if (textView != null) {
                        val dimenId = if (selected) 2131165429 else 2131165428
                        val context = ContextHolder.appContext
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(dimenId))
                    }
                }
            }
        }
    }

    /**
     * With a live binding and view, this jumps to page index 1 without animation and refreshes the
     * host directly; otherwise it only raises needsRefresh for onResume to handle.
     */
    fun resetToFirstTab() {
        if (binding != null) {
            if (view != null) {
                binding!!.viewPager.setCurrentItem(1, false)
                val host: GameCenterFragment? = hostRef.get()
                host?.refreshGameMatch()
                return
            }
        }
        needsRefresh = true
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DiscoverTabBinding {
        val inflate = layoutInflater.inflate(2131558643, viewGroup, false)
        // missingId is updated before each lookup, so when a lookup fails it names that child;
        // e.g. if the frame is found but the tab layout is not, the exception reports the tab
        // layout's ID.
        var missingId = 2131362556
        val layout = ViewLookup.findChildViewById(2131362556, inflate) as FrameLayout?
        if (layout != null) {
            missingId = 2131364250
            val tabLayout = ViewLookup.findChildViewById(2131364250, inflate) as TabLayout?
            if (tabLayout != null) {
                missingId = 2131365368
                val pager = ViewLookup.findChildViewById(2131365368, inflate) as ViewPager2?
                if (pager != null) {
                    missingId = 2131365399
                    val imageView = ViewLookup.findChildViewById(2131365399, inflate) as VImageView?
                    if (imageView != null) {
                        // The root is cast to LinearLayout, so a layout with another root type
                        // throws ClassCastException here.
                        return DiscoverTabBinding(
                            inflate as LinearLayout,
                            layout,
                            tabLayout,
                            pager,
                            imageView
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(
            inflate.getResources().getResourceName(missingId)
        ))
    }

    override fun onResume() {
        super.onResume()
        // && binds tighter than ||, so needsRefresh alone is enough; otherwise the launch happens
        // only on the first load and only when the "ab_discover_default" string equals "A".
        if (needsRefresh || firstLoad && FbConfigManager.getAbTestString("ab_discover_default") == "A") {
            needsRefresh = false
            firstLoad = false
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            CoroutineLauncher.launch(lifecycleScope, null, null, SelectTabPageSuspend(this, null), 3)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var b: DiscoverTabBinding? = null
        val guideLoadingBinding = binding
        if (guideLoadingBinding != null) {
            b = guideLoadingBinding
            val viewPager2: ViewPager2 = b.viewPager
            // Scales a private field of the pager's inner RecyclerView by three via reflection
            try {
                val declaredField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                declaredField.setAccessible(true)
                val recyclerView = declaredField.get(viewPager2) as RecyclerView
                val declaredField2 = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                declaredField2.setAccessible(true)
                // For example, a slop of 8 px becomes 24 px, so a horizontal drag must travel
                // three times as far before the pager takes it. Any reflection failure is caught
                // and printed, and the default slop stays in place.
                declaredField2.set(recyclerView, (declaredField2.get(recyclerView) as Int) * 3)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The adapter must be set before attach, because TabLayoutMediator.attach throws if
            // the pager has no adapter.
            viewPager2.adapter = TabPagerAdapter(this, this)
            val tabStrategy = ResultCallback(this, 2, b)
            val tabLayout: TabLayout = b.tabLayout
            // autoRefresh is true, so the tabs are rebuilt when the adapter's data changes;
            // ResultCallback kind 2 configures each tab from the binding.
            TabLayoutMediator(tabLayout, viewPager2, true, tabStrategy)
                .attach()
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
            tabLayout.addOnTabSelectedListener(TabSelectionListener())
            viewPager2.registerOnPageChangeCallback(
                PageChangeListener(
                    0,
                    this
                )
            )
        }
        val guideLoadingBinding2 = binding
        if (guideLoadingBinding2 != null) {
            // Reading value forces the lazy ViewModel to be created at this point.
            viewModel.value
            // The !! throws if AppPreferences has not been initialised; when no skin value is
            // stored, the image load is skipped.
            val second = AppPreferences.instance!!.getString("app_theme_skin_top")
            if (second != null) {
                val topImage: VImageView = guideLoadingBinding2.topImage
                // The load is posted to the image view's message queue instead of running at once.
                topImage.post(ImageLoadRunnable(topImage, second, 0))
            }
            // Observing with viewLifecycleOwner ties the observer to this view's lifetime rather
            // than to the fragment's.
            viewModel.value.norsaTia
                .observe(
                    viewLifecycleOwner,
                    FunctionObserver(
                        CallbackDispatcher(7, guideLoadingBinding2)
                    )
                )
        }
    }

    /**
     * Returns null until the binding exists.
     */
    override fun getTopView(): View? {
        var topImage: VImageView? = null
        val guideLoadingBinding = binding
        if (guideLoadingBinding != null) {
            topImage = guideLoadingBinding.topImage
        }
        return topImage
    }

    override fun shouldFitSystemWindow(): Boolean {
        return true
    }

    override fun getRootView(): View? {
        return null
    }

    /**
     * Returns the binding's frame layout as the top bar, or null before the binding exists.
     */
    override fun getTopBarView(): View? {
        var topBar: FrameLayout? = null
        val guideLoadingBinding = binding
        if (guideLoadingBinding != null) {
            topBar = guideLoadingBinding.layout
        }
        return topBar
    }
}
