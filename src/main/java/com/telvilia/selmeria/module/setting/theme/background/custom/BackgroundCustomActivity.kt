/*
 * Hosts CustomBackgroundFragment and handles the gallery result for request code 188. It takes the
 * first picked image, passes its path to the activity-scoped view model for setup and upload, and
 * logs an analytics event.
 */
package com.telvilia.selmeria.module.setting.theme.background.custom

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.dispatch.CustomBackgroundFragment
import app.dispatch.BackgroundCustomViewModel
import app.image.BaseActivity
import app.log.LogUtil
import picker.FileAdapter

/**
 * background custom Activity
 */
class BackgroundCustomActivity : BaseActivity() {

    private val backgroundCustomViewModel by viewModels<BackgroundCustomViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            add(android.R.id.content, CustomBackgroundFragment())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 188) {
            val resultMedias = FileAdapter.obtainSelectedMedia(data)
            // An empty pick skips the upload and only logs the count.
            if (resultMedias.isNotEmpty()) {
                val imagePickMIMeFiles = resultMedias[0]
                // The compressed path is preferred when there is one. The !! below throws if the
                // chosen path is null.
                var coverPath = if (imagePickMIMeFiles.isCompressed()) imagePickMIMeFiles.compressPath else imagePickMIMeFiles.path
                backgroundCustomViewModel.setupAndUpload(coverPath!!)
                Analytics.logEvent("r_bg_select_pic")
            }
            LogUtil.debug(
                "BackgroundCustomActivity",
                "onActivityResult , selectLise size:" + resultMedias.size
            )
        }
    }
}
