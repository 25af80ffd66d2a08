/*
 * Shows unique-ID order records in a list, together with the original ID, its level icon and an
 * empty state. On view creation it registers an observer on the view model's listStateView, starts
 * a getStoreUniqueIdRecord request in the view model's scope and posts a successful result to
 * listState, then wires the rules link and the recycler view. The observer rebuilds the whole
 * adapter list on every emission.
 */
package app.session

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.alphabet.MultiTypeAdapter
import app.binding2.FragmentUniqueIdOrderBinding
import app.chatroom.calculator.TaggedCallback
import app.chatroom2.ForegroundStopper
import app.common.util.PictureFileUtils
import app.config.UrlConfig
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.prop2.getStoreUniqueIdRecord
import app.ui.base.BaseFragmentV1
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import ui.privilegeColor
import app.view.setOnSafeClickListener

class UniqueIdOrderFragment : BaseFragmentV1<FragmentUniqueIdOrderBinding>() {

    private val viewModel: ListViewModel by viewModels()
    private val adapter = MultiTypeAdapter(17)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUniqueIdOrderBinding {
        return FragmentUniqueIdOrderBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; a
        // null list is treated as empty.
        viewModel.listStateView.observe(viewLifecycleOwner) { result ->
            val orderList = result.uniqueIdOrderResultList?:listOf()
            // A fresh copy goes to the adapter and everything is redrawn, so each emission
            // replaces the whole list.
            adapter.data = ArrayList(orderList)
            adapter.notifyDataSetChanged()
            binding?.apply {
                // An empty list shows emptyView and hides hintText; a non-empty one does the
                // reverse.
                emptyView.visibility = if (orderList.isEmpty()) View.VISIBLE else View.GONE
                hintText.visibility = if (orderList.isEmpty()) View.GONE else View.VISIBLE
                uniqueIdText.text = result.originUniqueId
                // Color and bold apply only when the current user has active privileges and
                // privilegeColor gives a non-null value; otherwise the text keeps its current
                // style.
                LocalUserRepository.currentUser?.activePrivileges?.let {
                    it.privilegeColor()?.toInt()?.let { color ->
                        uniqueIdText.setTextColor(color)
                        uniqueIdText.setTypeface(uniqueIdText.typeface, Typeface.BOLD)
                    }
                }
                // A level of 0 or below hides the level icon.
                if(result.uniqueIdLevel > 0) {
                    vivUniqueIdLevel.visibility = View.VISIBLE
                    PictureFileUtils.setLevelIcon(vivUniqueIdLevel, result.uniqueIdLevel)
                }else {
                    vivUniqueIdLevel.visibility = View.GONE
                }
            }
        }

        // The request runs in the view model's scope, so destroying the view alone does not cancel
        // it.
        viewModel.viewModelScope.launch {
            val res = com.facebook.imagepipeline.nativecode.b_2.o(
                Dispatchers.IO,
                "getStoreUniqueIdRecord"
            ) { getStoreUniqueIdRecord(BaseRequestEmpty()) }
            // Only ApiSuccess updates listState; any other result is logged and the list stays as
            // it was.
            if (res is ApiSuccess) {
                viewModel.listState.postValue(res.data)
            } else {
                ErrorLogger.logFailure(
                    res,
                    res,
                    "getPropAccountOrders failed: ",
                    "UniqueIdOrderViewModel",
                )
            }
        }
        binding?.copyIcon?.setOnSafeClickListener {
            ForegroundStopper.run { this@UniqueIdOrderFragment.showWebDialog(
                UrlConfig.cPropUniqueIdRulesUrl
            ) }
        }
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            // secondaryData is set before the adapter is attached; the qualified name is needed
            // because inside apply a bare adapter would mean RecyclerView.adapter.
            this@UniqueIdOrderFragment.adapter.secondaryData = TaggedCallback(28, this@UniqueIdOrderFragment)
            this.adapter = this@UniqueIdOrderFragment.adapter
        }
    }
}
