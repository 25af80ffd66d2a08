package app.resend

import android.widget.TextView
import app.common.ChatRoomProvider

/** Turns this view back into the usable resend button and hides [etaView] (see ChatRoomProvider.setupRetryButton). */
fun TextView.setupRetryButton(etaView: TextView?) = ChatRoomProvider.setupRetryButton(this, etaView)
