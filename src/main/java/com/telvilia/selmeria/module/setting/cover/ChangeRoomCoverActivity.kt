/*
 * Lets the user replace a room's cover picture. It loads the room's current cover through
 * fetchRoomDetail, opens the gallery with request code 188, and passes the chosen image path to
 * the view model. Pressing the apply button starts the upload. Two LiveData values drive the
 * screen: coverLive toggles the image, the placeholder and the buttons, and uploadLive reports
 * upload progress and so decides how back behaves. The activity result is RESULT_OK or
 * RESULT_CANCELED depending on whether a cover is present.
 */
package com.telvilia.selmeria.module.setting.cover

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.telvilia.selmeria.databinding.ActivityChangeRoomCoverBinding
import cover.ChangeRoomCoverViewModel
import app.log.LogUtil
import picker.FileAdapter
import app.image.BaseActivity
import app.view.setOnSafeClickListener

class ChangeRoomCoverActivity : BaseActivity() {

    val viewModel by viewModels<ChangeRoomCoverViewModel>()
    lateinit var binding: ActivityChangeRoomCoverBinding
    /**
     * Back always returns RESULT_OK and finishes. When uploadLive disables this callback, back
     * goes to the dispatcher's default handling.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun getTopInsetView(): View = binding.topBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        binding = ActivityChangeRoomCoverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.root)

        // coverLive has a second observer further down, so both run on each change.
        viewModel.coverLive.observe(this, Observer { refreshUI() })
        // Progress below 1f keeps the custom back handling, so 0.5f keeps it enabled. At 1f it is
        // disabled.
        viewModel.uploadLive.observe(this, Observer { backPressedCallback.isEnabled = it < 1f })
        // Once the picture is the room's cover, the screen says so and hands the new cover back.
        viewModel.uploadLive.observe(this, Observer { if (it >= 1f) app.moment.feed.CallbackRouter(1, this).onSuccess() })

        val roomId = intent?.getStringExtra("roomId")
        if (roomId == null) {
            // finish() does not return, so the listeners below are still set up for a missing
            // roomId.
            finish()
        } else {
            // The callback ignores both of its results, so the loading dialog closes whether or
            // not the fetch succeeded.
            showLoadingDialog(this)
            val model = viewModel
            model.fetchRoomDetail(
                roomId = roomId,
                simpleResultCallback = { _, _ ->
                    dismissLoading()
                    refreshUI()
                }
            )
        }

        binding.containerUploadedImage.setOnSafeClickListener {
            pickPicture()
        }

        if (viewModel.coverLive.value == null) {
            binding.tvApplyChange.isEnabled = false
            binding.tvReset.isEnabled = false
        }
        // A null path is skipped. A non-null path shows the picked image and hides the upload
        // placeholder.
        viewModel.coverLive.observe(this, Observer { path ->
            val fetchImageUrl = path ?: return@Observer
            binding.ivCover.setImageUrl(fetchImageUrl)
            binding.containerUploadedImage.visibility = View.GONE
            binding.tvApplyChange.isEnabled = true
            binding.tvReset.isEnabled = true
        })
        binding.tvApplyChange.setOnSafeClickListener {
            val model = viewModel
            // Progress from this upload comes back through uploadLive.
            model.upload()
        }

        binding.tvReset.setOnSafeClickListener {
            // Only the views are cleared here. The value held in coverLive is left as it is.
            binding.ivCover.setImageResource(0)
            binding.containerUploadedImage.visibility = View.VISIBLE
            setResult(RESULT_OK)
            binding.tvApplyChange.isEnabled = false
            binding.tvReset.isEnabled = false
        }
    }

    /** The server refused the new cover (code 30328: today's cover changes are used up): says so in a dialog. */
    fun showRestrictionDialog() {
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(this)
            .setMessage(com.telvilia.vgo.R.string.limit_reach_today)
            .addAction(0, com.telvilia.vgo.R.string.common_ok, 0, chat.DialogOkListener(9, null))
            .create().show()
    }

    /**
     * The screen state comes from the room detail string. For "" or null, the placeholder shows,
     * both buttons are disabled and the result is RESULT_CANCELED. For a non-empty URL, the
     * placeholder is hidden, both buttons are enabled and the result is RESULT_OK.
     */
    private fun refreshUI() {
        val model = viewModel
        val coverImageUrl = model.getRoomDetail()
        binding.ivCover.setImageUrl(coverImageUrl)
        if (coverImageUrl.isNullOrEmpty()) {
            binding.containerUploadedImage.visibility = View.VISIBLE
            binding.tvApplyChange.isEnabled = false
        } else {
            binding.containerUploadedImage.visibility = View.GONE
            binding.tvApplyChange.isEnabled = true
        }
        if (coverImageUrl.isNullOrEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK)
        }
        binding.tvReset.isEnabled = !coverImageUrl.isNullOrEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result from pickPicture's gallery request is handled.
        if (resultCode != RESULT_OK || requestCode != 188) {
            return
        }

        val imagePickMIMeFiles = FileAdapter.obtainSelectedMedia(data)
        LogUtil.debug(
            "ChangeRoomCoverActivity",
            "handlePickImage. image pick result size:${imagePickMIMeFiles.size}"
        )

        // When the picker returns nothing, only the logs run.
        if (imagePickMIMeFiles.isNotEmpty()) {
            val media = imagePickMIMeFiles[0]
            // The compressed file is used when the picker compressed the image, otherwise the
            // original path.
            var coverPath = if (media.isCompressed()) {
                media.compressPath
            } else {
                media.path
            }

            val model = viewModel
            // The !! throws if the chosen path is null.
            model.setPicturePath(coverPath!!)
        }

        LogUtil.debug(
            "ChangeRoomCoverActivity",
            "onActivityResult , selectLise size:" + imagePickMIMeFiles.size
        )
    }

    private fun pickPicture() {
        // 188 is the request code handled in onActivityResult
        FileAdapter.openGallery(this, 188)
    }
}
