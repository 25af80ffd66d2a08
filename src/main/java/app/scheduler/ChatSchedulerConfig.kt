package app.scheduler

import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task

/**
 * The remote call of the SMS retriever request: it starts listening for the next verification SMS,
 * which Play services then broadcasts as "com.google.android.gms.auth.api.phone.SMS_RETRIEVED".
 */
class ChatSchedulerConfig {
    fun call(client: SmsRetrieverClient): Task<Void> = client.startSmsRetriever()
}
