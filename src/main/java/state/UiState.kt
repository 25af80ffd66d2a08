package state

import androidx.lifecycle.MutableLiveData

/** What a list screen shows: loading, an error message, or its content (empty or not). */
class UiState {
    val loading = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>(null)
    val empty = MutableLiveData(false)

    fun showLoading() {
        loading.value = true
        errorMessage.value = null
    }

    fun showContent(isEmpty: Boolean) {
        loading.value = false
        errorMessage.value = null
        empty.value = isEmpty
    }

    fun showError(message: String?) {
        loading.value = false
        errorMessage.value = message
    }
}
