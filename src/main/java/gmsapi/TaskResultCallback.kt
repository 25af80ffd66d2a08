package gmsapi

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.IStatusCallback
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Binder callback handed to a Play services call: the status the service answers with completes
 * [source], with null on success and an ApiException otherwise.
 */
class TaskResultCallback(private val source: TaskCompletionSource<Any?>) : IStatusCallback.Stub() {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(status: Status) {
        TaskUtil.setResultOrApiException(status, null, source)
    }
}
