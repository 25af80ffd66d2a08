/*
 * Shows a room's blocked list. onCreate inflates the layout, checks that three required child
 * views exist, builds the binding and connects the RecyclerView to an adapter that starts with an
 * empty list. It then reads the "roomId" extra, observes the view model's blockedList, stores the
 * id on the view model and launches the load job in the view model's scope. A missing extra shows
 * a toast and finishes before any observer or load is set up.
 */
package com.telvilia.selmeria.module.setting.blocked

import com.telvilia.selmeria.module.setting.blocked.RoomBlockedListAdapter as SimpleListAdapter
import views.ViewLookup
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.BaseActivity
import chatroom.blacklist.NoticeViewModel as BlockedListViewModel
import chatroom.blacklist.blockedList
import chatroom.blacklist.roomId
import blockedlist.BlockedListViewModelFactoryProducer
import chatroom.blacklist.LoadKickOutBlackListJob as LoadBlockedListBlock
import callback.ActivityCallback
import com.google.firebase.messaging.q_2
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.ui.ListEmptyView
import common.MultiDelegate
import coroutines.CoroutineLauncher
import observer.CallbackObserver
import toast.ToastHelper

class RoomBlockedListActivity : BaseActivity() {

    lateinit var binding: q_2

    /**
     * Created lazily through the factory producer on first access, which in onCreate is the
     * observe call.
     */
    private val viewModel by viewModels<BlockedListViewModel>(
        factoryProducer = BlockedListViewModelFactoryProducer(this)
    )

    /**
     * Built at construction with an empty list, so the RecyclerView gets a usable adapter before
     * any data arrives.
     */
    val adapter: SimpleListAdapter =
        SimpleListAdapter(13, false).apply {
            items = ArrayList()
        }

    /**
     * Reads binding, so it is only valid after onCreate has assigned it; an earlier call throws
     * the lateinit exception.
     */
    override fun getTopInsetView(): View = binding.e as VgoTopBar

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131559233, null, false)
        // Id of the child view that is checked next; reported if it is missing
        var missingId = 2131362407
        // The lookups are nested: each runs only if the previous view was found, so a null at any
        // level falls through to the throw at the end.
        val emptyView = ViewLookup.findChildViewById(2131362407, view) as ListEmptyView?
        if (emptyView != null) {
            missingId = 2131363871
            val recyclerView = ViewLookup.findChildViewById(2131363871, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131364249
                val topBar = ViewLookup.findChildViewById(2131364249, view) as VgoTopBar?
                if (topBar != null) {
                    val root = view as LinearLayout
                    binding = q_2(root, emptyView, recyclerView, topBar, 14)
                    setContentView(root)
                    applyWindowInsets(binding.b as LinearLayout)

                    (binding.d as RecyclerView).run {
                        this.adapter = this@RoomBlockedListActivity.adapter
                        this.layoutManager = LinearLayoutManager(this@RoomBlockedListActivity)
                    }

                    adapter.onItemClick = MultiDelegate(12, this)

                    val roomId = intent.getStringExtra("roomId")
                    if (roomId == null) {
                        ToastHelper.show(2131886512)
                        finish()
                        return
                    }

                    viewModel.blockedList.observe(
                        this,
                        CallbackObserver(ActivityCallback(5, this), '\u0000')
                    )

                    // roomId is set on the view model before the load job starts, so the stored id
                    // matches the one passed to the job.
                    viewModel.apply {
                        this.roomId = roomId
                        CoroutineLauncher.launch(viewModelScope, null, null, LoadBlockedListBlock(roomId, this, null), 3)
                    }
                    return
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName puts that
        // view's resource name into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val defaultFlag = 0x0
    }
}
