package app.record

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.showFailure

/**
 * Loads the records of [viewModel] through its request: the records go to
 * [RecordViewModel.recordsLiveData] (a null list as an empty one); a failure is shown to the user
 * and posted to [RecordViewModel.errorLiveData]. Without a request nothing loads.
 */
suspend fun loadRecords(viewModel: RecordViewModel) {
    val request = viewModel.request ?: return
    when (val result = request()) {
        is ApiSuccess -> viewModel.recordsLiveData.postValue(result.data.orEmpty())
        else -> {
            LogUtil.logError("RecordViewModel", "loadRecords failed: $result")
            result.showFailure()
            viewModel.errorLiveData.postValue(result)
        }
    }
}
