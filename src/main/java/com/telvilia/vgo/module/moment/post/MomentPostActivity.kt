/*
 * Hosts the moment post screen. On first creation it adds a MomentPostFragment that receives the
 * launching intent's extras as its arguments. If the intent asks for it, the activity-scoped
 * MomentPostViewModel also restores a draft. Media picked elsewhere comes back through
 * onActivityResult, where it is converted to URIs and passed to the same view model while a
 * loading dialog is shown.
 */
package com.telvilia.vgo.module.moment.post

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.image.BaseActivity
import com.telvilia.vgo.R
import kotlinx.coroutines.launch
import app.log.LogUtil
import media.toUri
import app.moment6.MomentPostFragment
import app.moment6.MomentPostViewModel
import picker.FileAdapter

/**
 * 动态发布 Activity
 */
class MomentPostActivity : BaseActivity() {

    private val viewModel: MomentPostViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moment_post)
        // This guard keeps the fragment from being added twice after recreation, and it also means
        // the draft is restored only on first creation.
        if (savedInstanceState == null) {
            val fragment = MomentPostFragment().apply {
                arguments = intent.extras
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.root_container, fragment)
                .commit()

            if (intent.getBooleanExtra("param_restore_draft", false)) {
                // Launched in the activity's lifecycle scope, so the restore is cancelled if the
                // activity is destroyed.
                lifecycleScope.launch {
                    viewModel.restoreDraft()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results for request code 188 are handled here; any other result is left
        // to super.
        if (resultCode == RESULT_OK && requestCode == 188) {
            val selectResult = FileAdapter.obtainSelectedMedia(data)
            LogUtil.debug("MomentPostFragment", "handlePickImage. image pick result size:${selectResult.size}")

            val uris: MutableList<Uri> = mutableListOf()
            // An empty selection skips the loading dialog and the view model entirely.
            if (selectResult.isNotEmpty()) {
                selectResult.forEach {
                    val uri = it.toUri()
                    uris.add(uri)
                    LogUtil.debug("MomentPostFragment", "pick file. uri:${uri}. fileName:${it.fileName}, compress:${it.isCompressed}")
                }

                showLoadingDialog(this@MomentPostActivity)
                // The view model calls this callback when it has finished with the URIs, which
                // closes the loading dialog.
                viewModel.handleSelectImage(uris) {
                    dismissLoading()
                }
            }
        }
    }
}
