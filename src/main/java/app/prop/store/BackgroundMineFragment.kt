/*
 * Shows the user's owned backgrounds in a two-column grid, with data loaded through
 * BackgroundMineViewModel. The fragment starts one fetch with no callback. It renders each list
 * posted to viewModel.success and switches between the grid and an empty view. Pull-to-refresh and
 * each emission of viewModel.empty call refresh(), which fetches again and stops the refresh
 * animation on success or failure. Item clicks and deletes are forwarded to the view model through
 * the adapter's lambdas.
 */
package app.prop.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.dispatch.DeleteUserGameCallback
import app.prop.store.MultiTypeAdapter as BackgroundMineAdapter
import app.ui.base.BaseFragmentV1
import app.ui.binding.BackgroundMineBinding
import app.widget.GridSpacingDecoration
import com.telvilia.net.request.entity.SimpleResultCallback

class BackgroundMineFragment : BaseFragmentV1<BackgroundMineBinding>() {

    /**
     * Starts with an empty list so the grid can be attached before the first result arrives; the
     * success observer later replaces the items wholesale.
     */
    val adapter = BackgroundMineAdapter(0, false).apply { items = emptyList() }
    val viewModel by viewModels<BackgroundMineViewModel>()

    /**
     * Both callback branches end the pull-to-refresh animation, so a failed fetch does not leave
     * the spinner running.
     */
    fun refresh() {
        viewModel.fetch(object : SimpleResultCallback {
            override fun onSuccess() {
                binding?.refreshLayout?.finishRefresh()
            }

            override fun onError(errorCode: Int?) {
                binding?.refreshLayout?.finishRefresh()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            recyclerView.apply {
                adapter = this@BackgroundMineFragment.adapter
                layoutManager = GridLayoutManager(context, 2)
                // 21dp horizontal and 24dp vertical spacing, converted to px
                val horizontalSpacing =
                    (requireContext().resources.displayMetrics.densityDpi / 160f * 21.0f).toInt()
                // densityDpi / 160 is the dp-to-px scale, so at 480 dpi the scale is 3, giving 63
                // px horizontally and 72 px vertically after toInt truncation.
                val verticalSpacing =
                    (requireContext().resources.displayMetrics.densityDpi / 160f * 24.0f).toInt()
                // Uses the same span count of 2 as the GridLayoutManager above.
                addItemDecoration(
                    GridSpacingDecoration(
                        2,
                        horizontalSpacing,
                        verticalSpacing,
                        true,
                        null
                    )
                )
            }
            adapter.apply {
                onItemClick = { item -> viewModel.takeOnProp(item) }
                onItemDelete = { item -> viewModel.deleteExpiredOrRejectedBG(item) }
                actionListener = DeleteUserGameCallback(0, this@BackgroundMineFragment)
                // A long press on a prop asks whether to delete it (CaptchaResultCallback.onPropLongClick).
                itemListener = login2.CaptchaResultCallback(0, this@BackgroundMineFragment)
            }
        }

        // The initial load passes no callback because no refresh animation is running yet.
        viewModel.fetch(null)
        viewModel
            .success
            .observe(viewLifecycleOwner) { items ->
                adapter.items = items
                // The whole list is rebound at once, with no per-item change notifications.
                adapter.notifyDataSetChanged()

                binding?.apply {
                    // An empty list hides the grid and shows emptyView, and a non-empty one does
                    // the reverse.
                    recyclerView.isVisible = items.isNotEmpty()
                    emptyView.isVisible = items.isEmpty()
                }
            }
        viewModel
            .empty
            .observe(viewLifecycleOwner) {
                // Each value on empty triggers a new fetch, which also stops any running refresh
                // indicator.
                refresh()
            }

        binding?.apply {
            refreshLayout.setOnRefreshListener {
                refresh()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): BackgroundMineBinding =
        BackgroundMineBinding.inflate(inflater, parent, false)
}
