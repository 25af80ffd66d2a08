/*
 * Builds the blacklist screen: it inflates a layout, looks up twelve required child views by id,
 * and packs the kept ones into a BlacklistBinding, failing fast with the missing view's resource
 * name. It then wires the binding with a touch listener, a text watcher, two click listeners, two
 * list adapters that share one callback object, and a refresh listener. Two view-model streams are
 * observed through BlacklistListUpdater instances, and the blacklist load is requested last, on
 * every onCreate.
 */
package com.telvilia.vgo.module.setting.blacklist

import android.os.Bundle
import views.ViewLookup
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import app.blacklist.ui.BlacklistListUpdater
import app.blacklist.ui.BlacklistSearchListener
import app.blacklist.ui.BlacklistViewModel
import app.callback.CallbackDispatcher
import app.diff.ListenerAdapter
import app.image.BaseActivity
import app.blacklist.ui.BlacklistBinding
import app.music.RoomTouchListener
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import search.MultiTextWatcher
import app.view.setOnSafeClickListener

class BlacklistActivity : BaseActivity() {
    internal lateinit var binding: BlacklistBinding
    internal val viewModel by viewModels<BlacklistViewModel>()

    /**
     * This is a separate instance from blacklistAdapter, so the search results and the full
     * blacklist never share adapter state.
     */
    internal val searchResultAdapter: MultiTypeAdapter = MultiTypeAdapter(13)
    internal val blacklistAdapter: MultiTypeAdapter = MultiTypeAdapter(13)

    /**
     * This reads binding, so it may only run after onCreate has assigned it, because a lateinit
     * read before that throws UninitializedPropertyAccessException.
     */
    override fun getTopInsetView(): View = binding.topBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558465, null, false)
        // Id of the child view being looked up, reported if it is missing
        var id = 2131362393
        // The block returns null at the first missing view, and id is updated before each lookup
        // so it still names the failed one afterwards. For example, if clearView's lookup finds
        // nothing, id holds 2131362993 and the thrown message names that resource.
        val inflatedBinding = run {
            val emptyView = ViewLookup.findChildViewById(id, view) as ListEmptyView? ?: return@run null
            id = 2131362443
            val searchInput = ViewLookup.findChildViewById(id, view) as EditText? ?: return@run null
            id = 2131362760
            val touchView = ViewLookup.findChildViewById(id, view) as View? ?: return@run null
            id = 2131362993
            val clearView = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run null
            id = 2131363240
            // The ImageView, LinearLayout and RelativeLayout lookups are not stored in the binding
            // but are still required, because a null from any of them aborts the build.
            ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run null
            id = 2131363562
            ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run null
            id = 2131363870
            val refreshLayout = ViewLookup.findChildViewById(id, view) as SmartRefreshLayout? ?: return@run null
            id = 2131363902
            ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@run null
            id = 2131363947
            val searchResultList = ViewLookup.findChildViewById(id, view) as RecyclerView? ?: return@run null
            id = 2131364045
            val blacklistList = ViewLookup.findChildViewById(id, view) as RecyclerView? ?: return@run null
            id = 2131364328
            val topBar = ViewLookup.findChildViewById(id, view) as VgoTopBar? ?: return@run null
            id = 2131365079
            val searchButton = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run null
            // The root is cast to LinearLayout, so a layout with any other root type throws
            // ClassCastException here.
            BlacklistBinding(
                view as LinearLayout,
                emptyView,
                searchInput,
                touchView,
                clearView,
                refreshLayout,
                searchResultList,
                blacklistList,
                topBar,
                searchButton,
                4
            )
        }
        if (inflatedBinding == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = inflatedBinding
        setContentView(binding.root)
        applyWindowInsets(binding.root)

        binding.defaultPlaybackType.setOnTouchListener(RoomTouchListener(1, this))

        binding.evaView.addTextChangedListener(MultiTextWatcher(5, binding))

        binding.activeDownload.setOnSafeClickListener(BlacklistSearchListener(binding, this, 0))
        binding.tag.setOnSafeClickListener(BlacklistSearchListener(binding, this, 1))

        binding.normalPlayer.adapter = searchResultAdapter
        binding.normalPlayer.layoutManager = LinearLayoutManager(this)

        // One instance is set as secondaryData on both adapters, so the two lists share the same
        // callback object.
        val onItemClickListener = CallbackDispatcher(17, this)
        blacklistAdapter.secondaryData = onItemClickListener

        binding.evaPlayer.apply {
            setHasFixedSize(true)
            adapter = blacklistAdapter
        }
        searchResultAdapter.secondaryData = onItemClickListener

        binding.currentUrl.apply {
            setOnRefreshListener(ListenerAdapter(22, this@BlacklistActivity))
        }

        // Both observers are BlacklistListUpdater instances bound to this activity, and they
        // differ only in the second argument, with one for each view-model stream.
        viewModel.data.observe(this, BlacklistListUpdater(this, 0))

        viewModel.secondary.observe(this, BlacklistListUpdater(this, 1))

        // The load runs after both observers are attached, and it runs again on recreation because
        // onCreate reruns.
        viewModel.loadBlacklist()
    }
}
