/*
 * Shows a preview of at most 12 visitors from the activity-scoped VisitorListModel together with
 * an upgrade prompt. onViewCreated fills the header texts and wires the refresh callback and
 * upgrade button; onStart observes the model. Pressing upgrade posts a VIP click event to the
 * model, and the observer here opens openSydatro, so navigation runs through the model rather than
 * inside the click handler.
 */
package app.ui.dispatch2

import navigation.AristocracyNavigator
import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import app.binding2.VisitorsBinding
import app.event.Event
import app.room.permission.MultiTypeListAdapter
import app.ui.base.BaseFragmentV1
import app.ui2.SwitchingCallback
import app.view.setOnSafeClickListener

class VisitorsFragment : BaseFragmentV1<VisitorsBinding>() {

    private val viewModel: VisitorListModel by activityViewModels()

    fun viewModel(): VisitorListModel = viewModel

    private val adapter = MultiTypeListAdapter(2).apply { list = emptyList<Any>() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VisitorsBinding {
        return VisitorsBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Earlier observers on the view owner are removed first so that repeated starts don't add
        // duplicates.
        viewModel.refreshFinishedEvent.removeObservers(viewLifecycleOwner)
        viewModel.visitors.removeObservers(viewLifecycleOwner)
        viewModel.vipClickEvent.removeObservers(viewLifecycleOwner)
        viewModel.refreshFinishedEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                binding?.refreshLayout?.finishRefresh()
            }
        }
        viewModel.visitors.observe(viewLifecycleOwner) { list ->
            adapter.list = list.take(12)
            adapter.notifyDataSetChanged()
        }
        viewModel.vipClickEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                context?.let {
                    AristocracyNavigator.openSydatro(it, 1)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.refreshLayout?.v0 = SwitchingCallback(10, this)
        binding?.upgradeButton?.text =
            getString(R.string.be_more_aristocratic_sub_title).format(2)
        binding?.upgradeButton?.setOnSafeClickListener {
            viewModel.vipClickEvent.postValue(Event(true))
            Analytics.logEvent("visitors_vip2_click")
        }
        // Read once when the view is created; a null list counts as 0, and later list updates
        // don't change this text.
        val dataSize = viewModel.visitors.value.orEmpty().count()
        binding?.visitorsCountText?.text =
            getString(R.string.be_who_visits_you_sub_title).format(dataSize.toString(), "2")
        binding?.vipRecordText?.text =
            getString(R.string.vip_record_sub_title).format("17")
        binding?.recyclerView?.apply {
            setHasFixedSize(true)

            adapter = this@VisitorsFragment.adapter
        }
    }
}
