/*
 * Pairs a seat emotion event with the URI of its media.
 */
package app.emotion.play

import android.net.Uri
import com.telvilia.chatroom.repository.emotion.proto.SeatEmotionEvent

class SeatEmotionMedia(@JvmField val event: SeatEmotionEvent, @JvmField val fileUri: Uri)
