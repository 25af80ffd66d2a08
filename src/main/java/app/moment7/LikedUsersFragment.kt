package app.moment7

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.media3.common.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.ListBinding
import app.ui.base.BaseFragmentV1
import app.user.enterUserPage
import app.util2.AppUtils
import app.widget.LinearSpacingDecoration
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.widget.widget.ui.ListEmptyView

class LikedUsersFragment : BaseFragmentV1<ListBinding>() {

    private val viewModel: MomentLikeListViewModel by viewModels()
    private val adapter: LikedUsersAdapter = LikedUsersAdapter(LikedUsersAdapter.DIFF_CALLBACK)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListBinding {
        return ListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        // List setup is skipped when there is no binding, but the observers below still register
        // and check the binding themselves.
        if (binding != null) {
            val recyclerView = binding.recyclerView
            val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            val f: Number = 12

            // 12dp converted to pixels
            val dimension = h_2.e(
                h_2.g(AppUtils.appContext, "context").densityDpi,
                160,
                f.toFloat(),
                0.5f
            )
            recyclerView.addItemDecoration(LinearSpacingDecoration(dimension.toInt(), RecyclerView.VERTICAL, 8, true))

            adapter.clickListener = { userInfo ->
                enterUserPage(recyclerView.context, userInfo.userId)
            }

            recyclerView.adapter = adapter
        }

        viewModel.likeState.observe(viewLifecycleOwner) { state ->
            val emptyView = binding?.emptyView ?: return@observe
            val type: Int
            // A null state shows loading. A failed request wins over the item count. A successful
            // request with zero items shows the empty view.
            if (state == null) {
                type = ListEmptyView.STATE_LOADING
            } else if (!state.isRequestSuccess) {
                type = ListEmptyView.STATE_FAIL
            } else if (state.itemCount > 0) {
                type = ListEmptyView.STATE_ITEM
            } else {
                type = ListEmptyView.STATE_EMPTY
            }
            emptyView.setState(type, null, false)
        }

        viewModel.likeList.observe(viewLifecycleOwner) {
            // A null list is ignored rather than clearing the adapter.
            val pagedList = it ?: return@observe
            adapter.submitList(pagedList)
        }

        // Both extras are checked in turn. If both are present, the "momentId" extra below
        // overrides the parcelled moment's id and triggers a second load.
        activity?.intent?.let { intent ->
            val userMomentInfo = intent.getParcelableExtra<UserMomentInfo>("momentInfo")
            if (userMomentInfo != null) {
                viewModel.momentId = userMomentInfo.momentId
                viewModel.loadMoment()
            }
        }

        activity?.intent?.let { intent ->
            val momentId = intent.getLongExtra("momentId", -1L)
            // -1 marks an absent id, so no load is started for it.
            if (momentId != -1L) {
                viewModel.momentId = momentId
                viewModel.loadMoment()
            }
        }
    }
}
