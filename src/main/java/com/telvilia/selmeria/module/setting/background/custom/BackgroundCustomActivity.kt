/*
 * Hosts a BackgroundCustomFragment in the window's content view and passes media-picker results to
 * it. onCreate first looks for a fragment the fragment manager already restored, so after
 * recreation the field points at the instance on screen; a new fragment is added only on first
 * creation. onActivityResult then hands selected media for request code 188 to that same instance.
 */
package com.telvilia.selmeria.module.setting.background.custom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.log.LogUtil as Logger
import app.backgroundcustom.BackgroundCustomFragment
import app.image.BaseActivity
import picker.FileAdapter

class BackgroundCustomActivity : BaseActivity() {

    private lateinit var fragment: BackgroundCustomFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this lookup, a recreated activity would hold a new fragment that was never
        // added, and picker results would go to it instead of the visible one.
        fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? BackgroundCustomFragment ?: BackgroundCustomFragment()
        // After recreation the restored fragment is already attached, so adding it again would
        // stack a second copy over it.
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(android.R.id.content, fragment)
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Result of the media picker: hand the selected items to the fragment
                188 -> {
                    val selectList = FileAdapter.obtainSelectedMedia(data)
                    fragment.onMediaSelected(selectList)
                    Logger.info(TAG, "onActivityResult , selectLise size:" + selectList.size)
                }
            }
        }
    }

    companion object {
        private const val TAG = "BackgroundCustomActivity"
    }

}
