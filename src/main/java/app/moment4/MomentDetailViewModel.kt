/*
 * Holds one moment for a detail screen and runs its load, like, report, visibility and delete
 * actions in viewModelScope, each through a suspend function in the same package that receives
 * this view model. The moment is exposed through a single LiveData that both moment and momentInfo
 * point to, and error carries a one-shot Event. Either init overload must be called first, since
 * it sets blockedUntil and starts the first load. handleError turns a failed result into a toast
 * and then reports its code to the optional callback.
 */
package app.moment4

import com.telvilia.vgo.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util4.ErrorHandler
import app.event.Event
import app.net.error.ErrorResult
import app.net.error.Failure
import app.util2.AppUtils
import app.util2.TimeUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.moment.proto.BaseMomentResult
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.launch

class MomentDetailViewModel : ViewModel() {

    companion object {
        /**
         * Shows a toast chosen by the failure code, then reports the code to callback. Only a
         * Failure is looked up by code; any other ErrorResult, and any code not listed here, is
         * logged under the view model's tag and toasted by ErrorHandler.
         */
        fun handleError(
            viewModel: MomentDetailViewModel,
            error: ErrorResult,
            extraMessage: String?,
            callback: SimpleResultCallback?
        ) {
            if (error is Failure) {
                when (error.code()) {
                    30243 ->
                        AppUtils.postShortToastRes(R.string.scc_moment_get_moment_failed_private_user)

                    // This message needs a BaseMomentResult in error.data, whose blockedUntil is
                    // formatted into the text, with null becoming 0. Any other payload for this
                    // code takes the generic log-and-toast path instead.
                    30292 ->
                        if (error.data is BaseMomentResult) {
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
                            ErrorHandler.logError(error, "MomentDetailViewModel", extraMessage.orEmpty())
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
                        // extraMessage is optional: orEmpty turns null into an empty string before
                        // it reaches the log.
                        ErrorHandler.logError(error, "MomentDetailViewModel", extraMessage.orEmpty())
                        ErrorHandler.toastResult(error)
                    }
                }
            } else {
                ErrorHandler.logError(error, "MomentDetailViewModel", extraMessage.orEmpty())
                ErrorHandler.toastResult(error)
            }
            // This runs after every branch, so the caller learns the code even when a specific
            // toast has already been shown.
            callback?.onError(error.code())
        }
    }

    /**
     * init writes this with value rather than postValue, and LiveData only allows that from the
     * main thread.
     */
    val mutableMoment: MutableLiveData<UserMomentInfo> = MutableLiveData()
    val moment: LiveData<UserMomentInfo> = mutableMoment
    /** Event(false) once a detail load has ended, whatever its outcome. */
    val mutableError: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val error: LiveData<Event<Boolean>> = mutableError
    var blockedUntil: Long? = null
    var loading: Boolean = false

    /**
     * Returns at once. The load runs in viewModelScope, so it is cancelled when the view model is
     * cleared.
     */
    fun getMomentDetail() {
        viewModelScope.launch { getMomentInfo(this@MomentDetailViewModel) }
    }

    /** The moment reposted after a change made on this screen; the same stream as [moment]. */
    val momentInfo: MutableLiveData<UserMomentInfo>
        get() = mutableMoment

    /** Starts from a moment the caller already has: it is shown at once, then loaded again. */
    fun init(momentInfo: UserMomentInfo) {
        blockedUntil = momentInfo.momentId
        // The passed moment is published before the reload, so the screen has data to show while
        // getMomentDetail is still running.
        mutableMoment.value = momentInfo
        getMomentDetail()
    }

    /** Starts from a bare moment id: the moment is loaded. */
    fun init(momentId: Long) {
        blockedUntil = momentId
        getMomentDetail()
    }

    /** Likes the moment, or takes the like back when [liked]; a tap while one is running is ignored. */
    fun likeMoment(liked: Boolean, callback: app.binding2.ActionDispatcher) {
        // The flag is checked and set synchronously before the launch, so a second tap on the same
        // thread is dropped until loading is cleared again.
        if (loading) return
        loading = true
        viewModelScope.launch { app.moment4.likeMoment(this@MomentDetailViewModel, liked, callback) }
    }

    fun reportMoment(callback: app.ui.callbacks.MultiTypeCallback) {
        viewModelScope.launch { app.moment4.reportMoment(this@MomentDetailViewModel, callback) }
    }

    /** Changes who can see the moment to [visibility]. */
    fun changeMoment(visibility: Int, callback: app.picker.CheckInCallback) {
        // The helper takes the callback before the visibility, which is the reverse of this
        // method's parameter order.
        viewModelScope.launch { editMomentVisibleRange(this@MomentDetailViewModel, callback, visibility) }
    }

    /**
     * The work runs in viewModelScope, so the deletion is abandoned if the screen's view model is
     * cleared first.
     */
    fun deleteMoment(callback: app.dispatch3.MultiActionHolder) {
        viewModelScope.launch { app.moment4.deleteMoment(this@MomentDetailViewModel, callback) }
    }
}
