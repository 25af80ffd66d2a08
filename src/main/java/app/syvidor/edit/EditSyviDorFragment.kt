/*
 * Hosts the screen for editing a list of saved messages: a recycler of rows that can be swiped,
 * clicked or deleted, a save button in the top bar and an action text. State lives in the
 * activity-scoped BillMonthState. onViewCreated wires the views and five LiveData streams to
 * SyviDorListHandler instances, each built with its own index. It then starts a load through
 * getSyviDorCoroutine, which fills msgList and editMsgList.
 */
package app.syvidor.edit

import com.telvilia.vgo.R
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.SwitchedFunction2
import app.syvidor.swipe.ItemHolder
import app.syvidor.swipe.SwipeCallback
import app.ui.base.BaseFragmentV1
import app.ui.binding.FragmentEditSyviDorBinding
import app.view.setOnSafeClickListener
import app.ui.lifecycle.LiveDataFunctionObserver
import app.util2.AppUtils
import kotlinx.coroutines.launch

class EditSyviDorFragment : BaseFragmentV1<FragmentEditSyviDorBinding>() {
    /**
     * activityViewModels shares one BillMonthState with the host activity and its other fragments,
     * so edits survive this fragment's view being recreated.
     */
    val viewModel: BillMonthState by activityViewModels()
    /**
     * Created with the fragment, not with the view, so the same adapter is reattached to each new
     * recycler view.
     */
    val syviDorAdapter: GiftAdapter = GiftAdapter(0)

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FragmentEditSyviDorBinding {
        return FragmentEditSyviDorBinding.inflate(inflater, group, false)
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding?.topBar?.textButtonEnd?.apply {
            // The save button is styled here but starts hidden.
            visibility = View.GONE
            text = getString(R.string.save)
            setPaddingRelative(AppUtils.dpToPxRoundedInt(16), AppUtils.dpToPxRoundedInt(5), AppUtils.dpToPxRoundedInt(16), AppUtils.dpToPxRoundedInt(5))
            setBackgroundResource(R.drawable.bg_btn)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_FFFFFF
                )
            )
            setTextSize(14f)
            setTypeface(Typeface.DEFAULT_BOLD)
            // Each SyviDorListHandler index picks which screen action it runs; 7 is tied to the
            // save button, so keep these numbers paired with their wiring.
            setOnSafeClickListener(SyviDorListHandler(this@EditSyviDorFragment, 7))
        }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            val onMsgListChanged = SyviDorListHandler(this@EditSyviDorFragment, 8)
            syviDorAdapter.setOnMsgListChangedListener(onMsgListChanged)
            val onItemClick = SwitchedFunction2(3, this@EditSyviDorFragment)
            syviDorAdapter.setOnItemClickListener(onItemClick)
            adapter = syviDorAdapter
            val swipeCallback = SwipeCallback().apply {
                // -1 matches no adapter position, so no row starts as swiped.
                this.swipedPosition = -1
                this.adapter = syviDorAdapter
            }
            val itemTouchHelper = ItemHolder(swipeCallback)
            itemTouchHelper.attachToRecyclerView(this)
            // Given to the adapter so row click handlers can close an open swipe before acting on
            // a click or a delete.
            syviDorAdapter.itemTouchHelper = itemTouchHelper
        }
        binding?.tvAction?.setOnSafeClickListener(SyviDorListHandler(this, 0))
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not
        // duplicated when it is recreated.
        viewModel.editMode.observe(viewLifecycleOwner, LiveDataFunctionObserver(8, SyviDorListHandler(this, 1)))
        viewModel.msgList.observe(viewLifecycleOwner, LiveDataFunctionObserver(8, SyviDorListHandler(this, 2)))
        viewModel.editMsgList.observe(viewLifecycleOwner, LiveDataFunctionObserver(8, SyviDorListHandler(this, 3)))
        viewModel.listState.observe(viewLifecycleOwner, LiveDataFunctionObserver(8, SyviDorListHandler(this, 4)))
        viewModel.eventState.observe(viewLifecycleOwner, LiveDataFunctionObserver(8, SyviDorListHandler(this, 5)))

        // Runs in viewModelScope, so the load is not cancelled when the view goes away, and it
        // repeats each time the view is created.
        viewModel.viewModelScope.launch {
            viewModel.getSyviDorCoroutine()
        }
    }
}
