/*
 * Shows one user's photos in a three-column grid, either as an editable photo wall or, when the
 * viewAlbum extra is true, as a view-only album. onCreate reads the extras, sets up the adapter
 * and grid, and hands userId and a load type to UserPhotoViewModel. That view model's picturesLive
 * list then drives both the adapter items and the count text. In manage mode the user can drag
 * items, open PhotoDragActivity, or pick images, which come back through onActivityResult to be
 * uploaded by the view model. Tapping a photo opens PhotoViewActivity, and a back press ends
 * through finishWithResultOk.
 */
package com.telvilia.vgo.module.profiler.widget.photos.manager

import app.family.credit.MultiTypeAdapter
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.image.BaseActivity
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R
import app.binding.ActivityPhotoManagerBinding
import app.widget.GridSpacingDecoration
import app.drag.ItemTouchCallback
import app.log.LogUtil
import media.toUri
import app.photos.UserPhotoViewModel
import photowall.PhotoWallRawLineComponent
import com.luck.picture.lib.basic.PictureSelector
import com.telvilia.appbase.repository.picture.proto.UserPicture as PhotoInfo

class PhotoManagerActivity : BaseActivity() {
    /**
     * Starts with no items, so the grid stays empty until picturesLive delivers the first list.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter(6, false).apply { items = emptyList() }
    val viewModel: UserPhotoViewModel by viewModels()
    var userId: Long = 0L
    var viewAlbum: Boolean = false

    override fun getTopInsetView(): View = binding.topBarPhotoManager

    /**
     * Enabled from creation and registered at the end of onCreate, so each back press goes through
     * finishWithResultOk instead of the default finish.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithResultOk()
        }
    }

    lateinit var binding: ActivityPhotoManagerBinding
    var photoWallHelper: PhotoWallRawLineComponent? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.root)

        // Missing extras fall back to user 0 and manage mode.
        this.userId = intent?.getLongExtra("userId", 0L) ?: 0L
        this.viewAlbum = intent?.getBooleanExtra("viewAlbum", false) ?: false
        adapter.inEditMode = viewAlbum

        val column = GridLayoutManager(this, 3)
        binding.rvPhotoManager.run {
            layoutManager = column
            adapter = this@PhotoManagerActivity.adapter
            addItemDecoration(GridSpacingDecoration(3, 5, 8, false, null))
        }

        if (!viewAlbum) {
            // Drag reordering through ItemTouchCallback is attached only in manage mode, and only
            // that mode shows the photo count.
            ItemTouchHelper(ItemTouchCallback(adapter)).attachToRecyclerView(binding.rvPhotoManager)
            binding.tvPhotoCount.visibility = View.VISIBLE
        }
        adapter.callback = { it: Any? ->
            if (it is PhotoInfo) {
                // Only PhotoInfo items are converted for the viewer, and the start position is the
                // tapped item's index in the adapter's full item list.
                PhotoViewActivity.start(this, PhotosViewHelper.convert(adapter.items.filterIsInstance<PhotoInfo>()), adapter.items.indexOf(it), viewAlbum)
            }
        }
        val photoWallHelper = PhotoWallRawLineComponent(binding.rvPhotoManager, binding.photoWallRawLine)
        this.photoWallHelper = photoWallHelper
        // Each layout change of the grid calls updateLocation, so the helper is repositioned
        // against the grid after every layout pass.
        binding.rvPhotoManager.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            photoWallHelper.updateLocation()
        }

        viewModel.let {
            it.reportResultLive.observe(this) { }
            it.userId = userId
            // The load type is 2 in manage mode and 3 in view mode, and it is set before
            // loadPictures runs with the same userId.
            it.loadType = if (!viewAlbum) 2 else 3
            it.loadPictures(it.userId)
            it.picturesLive.observe(this) { list ->
                adapter.items = list
                if (list.isEmpty() && viewAlbum) {
                    finish()
                }
                adapter.notifyDataSetChanged()
                val size = list.size
                // An empty album closes the viewer, while the manager stays open on an empty wall for
                // its first photo; a list of 3 shows "3" as the count.
                if (size > 0 || !viewAlbum) {
                    binding.tvPhotoCount.text = "$size"
                } else {
                    finish()
                }
            }
            it.photoSortResultLive.observe(this) { }
            it.deleteResultLive.observe(this) { }
        }

        binding.topBarPhotoManager.imageButtonEnd.visibility = View.GONE
        if (viewAlbum) {
            binding.topBarPhotoManager.setTitleRes(R.string.photos_view)
        }
        if (!viewAlbum) {
            binding.tvAddPhoto.setOnSafeClickListener {
                PhotosPicker.pickImage(supportFragmentManager)
            }

            binding.tvEditPhotoWall.setOnSafeClickListener {
                startActivity(Intent(this, PhotoDragActivity::class.java))
            }
        }else{
            // View mode hides both editing entry points, so neither the picker nor the drag screen
            // can be started from here.
            binding.tvAddPhoto.visibility = View.GONE
            binding.tvEditPhotoWall.visibility = View.GONE
        }

        this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /** Back from the photo wall editor (PhotoDragActivity), the photos load again in their new order. */
    override fun onRestart() {
        super.onRestart()
        viewModel.loadPictures(userId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                // result of the image picker
                188 -> {
                    val result = PictureSelector.obtainSelectorList(data)
                    LogUtil.debug(TAG, "handlePickImage. image pick result size:" + result.size)
                    val uriList = ArrayList<Uri>()
                    // A result with no selected items skips the analytics event, the loading
                    // dialog and the upload.
                    if (result.isNotEmpty()) {
                        Analytics.logEvent("album_photo_upload")
                        result.forEach {
                            // Each picked entry becomes one Uri, so three picks send three Uris to
                            // a single startUploadAndApply call.
                            val uri = it.toUri()
                            uriList.add(uri)
                            LogUtil.debug(TAG, "pick file. uri:$uri. fileName:${it.fileName}")
                        }
                        // The dialog shown here is dismissed only from the upload's completion
                        // callback.
                        showLoadingDialog(this@PhotoManagerActivity)
                        viewModel.startUploadAndApply(uriList) {
                            dismissLoading()
                        }
                    }
                }
            }
        }
    }

    fun finishWithResultOk() {
        // Only a caller that passed requestCode 100 receives RESULT_OK. A missing extra reads as
        // -1, and the activity then finishes with no result set.
        val requestCode = intent.getIntExtra("requestCode", -1)
        if (requestCode == 100) {
            setResult(RESULT_OK)
        }
        finish()
    }

    companion object {
        private const val TAG = "PhotoManagerActivity"
        const val DEFAULT_INT = 0

        /** Opens the photo manager of [userId]; [viewAlbum] is the view-only mode onCreate reads. */
        @JvmStatic
        fun start(context: Context, userId: Long, viewAlbum: Boolean) {
            // No requestCode extra is added here, so finishWithResultOk sets no result for
            // launches made through this method.
            context.startActivity(
                Intent(context, PhotoManagerActivity::class.java)
                    .putExtra("userId", userId)
                    .putExtra("viewAlbum", viewAlbum)
            )
        }
    }
}
