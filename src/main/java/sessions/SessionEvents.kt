package sessions

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.firebase.sessions.AutoSessionEventEncoder

/** JSON encoding of app-session events sent to the log backend (the same configuration as Firebase Sessions'). */
object SessionEvents {
    @JvmField
    val SESSION_EVENT_ENCODER: DataEncoder = JsonDataEncoderBuilder()
        .configureWith(AutoSessionEventEncoder.CONFIG)
        .ignoreNullValues(true)
        .build()
}
