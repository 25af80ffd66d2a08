/*
 * Sends the accept or reject decision for a relation upgrade apply message and keeps the stored
 * copy of that message in step. The fragment fills applySysMsg and applyMsgSimpleMutable first.
 * accept and reject then read the simple message on the caller's thread, launch in viewModelScope
 * on the IO dispatcher, and report to the given CallbackHandler through onError with a code or
 * through onSuccess. On success the stored ApplySysMsg, if any, gets confirm() or reject(), is
 * marked read and is written back through the DAO; an accept failure with code 30071 deletes it
 * instead.
 */
package action

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.CallbackHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.relation.proto.ConfirmRelationReq
import com.telvilia.appbase.repository.relation.proto.RejectRelationReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.module.relation.couple.upgrade.ApplyMsgSimple
import app.db.AppDatabaseHolder
import app.relation2.handleResult
import app.chat.ui.ContactSelectWrapper as FailureAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.callbacks.CallbackHandler as ResultCallbackHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.relation2.confirmRelationReq
import app.relation2.sendRejectRelationRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoupleUpgradeApplyViewModel : ViewModel() {
    /**
     * When null, the request still goes out, but no local row is updated or deleted.
     */
    var applySysMsg: ApplySysMsg? = null
    /**
     * Written through postValue from the fragment and exposed read-only as applyMsgSimple for
     * observers.
     */
    val applyMsgSimpleMutable = MutableLiveData<ApplyMsgSimple?>()
    val applyMsgSimple: LiveData<ApplyMsgSimple?> = applyMsgSimpleMutable

    fun accept(callback: CallbackHandler) {
        // The request needs ownerId and externalBizId from the simple message, so without it the
        // call fails at once with -1 and nothing is launched.
        val simpleValue = applyMsgSimpleMutable.value ?: run {
            LogUtil.logError("CoupleUpgradeApplyViewModel", "applyMsgSimpleMLD.value is null.")
            callback.onError(-1)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val request = BaseRequest(ConfirmRelationReq(simpleValue.ownerId, 6, simpleValue.externalBizId))
            val result = b_2.o(Dispatchers.IO, "ConfirmAndRejectRelationReq confirm") {
                confirmRelationReq(request)
            }
            // Used only by handleResult on the failure path.
            val failureAction = FailureAction(this@CoupleUpgradeApplyViewModel, callback, 10, false)
            if (result !is ApiSuccess) {
                LogUtil.info(
                    "CoupleUpgradeApplyViewModel",
                    "accept relation upgrade Apply failed. ownerId:${simpleValue.shortId}, externalBizId:${simpleValue.externalBizId}"
                )
                if (result.code() == 30071) {
                    applySysMsg?.let {
                        // The apply message no longer exists on the server, drop the local copy
                        suspendCoroutine<Unit> { continuation ->
                            AppDatabaseHolder.ensureInitialized()
                            // suspendCoroutine runs this block at once on the current IO thread,
                            // so the delete finishes before handleResult and callback.onError are
                            // reached.
                            AppDatabaseHolder.database!!.applySysMsgDao().delete(listOf(it))
                            continuation.resume(Unit)
                        }
                    }
                }
                handleResult(result as app.net.error.ErrorResult, failureAction)
                // The callback always receives the server code on failure, after handleResult
                // has acted on it.
                callback.onError(result.code())
                return@launch
            }
            // Local state changes only after the server reports success.
            applySysMsg?.let {
                it.confirm()
                it.hasRead = true
                // updateRows is only logged, and the callback fires whether or not any row
                // changed.
                val updateRows = suspendCoroutine<Int> { continuation ->
                    AppDatabaseHolder.ensureInitialized()
                    continuation.resume(AppDatabaseHolder.database!!.applySysMsgDao().update(it))
                }
                LogUtil.info("CoupleUpgradeApplyViewModel", "accept success. updateRows: $updateRows")
            }
            // onSuccess is called from the IO dispatcher, not the main thread.
            callback.onSuccess()
            LogUtil.info(
                "CoupleUpgradeApplyViewModel",
                "accept relation upgrade Apply success. ownerId:${simpleValue.shortId}, externalBizId:${simpleValue.externalBizId}"
            )
        }
    }

    /**
     * Mirrors accept, but failures are logged and shown through ErrorHandler instead of
     * handleResult, and no failure code deletes the stored message.
     */
    fun reject(callback: ResultCallbackHandler) {
        val simpleValue = applyMsgSimpleMutable.value ?: run {
            LogUtil.logError("CoupleUpgradeApplyViewModel", "applyMsgSimpleMLD.value is null.")
            callback.onError(-1)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val request = BaseRequest(RejectRelationReq(simpleValue.ownerId, 6, simpleValue.externalBizId))
            val result = b_2.o(Dispatchers.IO, "ConfirmAndRejectRelationReq reject") {
                sendRejectRelationRequest(request)
            }
            if (result !is ApiSuccess) {
                ErrorHandler.logError(result, "CoupleUpgradeApplyViewModel", "reject")
                ErrorHandler.toastResult(result)
                callback.onError(result.code())
                return@launch
            }
            applySysMsg?.let {
                it.reject()
                it.hasRead = true
                val updateRows = suspendCoroutine<Int> { continuation ->
                    AppDatabaseHolder.ensureInitialized()
                    continuation.resume(AppDatabaseHolder.database!!.applySysMsgDao().update(it))
                }
                LogUtil.info("CoupleUpgradeApplyViewModel", "reject success. updateRows: $updateRows")
            }
            callback.onSuccess()
            LogUtil.info(
                "CoupleUpgradeApplyViewModel",
                "reject relation upgrade Apply success. ownerId:${simpleValue.shortId}, externalBizId:${simpleValue.externalBizId}"
            )
        }
    }

}
