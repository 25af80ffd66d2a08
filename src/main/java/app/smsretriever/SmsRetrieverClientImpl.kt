package app.smsretriever

import android.app.Activity
import android.content.Context
import app.apiclient.ApiSettings
import app.smsapi.SmsRetrieverApi
import app.taskcall.TaskCall
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Api
import com.google.android.gms.tasks.Task

/**
 * The SMS retriever client of an activity: [execute] runs a call through Play services'
 * public SmsRetriever client of that activity.
 */
class SmsRetrieverClientImpl(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") context: Context,
    @Suppress("UNUSED_PARAMETER") api: SmsRetrieverApi,
    @Suppress("UNUSED_PARAMETER") options: Api.ApiOptions.NoOptions,
    @Suppress("UNUSED_PARAMETER") settings: ApiSettings,
) {
    /** Runs [call]; [method] is the kind of call (1: a call that reads or starts, not a write). */
    fun execute(@Suppress("UNUSED_PARAMETER") method: Int, call: TaskCall): Task<Void> =
        call.remoteCall.call(SmsRetriever.getClient(activity))
}
