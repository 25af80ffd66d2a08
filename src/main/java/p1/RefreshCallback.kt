package p1

import androidx.lifecycle.ViewModelProvider
import app.relation2.RelationFragment
import app.relation2.RelationViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh listener of a screen; [kind] says which. Kind 3: the couple hut page ([owner]
 * the RelationFragment): its cards and the pending relation requests are loaded again (into the
 * activity's RelationViewModel, which the page shares), and the pull ends.
 */
class RefreshCallback(
    private val owner: Any,
    private val kind: Int,
    private val layout: SmartRefreshLayout
) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            3 -> {
                val fragment = owner as RelationFragment
                if (fragment.isAdded) {
                    val viewModel = ViewModelProvider(fragment.requireActivity())[RelationViewModel::class.java]
                    viewModel.refreshCards()
                    viewModel.refreshRelations()
                }
                layout.finishRefresh()
            }
            else -> layout.finishRefresh()
        }
    }
}
