/*
 * Shows one treasure box level as a large key prize, a three-column grid of the other rewards, a
 * progress bar and a help button. createBinding checks every required child view and throws if one
 * is absent. onViewCreated reads the level argument and copies the room id from the chat room view
 * model into this screen's view model. It then starts TreasureBoxLoader and attaches observers,
 * which pass list and key prize updates to TreasureBoxCallback. The room id must be set before the
 * loader runs, because load() dereferences it.
 */
package app.treasurebox2

import app.result.LazyFactory
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MomentTouchListener
import app.alphabet.MultiTypeAdapter
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.cache.key.ChatRoomHub
import app.log.LogUtil
import app.room.inactive.FunctionObserver
import app.jaltarex.ViewModelOwnerProvider
import app.ui.base.BaseFragmentV1
import app.ui.binding.TreasureBoxListBinding
import app.widget.GridSpacingDecoration
import app.view.ViewUtils
import com.telvilia.widget.widget.view.VImageView
import kotlinx.coroutines.launch

class TreasureBoxListFragment :
    BaseFragmentV1<TreasureBoxListBinding>() {
    /**
     * The adapter starts with an empty list, so the grid shows nothing until the first listData
     * update replaces data through TreasureBoxCallback kind 1.
     */
    val adapter = MultiTypeAdapter(28, false).apply {
        this.data = emptyList()
    }

    override fun createBinding(i: LayoutInflater, v: ViewGroup?): TreasureBoxListBinding {
        val view = i.inflate(2131559349, v, false)
        // id always holds the ID being looked up, so when a lookup returns null, the exception
        // below names the first missing view.
        var id = 2131363430
        val layout = ViewLookup.findChildViewById(2131363430, view) as LinearLayout?
        if (layout != null) {
            id = 2131363556
            // This LinearLayout, and the TextView checked further down, must exist but are not
            // passed into the binding.
            if ((ViewLookup.findChildViewById(2131363556, view) as LinearLayout?) != null) {
                id = 2131364061
                val rvRewards = ViewLookup.findChildViewById(2131364061, view) as RecyclerView?
                if (rvRewards != null) {
                    id = 2131364097
                    val sbProgress = ViewLookup.findChildViewById(2131364097, view) as AppCompatSeekBar?
                    if (sbProgress != null) {
                        id = 2131364613
                        if ((ViewLookup.findChildViewById(2131364613, view) as TextView?) != null) {
                            id = 2131364745
                            val ivHelp = ViewLookup.findChildViewById(2131364745, view) as ImageView?
                            if (ivHelp != null) {
                                id = 2131365050
                                val tvKeyPrizePrice = ViewLookup.findChildViewById(2131365050, view) as TextView?
                                if (tvKeyPrizePrice != null) {
                                    id = 2131365484
                                    val vivKeyPrizeImage = ViewLookup.findChildViewById(2131365484, view) as VImageView?
                                    if (vivKeyPrizeImage != null) {
                                        return TreasureBoxListBinding(
                                            view as LinearLayout, layout, rvRewards, sbProgress,
                                            ivHelp, tvKeyPrizePrice, vivKeyPrizeImage
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * ViewModelOwnerLambda kind 2 returns this fragment itself as the owner source.
     */
    private val viewModel: TreasureBoxViewModel2 by LazyFactory.createViewModelLazy(
        this, TreasureBoxViewModel2::class,
        ViewModelOwnerProvider(16, ViewModelOwnerLambda(this, 2)),
        null
    )

    private var level: Int? = null

    /** The box level this list shows (from the arguments); null until created. */
    val currentLevel: Int? get() = level

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent, so level is null only when the fragment
        // has no arguments at all.
        level = arguments?.getInt("level")
        if (level == null) {
            LogUtil.logError(TAG, "level arguments must not be null.")
        } else {
            // Lambdas 0 and 1 supply the activity's ViewModelStore and default factory, so this
            // view model is taken from the hosting activity.
            val chatRoomViewModel = LazyFactory.createViewModelLazy(
                this,
                ChatRoomBaseViewModel::class,
                ViewModelOwnerLambda(this, 0),
                ViewModelOwnerLambda(this, 1)
            )
            val treasureBoxViewModel = viewModel
            val levelValue = level!!
            // Reading value creates the chat room view model on first access. roomId must be
            // assigned before the launch below, because load() uses roomId!!.
            treasureBoxViewModel.roomId = chatRoomViewModel.value.chatRoomLogic.roomId
            // The request runs in viewModelScope, so it is bound to the view model's lifetime, not
            // to the view's.
            treasureBoxViewModel.viewModelScope.launch {
                TreasureBoxLoader(levelValue, treasureBoxViewModel).load()
            }
            // Observers use viewLifecycleOwner, so callbacks stop when the view is destroyed, and
            // a new view receives the latest value again.
            viewModel.listData.observe(
                viewLifecycleOwner,
                FunctionObserver(7, TreasureBoxCallback(this, 1))
            )
            viewModel.keyPrizeItem.observe(
                viewLifecycleOwner,
                FunctionObserver(7, TreasureBoxCallback(this, 2))
            )
        }
        // This setup runs even when level is missing: nothing is loaded then, but the grid,
        // progress bar and help button are still prepared.
        binding?.let {
            it.rvRewards.apply {
                // 根据列数做等分
                val gridNumber = 3
                layoutManager = GridLayoutManager(context, gridNumber)
                adapter = this@TreasureBoxListFragment.adapter
                // getDimension returns a float in pixels and toInt truncates it, for example 10.5
                // becomes 10. The same value is passed for both spacing arguments.
                val spacing = resources.getDimension(2131165797).toInt()
                addItemDecoration(
                    GridSpacingDecoration(
                        gridNumber,
                        spacing,
                        spacing,
                        true
                    )
                )
            }
        }
        adapter.secondaryData =
            ChatRoomHub(
                16,
                0.toByte()
            )
        binding?.let {
            // progressData is observed even when level was null, because this block is outside the
            // level check.
            it.sbProgress.setOnTouchListener(MomentTouchListener(1))
            viewModel.progressData.observe(
                viewLifecycleOwner,
                FunctionObserver(7, ViewActionHandler(this, 1, it))
            )
        }
        binding?.let {
            // Tapping the help icon runs TreasureBoxCallback kind 0, which shows TextHelpFragment
            // with the help string.
            ViewUtils.setOnSafeClickListener(it.ivHelp, TreasureBoxCallback(this, 0))
        }
    }

    companion object {

        private const val TAG: String = "TreasureBoxListFragment"
    }
}
