/*
 * Opens a one-to-one chat screen. On creation and on each new intent it reads a ChatInfo from the
 * extras and, only while the IM SDK reports a logged-in session, puts a ChatFragment carrying
 * those same extras over the whole content area; otherwise it logs and closes. Images picked for
 * the chat come back through onActivityResult: a cropped pick becomes the chat background, any
 * other is sent as a picture, both through the shared ChatViewModel.
 */
package com.telvilia.vgo.module.im.chat

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.image.BaseActivity
import chat.ChatFragment
import chat.ChatViewModel
import com.tencent.imsdk.v2.V2TIMManager
import imkit.ChatInfo
import app.log.LogUtil
import com.luck.picture.lib.basic.PictureSelector
import androidx.lifecycle.lifecycleScope
import app.keymap.UploadManager
import chat.setChatBackground
import kotlinx.coroutines.launch

class ChatActivity : BaseActivity() {
    /**
     * Activity-scoped, so the picture sends and background changes made from picker results go to
     * the same instance across configuration changes.
     */
    private val viewModel: ChatViewModel by viewModels()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Results with any other request code are ignored.
            if (requestCode == 188) {
                val mSelected = PictureSelector.obtainSelectorList(data)
                if (mSelected.isNotEmpty()) {
                    // Only the first selected item is used; further selections are dropped.
                    val chatSeatItem = mSelected[0]
                    // A cropped pick is the chat's background (only its picker, NavigationAction kind 1, crops): put up to the
                    // storage, then set as this chat's.
                    if (chatSeatItem.isCut) return UploadManager.uploadFile(chatSeatItem.cutPath, 2, { url: String ->
                        lifecycleScope.launch { viewModel.setChatBackground(false, url) } }, null)
                    // Original-quality picks send the original file, others the available
                    // (possibly compressed) path; the !! throws if the chosen path is null.
                    val path: String?
                    if (chatSeatItem.isOriginal()) {
                        path = chatSeatItem.originalPath
                    } else {
                        path = chatSeatItem.availablePath
                    }
                    viewModel.sendPicture(path!!)
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance gets the new chat here; handleIntent replaces the fragment, so the
        // previous chat's fragment is dropped.
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        val bundle = intent?.extras
        if (bundle == null) {
            LogUtil.logError("ChatActivity", "extras is null or error")
            finish()
        } else {
            // A missing "chatInfo" extra or one of another type closes the screen.
            if (bundle.getSerializable("chatInfo") is ChatInfo) {
                val chatInfo = bundle.getSerializable("chatInfo") as? ChatInfo
                val imStatus = V2TIMManager.getInstance().loginStatus
                LogUtil.info("ChatActivity", "chat chatInfo id=${chatInfo?.id}, name=${chatInfo?.chatName}, imStatus=$imStatus")
                if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    LogUtil.info("ChatActivity", "go ChatFragment.")
                    // allowStateLoss lets the replace go through even after state was saved, for
                    // example when a new intent arrives while stopped.
                    supportFragmentManager.commit(allowStateLoss = true) {
                        // The whole bundle is passed on, so the fragment reads "chatInfo" and any
                        // other keys itself.
                        replace(android.R.id.content, ChatFragment().apply { arguments = bundle })
                    }
                } else {
                    LogUtil.logError("ChatActivity", "im is not login")
                    finish()
                }
            } else {
                LogUtil.logError("ChatActivity", "extras is null or error")
                finish()
            }
            // Runs even after finish() above, so a notification click is counted even when the
            // chat cannot open.
            val from = bundle.getString("from")
            if (from != null && from == "fromNotificationClick") {
                Analytics.logEvent("im_click_notification")
            }
        }

    }
}
