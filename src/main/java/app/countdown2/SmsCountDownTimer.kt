/*
 * Counts down in one-second ticks, keeping textView disabled and showing the seconds left, either
 * in textView or, when tvMessage is given, in tvMessage. On finish it passes both views to
 * ChatRoomProvider.setupRetryButton.
 */
package app.countdown2

import com.telvilia.vgo.R
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.common.ChatRoomProvider

class SmsCountDownTimer(millisInFuture: Long, private val textView: TextView, private val context: Context, private val tvMessage: TextView?) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        ChatRoomProvider.setupRetryButton(textView, tvMessage)
    }

    override fun onTick(millisUntilFinished: Long) {
        textView.isClickable = false
        textView.isEnabled = false
        // Adds one so the display rounds up: 4500 ms left shows 5, and a tick never shows 0.
        val value = ((millisUntilFinished / 1000) + 1).toString()
        if (tvMessage == null) {
            textView.text = String.format(context.getString(R.string.sms_count_down), value) // Set text to remaining time
        } else {
            tvMessage.visibility = View.VISIBLE
            tvMessage.text = context.getString(R.string.phone_login_invite, value)
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
