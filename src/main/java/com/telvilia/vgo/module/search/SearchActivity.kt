/*
 * Builds a search screen. onCreate inflates the layout, checks that each required child view
 * exists and wraps them in a binding. It then links a TabLayout to a ViewPager2 and attaches a
 * text watcher, a tab listener and click handlers. The binding is lateinit, so every member that
 * reads it needs onCreate to have finished. setKeyword fills the input programmatically and hands
 * the keyword, with the selected tab index, to the activity-scoped SearchViewModel.
 */
package com.telvilia.vgo.module.search

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.e1_2
import androidx.viewpager2.widget.ViewPager2
import app.image.BaseActivity
import app.obvania.ObvaNiaCenter as RoomBroadcastPresenter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.widget.widget.topbar.VgoTopBarTab
import app.common.util.PictureFileUtils as ResumeHooks
import app.log.LogUtil
import app.moment.topic.TopicPagerAdapter as FragmentTabAdapter
import app.elnodex.RecommendRoomFloatingView
import search.MultiTextWatcher
import search.SearchAction
import search.SearchTabSelectedListener
import search.SearchViewClickHandler
import search.SearchViewModel
import app.diff.ListenerAdapter as TabConfigStrategy
import app.view.ViewUtils
import views.ViewLookup

class SearchActivity : BaseActivity() {
    /**
     * Reads the lateinit binding, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getTopInsetView(): View = binding.g as VgoTopBarTab

    var editable: Editable? = null
    lateinit var binding: e1_2
    /**
     * Created lazily on first access and scoped to this activity, so the same SearchViewModel
     * survives configuration changes such as rotation.
     */
    val viewModel by viewModels<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching; setContentView below attaches the root,
        // so the view is not added twice.
        val rootView = layoutInflater.inflate(2131559276, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362443
        val etSearchInput = ViewLookup.findChildViewById(2131362443, rootView) as EditText?
        if (etSearchInput != null) {
            missingId = 2131362993
            val ivClear = ViewLookup.findChildViewById(2131362993, rootView) as ImageView?
            if (ivClear != null) {
                missingId = 2131363240
                // This view must exist, but the found reference is not kept or passed to the
                // binding.
                if (ViewLookup.findChildViewById(2131363240, rootView) as ImageView? != null) {
                    missingId = 2131364263
                    val tabLayout = ViewLookup.findChildViewById(2131364263, rootView) as TabLayout?
                    if (tabLayout != null) {
                        missingId = 2131364328
                        val topBarTab = ViewLookup.findChildViewById(2131364328, rootView) as VgoTopBarTab?
                        if (topBarTab != null) {
                            missingId = 2131365079
                            val tvSearch = ViewLookup.findChildViewById(2131365079, rootView) as TextView?
                            if (tvSearch != null) {
                                missingId = 2131365372
                                val viewPager = ViewLookup.findChildViewById(2131365372, rootView) as ViewPager2?
                                if (viewPager != null) {
                                    // The root must be a LinearLayout; any other type fails here
                                    // with a ClassCastException, not with the missing-view error.
                                    val root = rootView as LinearLayout
                                    binding = e1_2(root, etSearchInput, ivClear, tabLayout, topBarTab, tvSearch, viewPager, 26)
                                    setContentView(root)
                                    applyWindowInsets(binding.b as LinearLayout)
                                    (binding.h as ViewPager2).adapter = FragmentTabAdapter(this, 1)
                                    // attach() has to come after the adapter is set, because
                                    // TabLayoutMediator throws IllegalStateException when the
                                    // ViewPager2 has no adapter; true makes the tabs rebuild when
                                    // the adapter's data changes.
                                    TabLayoutMediator(binding.f as TabLayout, binding.h as ViewPager2, true, TabConfigStrategy(5, this)).attach()
                                    (binding.f as TabLayout).setSelectedTabIndicatorColor(Color.WHITE)
                                    (binding.f as TabLayout).addOnTabSelectedListener(SearchTabSelectedListener(this))
                                    (binding.c as EditText).addTextChangedListener(MultiTextWatcher(0, this))
                                    ViewUtils.setOnSafeClickListener(binding.d as TextView, SearchViewClickHandler(this, 0))
                                    ViewUtils.setOnSafeClickListener(binding.e as ImageView, SearchViewClickHandler(this, 1))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of the first
        // absent view, and its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        ResumeHooks.getInstance()
        RoomBroadcastPresenter.bindActivity(this)
        // Lazily creates the shared floating view instance.
        if (RecommendRoomFloatingView.current == null) {
            synchronized(RecommendRoomFloatingView::class.java) {
                if (RecommendRoomFloatingView.current == null) {
                    RecommendRoomFloatingView.current = RecommendRoomFloatingView()
                }
            }
        }
        val recommendRoomFloatingView = RecommendRoomFloatingView.current!!
        recommendRoomFloatingView.detachFromActivity(this)
        com.facebook.imagepipeline.nativecode.b_2.l().detachFromActivity(this)
    }

    fun setKeyword(string : String){
        (binding.c as EditText).setText(string)
        // Puts the cursor after the last character; for "abc" the index is 3, the end of the new
        // text.
        setCursorPosition(string.length)
        (binding.c as EditText).clearFocus()
        // The action carries the index of the tab selected at this moment together with the
        // keyword.
        viewModel.dispatch(SearchAction((binding.f as TabLayout).selectedTabPosition, string))
    }

    fun setCursorPosition(index: Int) {
        // EditText.setSelection throws IndexOutOfBoundsException for an index past the text
        // length; that is caught and logged instead of crashing the activity.
        try {
            (binding.c as EditText).setSelection(index)
        } catch (e: Exception) {
            LogUtil.logError(TAG, "setSelection error, $e")
        }
    }

    companion object {
        private const val TAG = "SearchActivity"
        const val initialTab = 0
    }
}
