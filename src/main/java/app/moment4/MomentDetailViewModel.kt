package app.moment4

import com.telvilia.vgo.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util4.ErrorHandler
import app.net.error.ErrorResult
import app.net.error.Failure
import app.util2.AppUtils
import app.util2.TimeUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.moment.proto.BaseMomentResult
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.launch

class MomentDetailViewModel : ViewModel() {

    /**
     * Shared by the moment detail screens so that every failed moment request maps server codes to
     * the same user messages.
     */
    companion object {
        fun handleError(
            viewModel: MomentDetailViewModel,
            error: ErrorResult,
            extraMessage: String?,
            callback: SimpleResultCallback?
        ) {
            // Only a Failure carries a server code worth mapping; any other ErrorResult goes
            // straight to logging and the generic error display.
            if (error is Failure) {
                when (error.code()) {
                    30243 ->
                        AppUtils.postShortToastRes(R.string.scc_moment_get_moment_failed_private_user)

                    // The block end time comes from the error payload; when the payload is not a
                    // BaseMomentResult it falls back to the generic path.
                    30292 ->
                        if (error.data is BaseMomentResult) {
                            // A missing blockedUntil formats as 0, so the toast still shows rather
                            // than failing.
                            val blockedUntil = (error.data as BaseMomentResult?)?.blockedUntil ?: 0L
                            AppUtils.postLongToast(
                                String.format(
                                    i_2.j(
                                        R.string.scc_moment_get_moment_failed_user_blocked,
                                        "getString(...)"
                                    ),
                                    TimeUtils.formatDateTimeSeconds(blockedUntil)
                                )
                            )
                        } else {
                            ErrorHandler.logError(error, "MomentDetailViewModel", extraMessage)
                            ErrorHandler.toastResult(error)
                        }

                    30258, 30259 ->
                        AppUtils.postShortToastRes(R.string.scc_admin_response_server_exception)

                    30294 ->
                        AppUtils.postShortToastRes(R.string.scc_system_exception_try_later)

                    30293 ->
                        AppUtils.postShortToastRes(R.string.scc_moment_publish_failed_content_empty)

                    30263 ->
                        AppUtils.postShortToastRes(R.string.scc_moment_publish_failed_not_exist)

                    else -> {
                        ErrorHandler.logError(error, "MomentDetailViewModel", extraMessage)
                        ErrorHandler.toastResult(error)
                    }
                }
            } else {
                ErrorHandler.logError(error, "MomentDetailViewModel", extraMessage)
                ErrorHandler.toastResult(error)
            }
            // The callback is told about every failure, mapped or not, after the user message is
            // posted.
            callback?.onError(error.code())
        }
    }

    private val _moment: MutableLiveData<Moment> = MutableLiveData()
    val moment: LiveData<Moment> = _moment
    private val _error: MutableLiveData<ErrorResult> = MutableLiveData()
    val error: LiveData<ErrorResult> = _error
    /**
     * Null until a block end time is known.
     */
    var blockedUntil: Long? = null
    var loading: Boolean = false

    fun getMomentDetail() {
        // The fetch runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        viewModelScope.launch(block = GetMomentInfoSuspend(this, null))
    }
}
