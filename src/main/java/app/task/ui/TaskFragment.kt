/*
 * Builds the task screen: two non-scrolling task lists, entry views, a web view and a countdown
 * label. onViewCreated wires the views and subscribes to four TaskViewModel LiveData streams
 * through TaskFragmentCallback types 3 to 6. It then starts the daily task, new-user task and
 * crystal lottery fetches, whose results come back through those observers. The view model is
 * shared through the parent fragment's store. onDestroyView releases the web view and cancels the
 * countdown timer.
 */
package app.task.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding2.ActionDispatcher
import app.binding2.TaskFragmentBinding
import app.config.UrlConfig
import kotlinx.coroutines.launch
import app.countdown.CountdownHelper
import app.family.credit.MultiTypeAdapter
import app.adapter.SwitchedFunction2 as BackgroundActionCallback
import app.calculator.ObserverFunctionAdapter
import app.tabs.FetchDailyTasksJob
import app.tabs.FetchNewUserTasksJob
import app.tabs.TaskViewModel
import app.ui.base.BaseFragmentV1
import app.view.setOnSafeClickListener
import androidx.fragment.app.createViewModelLazy
import com.telvilia.widget.widget.FlowLayout
import com.telvilia.widget.widget.view.VImageView
import android.widget.TextView
import com.telvilia.widget.widget.layoutmanager.NoScrollLinearLayoutManager

class TaskFragment : BaseFragmentV1<TaskFragmentBinding>() {
    /**
     * Requires a parent fragment, because requireParentFragment throws otherwise.
     */
    val viewModel: TaskViewModel by
    createViewModelLazy(TaskViewModel::class, { requireParentFragment().viewModelStore }, factoryProducer = null)
    /**
     * Created in onViewCreated around tvCountdown and set to null in onDestroyView, so it is
     * non-null only while a view exists.
     */
    var countdown: CountdownHelper? = null
    val listAdapter = CheckInDialogListener(this)
    val primaryAdapter: MultiTypeAdapter
    val secondaryAdapter: MultiTypeAdapter

    init {
        // both task lists share one item listener
        val itemListener = TaskItemClickListener(this)
        primaryAdapter = MultiTypeAdapter(4).apply { callback = itemListener }
        secondaryAdapter = MultiTypeAdapter(4).apply { callback = itemListener }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TaskFragmentBinding {
        return TaskFragmentBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { it.llEntry.setOnSafeClickListener(TaskFragmentCallback(this, 0)) }
        binding?.rvTaskNewUser?.run {
            adapter = primaryAdapter
            layoutManager = NoScrollLinearLayoutManager(context)
        }
        binding?.rvTaskDaily?.run {
            adapter = secondaryAdapter
            layoutManager = NoScrollLinearLayoutManager(context)
        }
        binding?.let { it.ivEntry.setOnSafeClickListener(TaskFragmentCallback(this, 1)) }
        binding?.let { it.tvEntry.setOnSafeClickListener(TaskFragmentCallback(this, 2)) }
        binding?.let { it.webView.loadUrl(UrlConfig.cCrystalLotteryUrl) }
        // Only a result that is exactly true is reported as handled. A false or null result is
        // passed on as false.
        binding?.let { it.webView.setUrlOverrideHandler { view, url -> BackgroundActionCallback(9, this).invoke(view, url) == true } }
        binding?.let { it.webView.setBackgroundColor(Color.TRANSPARENT) }
        binding?.let { it.webView.addOnLayoutChangeListener(androidx.media3.ui.e_2(3, this)) }
        binding?.let { countdown = CountdownHelper(it.tvCountdown) }
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, not merely when its view is.
        lifecycleScope.launch(block = TaskFragmentCoroutine(this, null))
        // Each observer uses viewLifecycleOwner, so it detaches in onDestroyView and is added
        // again if the view is recreated.
        viewModel.publicNewUserTasks.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(18, TaskFragmentCallback(this, 3))
        )
        viewModel.publicDailyTasks.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(18, TaskFragmentCallback(this, 4))
        )
        viewModel.publicCrystalLotteryData.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(18, TaskFragmentCallback(this, 5))
        )
        viewModel.publicNewUserEndTime.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(18, TaskFragmentCallback(this, 6))
        )
        val taskViewModel = viewModel
        // Runs in viewModelScope, so the fetch survives view recreation and stops only when the
        // shared view model is cleared.
        taskViewModel.viewModelScope.launch(block = FetchDailyTasksJob(taskViewModel, null))
        taskViewModel.viewModelScope.launch(block = FetchNewUserTasksJob(taskViewModel, null))
        taskViewModel.fetchCrystalLotteryData()
    }

    override fun onDestroyView() {
        // Released first, while the binding still points at the web view.
        binding?.webView?.release()
        super.onDestroyView()
        // stop the running countdown before dropping the helper
        countdown?.let {
            it.timer?.cancel()
            it.timer = null
        }
        countdown = null
    }

    /**
     * Inflates one item into bindView, sets its image from uri and its label from text, then
     * appends the item's root. Earlier children are never removed, so repeated calls add to the
     * existing ones.
     */
    fun bindFlowItem(
        bindView: FlowLayout,
        uri: String?,
        text: String?
    ) {
        val items = ActionDispatcher.inflate(
            LayoutInflater.from(bindView.context),
            bindView
        )
        (items.data as VImageView).setImageURI(uri)
        (items.extra as TextView).text = text
        bindView.addView(items.target as View)
    }
}
