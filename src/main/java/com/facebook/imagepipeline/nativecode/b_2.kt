package com.facebook.imagepipeline.nativecode

import android.content.Context
import app.elnodex.ActivityStartedFloatingView
import app.emotion.play.EmotionPlayViewWrapper
import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import app.util2.AppPreferences
import app.util2.AppUtils
import com.telvilia.vgo.R
import java.security.PublicKey
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.util2.AgreementTextUtils
import app.net.error.ApiResult
import app.net.error.safeApiCall
import com.telvilia.net.request.entity.BaseResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The app's request runner and small helpers kept under this package name.
 */
object b_2 {

    /**
     * Runs one backend request on [dispatcher] through [safeApiCall]: the result is an
     * ApiSuccess, a Failure or a NetworkError. [name] labels the call in the log; a call that
     * returns no body counts as a Failure.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun <T : Any> o(
        dispatcher: CoroutineContext,
        name: String?,
        block: suspend () -> BaseResponse<T>?
    ): ApiResult<T> = withContext(dispatcher) {
        safeApiCall(name) { checkNotNull(block()) { "response body is null" } } as ApiResult<T>
    }

    /**
     * The backend's RSA public key, a setting: the stored preference "server_public_key", else
     * R.string.setting_server_public_key (Base64 of the X.509 key).
     */
    @JvmStatic
    fun h(): PublicKey {
        val context = AppUtils.appContext
        val prefs = context.getSharedPreferences(AppPreferences.FILE_NAME, Context.MODE_PRIVATE)
        val key = prefs.getString("server_public_key", null) ?: context.getString(R.string.setting_server_public_key)
        return app.utils.AppUtils.parsePublicKey(key)
    }

    /** Shows [text] as a short toast. */
    @JvmStatic
    fun s(context: Context, text: CharSequence?) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** Puts the sign-in agreement line (terms and privacy links) into [container]. */
    @JvmStatic
    fun r(container: ViewGroup, context: Context) {
        val text = TextView(context)
        AgreementTextUtils.bind(text, context)
        container.addView(text)
    }

    /**
     * Plays the fun game result [event] on the seat of [wrapper] (see
     * [EmotionPlayViewWrapper.playFunAnim]); false when another animation is playing there.
     */
    @JvmStatic
    fun m(context: Context, wrapper: EmotionPlayViewWrapper, event: TeltaZa, roomId: String?): Boolean =
        wrapper.playFunAnim(context, event, roomId)

    /** The floating notice "a subscribed activity has started", created on first use. */
    @JvmStatic
    internal fun l(): ActivityStartedFloatingView {
        if (ActivityStartedFloatingView.current == null) {
            synchronized(ActivityStartedFloatingView::class.java) {
                if (ActivityStartedFloatingView.current == null) {
                    ActivityStartedFloatingView.current = ActivityStartedFloatingView()
                }
            }
        }
        return ActivityStartedFloatingView.current!!
    }
}
