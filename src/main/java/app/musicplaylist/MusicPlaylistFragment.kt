/*
 * Shows the music playlist as a selectable list for deleting tracks. The view model supplies the
 * tracks, the adapter tracks the selection, and handleAfterNotify keeps the delete button's label
 * and enabled state in step with the selected count. Deleting asks for confirmation and then calls
 * saveMusics, whose done event pops this screen. Leaving with items still selected goes through
 * confirmBeforeExit, which uses viewModel, so it must not run before onViewCreated has assigned
 * it.
 */
package app.musicplaylist

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.SearchTextWatcher
import analytics.Analytics
import app.discover.list.ListScrollListener
import app.dispatch.BackPressCallback
import app.listeners.ConfirmClickListener
import app.music.select.EmotionInfoRunnable
import app.music.select2.MusicSelectAdapter
import app.rennefen.MenuClickListener
import app.chat.ui.ContactSelectWrapper
import app.ui.base.BaseFragmentV1
import app.ui.base.CallbackRunner
import app.ui.binding.MusicSearchBinding
import app.ui2.DialogHelper
import app.view.setOnSafeClickListener
import chat.DialogOkListener
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class MusicPlaylistFragment : BaseFragmentV1<MusicSearchBinding>() {
    internal lateinit var viewModel: MusicPlaylistViewModel
    internal val adapter = MusicSelectAdapter()
    /**
     * Registered in onCreate with this fragment as lifecycle owner, so the dispatcher drops it
     * when the fragment is destroyed.
     */
    private val backCallback = BackPressCallback(15, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册back事件
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MusicSearchBinding {
        return MusicSearchBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        Analytics.logEvent("r_music_del_page_show")
        adapter.selectMode = false

        binding?.topBar?.imageButtonStart?.setOnSafeClickListener {
            // When nested in a parent fragment, leaving pops the parent manager's back stack after
            // any needed confirmation. Otherwise the press goes through the activity's back
            // dispatcher, where backCallback is registered.
            if (parentFragment != null) {
                confirmBeforeExit { parentFragmentManager.popBackStack() }
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        // Scoped to this fragment, so the same instance is returned after a configuration change.
        viewModel = ViewModelProviders.of(this).get(
            MusicPlaylistViewModel::class.java
        )
        // An empty list shows the empty view instead of the list.
        viewModel.musics.observe(viewLifecycleOwner) { musics ->
            adapter.setMusicInfos(musics)
            binding?.emptyView?.visibility = if (musics.isEmpty()) View.VISIBLE else View.GONE
        }
        // The event is posted once saveMusics has finished deleting, which closes this screen.
        viewModel.done.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                parentFragmentManager.popBackStack()
            }
        }
        viewModel.initData()

        binding?.apply {
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.setLayoutManager(layoutManager)
            adapter.itemClickListener = ContactSelectWrapper(this@MusicPlaylistFragment, this, 3, false)

            // Whenever the adapter reports a change, the delete button's count and enabled state
            // are recomputed.
            adapter.onDataChanged = ::handleAfterNotify
            recyclerView.setAdapter(adapter)

            recyclerView.addOnScrollListener(ListScrollListener(8, this@MusicPlaylistFragment))

            val showCallback = EmotionInfoRunnable(
                this@MusicPlaylistFragment,
                2,
                this
            )
            // The runnable is queued on the view's message queue, so it runs after the current
            // setup finishes instead of during it.
            root.post(showCallback)
        }

        // 点击删除操作
        binding?.tvDelete?.setOnSafeClickListener {
            // The selection is captured when the button is clicked and handed to the confirm
            // listener.
            val selectedItems = adapter.getSelectedItems()
            DialogHelper.showMessageDialog(
                requireContext(),
                getString(R.string.music_delete_confirm),
                ConfirmClickListener(this, 8, selectedItems),
                true, null
            )
            // Both events are logged on the click itself, before the user answers the dialog.
            Analytics.logEvent("r_music_delete_done")
            Analytics.logEvent("r_music_del_btn_click")
        }

        binding?.apply {
            // Sets the initial button state; with nothing selected the label shows 0 and the
            // button is disabled.
            handleAfterNotify()
            layoutSelectAll.setOnClickListener(
                MenuClickListener(this, 17, this@MusicPlaylistFragment)
            )
        }

        binding?.apply {
            tvSearch.setOnSafeClickListener {
                val keywords = binding?.etSearchMusic?.text?.toString()
                // Null or blank input is ignored, leaving the previous keyword in effect.
                if (!keywords.isNullOrBlank()) {
                    adapter.setSearchKeyword(keywords)
                }
            }
            etSearchMusic.addTextChangedListener(SearchTextWatcher(this@MusicPlaylistFragment, 4, this))
        }
    }

    fun handleAfterNotify() {
        val count = adapter.selectedItems.size
        binding?.tvDelete?.apply {
            // For example, with 3 items selected the label is formatted with 3 and the button is
            // enabled; with 0 it is disabled.
            text = getString(R.string.completed_with_count).format(count)
            isEnabled = count > 0
        }
    }

    /** 确认是否退出的提示 */
    fun confirmBeforeExit(doExistCallback: () -> Any?) {
        // With nothing selected, the exit callback runs immediately without a dialog.
        if (adapter.getSelectedItems().isNotEmpty()) {
            val callback = CallbackRunner(2, doExistCallback)
            val timeVlaBuilder = QMUIDialog.MessageDialogBuilder(requireContext())
            timeVlaBuilder.setTitle(
                getString(R.string.selected_music_length)
            )
            // This action runs the exit callback wrapped in CallbackRunner.
            timeVlaBuilder.addAction(0,
                R.string.confirm_title,
                2,
                DialogOkListener(
                    12,
                    callback
                )
            )
            timeVlaBuilder.setMessage(getString(R.string.exit_after_del))
            // This action deletes the selection through saveMusics. Leaving then happens through
            // the done observer, not through doExistCallback.
            timeVlaBuilder.addAction(0,
                R.string.boolean_confirm,
                0,
                DialogOkListener(3) {
                    viewModel.saveMusics(adapter.getSelectedItems())
                    Analytics.logEvent("r_music_delete_done")
                }
            )
            timeVlaBuilder.create().show()
        } else {
            doExistCallback.invoke()
        }
    }
}
