/*
 * Lists music entries loaded by MusicFormatViewModel so the user can select them and add them to a
 * playlist database. On view creation it builds the view model, observes musicList and filter, and
 * requests the audio-read permission; the view model loads data only once that permission is held.
 * The adapter's selection then drives the add button's label and enabled state. Most clicks go
 * through MusicAddActions objects keyed by an int. checkExistingMusic decides whether a pending
 * selection is confirmed in a dialog or skipped before the caller's callback runs.
 */
package app.music.select

import analytics.Analytics
import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.BackPressCallback
import app.ui.base.BaseFragmentV1
import app.ui.callbacks.CallbackHandler
import app.rennefen.MenuClickListener
import com.telvilia.vgo.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import chat.ChatActivityMethodReference
import chat.DialogOkListener
import app.ui.binding.MusicSelectBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import music.MusicInfo
import app.music.db.MusicDatabaseHolder
import app.music.select2.MusicSelectAdapter
import app.room.inactive.FunctionObserver
import contract.ResultContract as PickerContract
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.ui2.SwitchingCallback as ResultHandler
import app.discover.list.ListScrollListener
import app.alphabet.SearchTextWatcher
import app.util2.AppUtils
import app.view.ViewUtils
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MusicAddFragment : BaseFragmentV1<MusicSelectBinding>() {

    lateinit var viewModel: MusicFormatViewModel
    var popupWindow: PopupWindow? = null

    val adapter = MusicSelectAdapter()

    /**
     * On API 33 and above, audio access is granted through READ_MEDIA_AUDIO rather than
     * READ_EXTERNAL_STORAGE, so the array holds the one permission that applies on the running
     * device.
     */
    private val permissions = if (Build.VERSION.SDK_INT >= 33) {
        arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Registering in a field initializer meets the rule that registerForActivityResult be called
     * before the fragment is started.
     */
    val permissionLauncher =
        registerForActivityResult(PickerContract(8), ResultHandler(19, this))

    val backCallback = BackPressCallback(14, this)

    fun styleAsLink(tv: TextView) {
        // The FF alpha byte makes the text fully opaque, and the close icon goes in the end slot,
        // which follows layout direction.
        tv.setTextColor(Color.parseColor("#FF2DB9B0"))
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_common_close, 0)
    }

    /**
     * With code 101, EasyPermissions calls this method again once request 101 is granted, so the
     * second pass takes the first branch and loads data. After a denial it is not re-run.
     */
    @AfterPermissionGranted(101)
    private fun initViewModelData() {
        if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
            val context = AppUtils.appContext
            viewModel.initData(context)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.all_permission_storage_rationale),
                101,
                *permissions
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarding is required for the annotated method above to be re-invoked, and viewModel is
        // passed as an extra receiver alongside this.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this,
            viewModel
        )
    }

    fun addSelectedMusics(musics: ArrayList<MusicInfo>) {
        val onCompleted = MusicAddCallbacks(this, 0)
        // Writes the songs to the playlist database off the main thread, then runs the callback
        GlobalScope.launch(Dispatchers.IO) {
            // suspendCoroutine wraps only synchronous calls, so the coroutine resumes right after
            // the insert and change notification. onCompleted then runs on the IO thread, not the
            // main thread.
            suspendCoroutine<Unit> { continuation ->
                MusicDatabaseHolder.ensureDatabase()
                // The !! throws NullPointerException if database is still null after
                // ensureDatabase.
                val db = MusicDatabaseHolder.database!!
                db.musicPlaylistDao().insert(musics)
                MusicDatabaseHolder.repository?.onMusicPlaylistChanged()
                continuation.resume(Unit)
            }
            onCompleted()
        }

        // This is logged as soon as the coroutine is launched, before the insert has finished.
        Analytics.logEvent("r_music_add_done")
    }

    fun checkExistingMusic(doExistCallback: (() -> Any?)) {
        val selectedItems = adapter.getSelectedItems()
        // With nothing selected, the callback runs at once and no dialog is shown.
        if (selectedItems.isEmpty()) {
            doExistCallback()
        } else {
            val context = requireContext()
            val title = getString(R.string.music_add_message)
            val message = getString(R.string.music_add_message_deleted)
            // The selection is copied when the done action is tapped, so later adapter changes
            // cannot alter the list handed to the database write.
            val addCallback: () -> Unit = {
                val cloneList = ArrayList(selectedItems)
                addSelectedMusics(cloneList)
            }
            val builder = QMUIDialog.MessageDialogBuilder(context)
            builder.setTitle(title)
            // The continue action only runs the caller's callback without writing the selection,
            // while the done action below writes it.
            builder.addAction(0, R.string.music_add_continue, 2, DialogOkListener(12, { doExistCallback() }))
            builder.setMessage(message)
            builder.addAction(0, R.string.music_add_done, 0, DialogOkListener(3, addCallback))
            builder.create().show()
        }
    }

    fun updateSelectedCount() {
        val count = adapter.selectedItems.size
        // With 3 items selected, the format string receives 3 and the button is enabled; at 0 it
        // is disabled. The binding?. calls do nothing once the view is gone.
        binding?.tvAdd?.text = String.format(getString(R.string.music_add_selected_count), count)
        binding?.tvAdd?.isEnabled = count > 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using this as the lifecycle owner removes backCallback automatically when the fragment
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MusicSelectBinding {
        return MusicSelectBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent("r_music_add_page_show")

        binding?.topBar?.imageButtonStart?.let {
            ViewUtils.setOnSafeClickListener(it, MusicAddActions(this, 7))
        }

        // 初始化 ViewModel
        viewModel = ViewModelProviders.of(this).get(MusicFormatViewModel::class.java)

        // viewModel must be assigned before these observers and before initViewModelData, because
        // the lateinit property throws if read earlier. Observing with viewLifecycleOwner stops
        // delivery when the view is destroyed.
        viewModel.musicList
            .observe(viewLifecycleOwner, FunctionObserver(26, MusicAddActions(this, 0)))

        viewModel.filter
            .observe(viewLifecycleOwner, FunctionObserver(26, MusicAddActions(this, 1)))

        // 请求权限并开始加载数据
        initViewModelData()

        binding?.apply {
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvMusic.layoutManager = layoutManager

            // 点击事件处理
            adapter.itemClickListener = CallbackHandler(4, this@MusicAddFragment)
            // Refreshes the selected count after each adapter change
            adapter.onDataChanged = ChatActivityMethodReference(
                0,
                this@MusicAddFragment,
                MusicAddFragment::class.java,
                "handleAfterNotify",
                "handleAfterNotify()V",
                0,
                23
            )
            rvMusic.adapter = adapter
            rvMusic.addOnScrollListener(ListScrollListener(7, this@MusicAddFragment))

            // Posting puts the runnable on the main thread's queue, so it runs after onViewCreated
            // has returned, receiving both the fragment and this binding.
            root.post(EmotionInfoRunnable(this@MusicAddFragment, 1, this))
        }

        binding?.apply {
            tvAdd.let {
                ViewUtils.setOnSafeClickListener(it, MusicAddActions(this@MusicAddFragment, 12))
            }
        }

        // 更新初始选中数量
        updateSelectedCount()

        binding?.let {
            it.llSelectAll.setOnClickListener(MenuClickListener(it, 15, this@MusicAddFragment))
        }

        binding?.apply {
            tvSearch.let { tv ->
                ViewUtils.setOnSafeClickListener(tv, MusicAddActions(this@MusicAddFragment, 2))
            }

            etSearchMusic.addTextChangedListener(SearchTextWatcher(this@MusicAddFragment, 3, this))
        }

        binding?.apply {
            llFilter.let {
                ViewUtils.setOnSafeClickListener(it, MusicAddActions(this@MusicAddFragment, 13))
            }
        }

        binding?.apply {
            llAction.let {
                ViewUtils.setOnSafeClickListener(it, MusicAddActions(this@MusicAddFragment, 11))
            }
        }
    }
}
