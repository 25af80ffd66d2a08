/*
 * Uploads the picked image Uris through the view model, appends the returned strings to the
 * current topicsView list and posts the result to selectedTopics. It then reports success or
 * failure through the callback.
 */
package app.moment6

import app.util2.AppUtils
import com.telvilia.vgo.R
import android.net.Uri
import com.telvilia.net.request.entity.SimpleResultCallback

class UpdateMentionsLambda(
    private val viewModel: MomentPostViewModel,
    private val topicIds: ArrayList<Uri>,
    private val callback: SimpleResultCallback
) {

    suspend fun invoke() {
        // Keyed by the picture, so a picture picked twice collapses and lowers the count used
        // below.
        val map = mutableMapOf<Uri, String>()
        val uploadResults = viewModel.uploadImages(topicIds)
        map.putAll(uploadResults)
        val currentList = viewModel.topicsView.value.orEmpty()
        val patchedTopics = currentList + map.values.toList()
        // Posted even when some uploads are missing from the map.
        viewModel.selectedTopics.postValue(patchedTopics)

        // For example, three Uris and a two-entry map give false, which shows the toast and then
        // calls onError(null).
        val allImagesSuccess = map.size == topicIds.size
        if (!allImagesSuccess) {
            AppUtils.postShortToastRes(R.string.moment_upload_result_failed)
            callback.onError(null as Int?)
        } else {
            callback.onSuccess()
        }
    }
}
