/*
 * Loads the quick gift list: the extension below launches FetchQuickGifts in viewModelScope, and
 * its invoke posts the sysGifts of a successful result to firstState.
 */
package app.chatroom.newusergift

import app.gift.quickGifts
import logging.ErrorLogger
import app.net.error.ApiSuccess

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.gift.proto.GetQuickGiftsResult
import com.telvilia.net.request.entity.BaseRequestEmpty

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 获取快捷礼物列表
 */
class FetchQuickGifts(val viewModel: StateViewModel) {
    suspend operator fun invoke() {
        // Any other result is only logged, so firstState keeps whatever list it last held.
        when (val t = fetch()) {
            is ApiSuccess -> viewModel.firstState.postValue((t.data as GetQuickGiftsResult).sysGifts)
            else -> ErrorLogger.logFailure(t, t, "getQuickGifts failed ", "SendGiftDialogViewModel")
        }
    }

    /**
     * The request is built with an empty body and no parameters.
     */
    private suspend fun fetch() =
        b_2.o(Dispatchers.IO, "getQuickGifts", { quickGifts(BaseRequestEmpty()) })
}

/**
 * Loads the quick gift list into firstState, in the view model's own scope.
 */
fun StateViewModel.fetchQuickGifts() {
    viewModelScope.launch { FetchQuickGifts(this@fetchQuickGifts).invoke() }
}
