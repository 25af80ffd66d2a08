/*
 * Keeps the state of the custom-background screen as LiveData: the chosen picture path, the price
 * settings fetched from the server, and the purchase result. `uploadAndBuy` reads the stored path,
 * uploads the file, and hands the returned URL to `buyBackgroundCustom`. That function sets
 * `bought` and posts to `mutablePurchaseResult`, which is why the field is internal.
 * `setupAndUpload` only stores the path and uploads nothing.
 */
package app.dispatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.keymap.UploadManager
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.showFailure
import app.prop2.PropRepository
import com.telvilia.appbase.repository.prop.proto.GetCustomPropSettingResult
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BackgroundCustomViewModel : ViewModel() {

    private val mutablePath = MutableLiveData<String>()
    val path: LiveData<String> = mutablePath

    private val mutableSetting = MutableLiveData<GetCustomPropSettingResult>()
    val setting: LiveData<GetCustomPropSettingResult> = mutableSetting

    internal val mutablePurchaseResult = MutableLiveData<Boolean>()
    val purchaseResult: LiveData<Boolean> = mutablePurchaseResult

    /**
     * Set to true by `buyBackgroundCustom` after a successful purchase.
     */
    var bought = false

    /**
     * On success the fetched settings are posted to `setting`. On failure, the failure is shown
     * and `setting` stays unchanged.
     */
    fun getSetting() {
        GlobalScope.launch(Dispatchers.Main) {
            val result = PropRepository.getCustomBackgroundSetting()
            if (result is ApiSuccess) {
                mutableSetting.postValue(result.data)
            } else {
                result.showFailure()
            }
        }
    }

    fun setupAndUpload(path: String) {
        mutablePath.value = path
    }

    /**
     * Requires a path set earlier through `setupAndUpload`. With no path the listener gets
     * `onError(null)` and no upload starts.
     */
    fun uploadAndBuy(propId: Int, listener: SimpleResultCallback) {
        val path = path.value
        if (path != null) {
            LogUtil.info("BackgroundCustomViewModel", "startUploadAndBuy start upload file")
            // The purchase starts only from the upload's success callback, on the main dispatcher,
            // with the uploaded file's URL.
            UploadManager.uploadFile(path, 4, { url: String ->
                GlobalScope.launch(Dispatchers.Main) {
                    buyBackgroundCustom(url, propId, listener, this@BackgroundCustomViewModel)
                }
            }, null)
            return
        }
        LogUtil.logError("BackgroundCustomViewModel", "startUploadAndBuy failed, path is null")
        listener.onError(null)
    }

    /** Buys the custom background with the price option [priceEnum]: the chosen picture is uploaded first. */
    fun buyBackground(priceEnum: Int, listener: SimpleResultCallback) {
        uploadAndBuy(priceEnum, listener)
    }

    /** Opens the gallery on the current screen; the picked picture becomes the preview's path. */
    fun showFileSelect() {
        // Returns without doing anything when no current activity is available.
        val activity = app.util2.AppUtils.instanceRef?.get() as? android.app.Activity ?: return
        picker.FileAdapter.pickImage(activity, object : com.luck.picture.lib.interfaces.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> {
            override fun onResult(result: java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
                // Takes the first picked item; a cancel or an empty result leaves the path
                // unchanged.
                result?.firstOrNull()?.availablePath?.let { setupAndUpload(it) }
            }

            override fun onCancel() {
            }
        })
    }
}
