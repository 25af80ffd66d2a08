/*
 * Shows the PK square screen. onCreate inflates the layout, checks its four required children,
 * sets the layout as the content view and then calls initContent. initContent attaches the list
 * adapter, observes the view model's state, and hooks the pull-to-refresh and create-PK actions to
 * callback objects that receive this activity. binding is assigned only in onCreate, so anything
 * that reads it, including getTopInsetView, must run after that.
 */
package com.telvilia.selmeria.module.room.component.pk.square

import android.os.Bundle
import android.view.View
import views.ViewLookup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import app.diff.ListenerAdapter
import app.chatroom.reception.FunctionObserver
import app.image.BaseActivity
import chatroom.pk.ErrorCodeViewModel
import chatroom.pk.PkSquareResultCallback
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import login2.CaptchaResultCallback
import app.view.setOnSafeClickListener

class PkSquareActivity : BaseActivity() {

    lateinit var binding: PkSquareBinding

    val viewModel by viewModels<ErrorCodeViewModel>()

    /**
     * The adapter starts with an empty list, so the list shows nothing until data is set.
     */
    val adapter = MultiTypeAdapter(10, false).apply {
        data = emptyList()
    }

    override fun getTopInsetView(): View = binding.tbTopBar as VgoTopBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root's XML layout params are not applied; setContentView
        // later gives the view match-parent size.
        val view = layoutInflater.inflate(2131559166, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = 2131363870
        val swplLayout = ViewLookup.findChildViewById(2131363870, view) as SmartRefreshLayout?
        if (swplLayout != null) {
            missingId = 2131364015
            val rvPkList = ViewLookup.findChildViewById(2131364015, view) as RecyclerView?
            if (rvPkList != null) {
                missingId = 2131364328
                val tbTopBar = ViewLookup.findChildViewById(2131364328, view) as VgoTopBar?
                if (tbTopBar != null) {
                    missingId = 2131364581
                    val tvCreatePk = ViewLookup.findChildViewById(2131364581, view) as TextView?
                    if (tvCreatePk != null) {
                        // Built only after all four lookups succeed; the root cast throws
                        // ClassCastException if the layout's top view is not a LinearLayout.
                        binding = PkSquareBinding(view as LinearLayout, swplLayout, rvPkList, tbTopBar, tvCreatePk, 8)
                        setContentView(binding.root as LinearLayout)

                        applyWindowInsets(binding.root as LinearLayout)

                        // initContent reads binding, so it must follow the assignment above; the
                        // return skips the throw below.
                        initContent()
                        return
                    }
                }
            }
        }
        // Reached only if a lookup returned null, and the message names that lookup's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun initContent() {
        adapter.setEmptyViewEnabled(true)
        (binding.rvPkList as RecyclerView).adapter = adapter
        (binding.rvPkList as RecyclerView).layoutManager = LinearLayoutManager(this)
        adapter.secondaryData = ListenerAdapter(11, this)

        // Observing with this activity as owner ties delivery of state updates to the activity's
        // lifecycle. The same PkSquareResultCallback type also handles the create button, told
        // apart only by its second argument.
        viewModel.state.observe(this, FunctionObserver(PkSquareResultCallback(this, 0)))

        (binding.swplLayout as SmartRefreshLayout).setOnRefreshListener(CaptchaResultCallback(15, this))

        (binding.tvCreatePk as TextView).setOnSafeClickListener(PkSquareResultCallback(this, 1))
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
