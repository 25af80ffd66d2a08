/*
 * Shows the unique ID store as a two-column grid and connects each control to a ClickHandler code.
 * Clicks on the refresh, open-page, info and action views map to codes 0 to 3. The view model's
 * selectedItem, uniqueIds and purchaseEvent streams are observed with the view's lifecycle and
 * feed codes 4, 5 and 6. The first fetchList call comes last, after everything is wired.
 */
package store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import app.ui.bridge.CallbackAdapter
import com.telvilia.vgo.R
import app.util2.AppUtils
import app.binding2.UniqueIdListBinding
import app.widget.GridSpacingDecoration
import app.view.ViewUtils

class UniqueIdFragment :  BaseFragmentV1<UniqueIdListBinding>(){

    /**
     * The view model is scoped to this fragment through viewModels(). Every ClickHandler reads the
     * same instance through owner.viewModel.
     */
    val viewModel: CoupleRelationAdapter by viewModels()
    /**
     * The adapter is type 0 and starts with an empty ArrayList. This lets counting, and code 5's
     * in-place refill, work before any data arrives.
     */
    val adapter =  MultiItemAdapter(0).also { it.items=ArrayList<Any>() }


    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): UniqueIdListBinding {
        return UniqueIdListBinding.inflate(inflater, group)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {

        super.onViewCreated(view, bundle)
        binding?.recyclerView?.apply{
            adapter = this@UniqueIdFragment.adapter
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(
                GridSpacingDecoration(2, 30, 50, true, null)
            )
            // For type 0, subtitles carries a CallbackAdapter built with code 5 and this fragment,
            // not a track.
            this@UniqueIdFragment.adapter.subtitles = CallbackAdapter(5, this@UniqueIdFragment)
            adapter = this@UniqueIdFragment.adapter
        }
        (binding?.bottomBar?.extraText as TextView?)?.visibility = View.GONE
        (binding?.bottomBar?.actionButton as TextView?)?.apply{
            // Padding is given in dp and converted to pixels: 46 on the left and right, 7 on the
            // top and bottom.
            setPadding(
                AppUtils.dpToPxRoundedInt(46),
                AppUtils.dpToPxRoundedInt(7),
                AppUtils.dpToPxRoundedInt(46),
                AppUtils.dpToPxRoundedInt(7)
            )
            setBackgroundResource(R.mipmap.shape_bg_f2b131_round20)
        }
        binding?.refreshIcon?.apply {
            visibility = View.VISIBLE
            ViewUtils.setOnSafeClickListener(this, ClickHandler(this@UniqueIdFragment, 0))
        }

        binding?.openPageIcon?.apply {
            visibility = View.VISIBLE
            ViewUtils.setOnSafeClickListener(this, ClickHandler(this@UniqueIdFragment, 1))
        }


        (binding?.bottomBar?.infoIcon as ImageView?)?.apply {
            visibility = View.VISIBLE
            ViewUtils.setOnSafeClickListener(this, ClickHandler(this@UniqueIdFragment, 2))
        }

        (binding?.bottomBar?.actionButton as TextView?)?.let {
            // This listener is code 3, which needs a selected item before the status check runs.
            ViewUtils.setOnSafeClickListener(it, ClickHandler(this, 3))
        }
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // and each new view registers a fresh set.
        viewModel.selectedItem.observe(viewLifecycleOwner, Observer<Any?>(ClickHandler(this, 4)))
        viewModel.uniqueIds.observe(viewLifecycleOwner, Observer<Any?>(ClickHandler(this, 5)))
        viewModel.purchaseEvent.observe(viewLifecycleOwner, Observer<Any?>(ClickHandler(this, 6)))
        viewModel.fetchList()
    }
}
