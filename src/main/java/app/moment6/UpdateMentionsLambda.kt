package app.moment6

import app.util2.AppUtils
import com.telvilia.vgo.R
import app.ui.callbacks.CallbackHandler

class UpdateMentionsLambda(
    private val viewModel: MomentPostViewModel,
    private val topicIds: ArrayList<MentionImageBinding>,
    private val callback: CallbackHandler
) {

    suspend fun invoke() {
        // Keyed by Int, so duplicate keys in the upload results collapse and lower the count used
        // below.
        val map = mutableMapOf<Int, MentionResult>()
        val uploadResults = viewModel.uploadImages(topicIds)
        map.putAll(uploadResults)
        val currentList = viewModel.topicsView.value.orEmpty()
        // Uploaded results are appended after the existing items, so earlier entries keep their
        // order.
        val patchedTopics = currentList + map.values.toList()
        viewModel.selectedTopics.postValue(patchedTopics)

        // Success means one result per requested binding; for example 3 bindings with 2 results
        // reports failure, though the 2 are still posted above.
        val allImagesSuccess = map.size == topicIds.size
        if (!allImagesSuccess) {
            AppUtils.postShortToastRes(R.string.moment_upload_result_failed)
            callback.onError(null as Int?)
        } else {
            callback.onSuccess()
        }
    }
}
