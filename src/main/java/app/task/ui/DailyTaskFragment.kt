/*
 * Shows a short new-user task list in a non-scrolling RecyclerView, using a TaskViewModel shared
 * with the parent fragment. On view creation it binds the list and button, observes
 * publicNewUserTop3 through TaskCallback type 0, and requests a fetch. The button goes through
 * TaskCallback type 1, which sets pendingRefresh so that onResume refetches once when the user
 * returns.
 */
package app.task.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.DailyTaskFragmentBinding
import app.chatroom.reception.FunctionObserver
import app.family.credit.MultiTypeAdapter
import app.tabs.TaskViewModel
import app.ui.base.BaseFragmentV1
import app.ui.binding.CallbackAdapter
import app.view.setOnSafeClickListener
import androidx.fragment.app.createViewModelLazy as createViewModelLazyMy
import com.telvilia.widget.widget.layoutmanager.NoScrollLinearLayoutManager

class DailyTaskFragment : BaseFragmentV1<DailyTaskFragmentBinding>() {
    /**
     * Set by TaskCallback just before the task screen opens. It is read and cleared in onResume.
     */
    var pendingRefresh = false
    /**
     * Resolved from the parent fragment's ViewModelStore, so requireParentFragment throws if this
     * fragment is not nested in another fragment.
     */
    val viewModel: TaskViewModel by
    createViewModelLazyMy(
        TaskViewModel::class,
        { requireParentFragment().viewModelStore },
        factoryProducer = null)
    val taskAdapter: MultiTypeAdapter = MultiTypeAdapter(4).apply {
        callback = CallbackAdapter(22, this@DailyTaskFragment)
        inEditMode = true
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DailyTaskFragmentBinding {
        return DailyTaskFragmentBinding.inflate(inflater, parent, false)
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            viewModel.fetchNewUserTaskTop3()
            // Cleared so that later resumes without a new click do not refetch.
            pendingRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.rvTaskNewUser.run {
                adapter = taskAdapter
                layoutManager = NoScrollLinearLayoutManager(context)
            }
            it.tvGoTaskBtn.setOnSafeClickListener(TaskCallback(this, 1))
        }
        // Bound to viewLifecycleOwner so the observer detaches when the view and its binding go
        // away.
        viewModel.publicNewUserTop3.observe(viewLifecycleOwner, FunctionObserver(TaskCallback(this, 0)))
        viewModel.fetchNewUserTaskTop3()
    }
}
