package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event

/**
 * State of the delete-account dialog: the days before a revoked account is removed, and the
 * outcome of the revoke request (0 done, 1 password needed, 2 not allowed now), each outcome
 * delivered once.
 */
class DeleteAccountDialogViewModel : ViewModel() {

    /** Days the server keeps the account before deleting it; LoadValueCoroutine fills it. */
    val mutableRemainDays = MutableLiveData<Int>()

    val remainDays: LiveData<Int> = mutableRemainDays

    /** Outcome of RevokeAccountCoroutine. */
    val mutableRevokeResult = MutableLiveData<Event<Int>>()

    val revokeResult: LiveData<Event<Int>> = mutableRevokeResult
}
