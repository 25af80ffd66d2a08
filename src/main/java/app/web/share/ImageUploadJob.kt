/*
 * Uploads the selected images one at a time and passes the list of returned urls to
 * resultConsumer. Each suspendUpload call turns the UploadManager callback into a suspension
 * point, so the next upload starts only after the previous one answers. Too-large, empty-path and
 * failed items resolve to null and are dropped. The loading dialog is then dismissed, and the
 * remaining urls are delivered in the same order as paths.
 */
package app.web.share

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.media3.container.k_2
import app.keymap.UploadManager
import com.telvilia.appbase.repository.upload.UploadRepository
import app.log.LogUtil
import com.luck.picture.lib.entity.LocalMedia
import app.ui.base.BaseActivity
import app.util2.AppUtils
import com.telvilia.vgo.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 *
 * 将选中的图片逐个上传，并回调上传成功的地址列表
 *
 */
class ImageUploadJob(
  private val paths: ArrayList<LocalMedia>,
  private val uploader: WebViewCallbackImpl,
  private val maxCount: Int?,
  private val completionCallback: BaseActivity?,
  private val resultConsumer: k_2
) : suspend (CoroutineScope) -> Unit {
  // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
  constructor(paths: ArrayList<LocalMedia>, uploader: WebViewCallbackImpl, maxCount: Int?, completionCallback: BaseActivity?, resultConsumer: k_2, completion: Continuation<*>?) : this(paths, uploader, maxCount, completionCallback, resultConsumer)

  override suspend fun invoke(p1: CoroutineScope) {
    upload()
  }


  suspend fun upload() {
    // map runs sequentially, so results line up one-to-one with paths before filtering.
    paths.map { chatSeatItem ->
      val uri = when {
        chatSeatItem.isCompressed() -> chatSeatItem.compressPath
        chatSeatItem.isCut() -> chatSeatItem.cutPath
        else -> chatSeatItem.path
      }
      val uriOriginSize = chatSeatItem.size

      // The chosen path must be non-null. The size check always uses the item's size field,
      // whichever path was chosen.
      suspendUpload(uri!!, uriOriginSize)
    }.filterNot { it.isNullOrEmpty() }.map { it!! }.also { uploadedPaths ->
      completionCallback?.dismissLoading()
      resultConsumer.y(uploadedPaths)
    }
  }

  private suspend fun suspendUpload(path: String, originSize: Long): String? = suspendCoroutine { continuation ->
    // 验证图片大小（不超过50MB）
    if (originSize > 52428800L) {
      AppUtils.postShortToastRes(R.string.vst_string_user_authentication_image_error_size_limit)
      continuation.resume(null)
      return@suspendCoroutine
    }
    if (path.isEmpty()) {
      LogUtil.logError("WebViewCallbackImpl", "suspendUpload path null or empty")
      continuation.resume(null)
      return@suspendCoroutine
    }
    // 进行上传
    UploadManager.uploadFile(path, maxCount ?: 5, object : UploadRepository.UploadFileCallback {
      // Each branch resumes exactly once, as suspendCoroutine requires.
      override fun onSuccess(result: String) = continuation.resume(result)
      // A failed upload resumes with no url, so the batch goes on and the loading is dismissed.
      override fun onError2(code: Int, msg: String) = continuation.resume(null)
    }, null)
  }
}
