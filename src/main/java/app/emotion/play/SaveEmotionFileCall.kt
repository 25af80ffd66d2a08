/*
 * Hands an already saved emotion file to the view model, then sets the file's modification time to
 * now.
 */
package app.emotion.play

import android.net.Uri
import com.telvilia.chatroom.repository.emotion.proto.SeatEmotionEvent
import java.io.File

fun EmotionPlayViewModel.saveEmotionFileCall(event: SeatEmotionEvent, file: File) {
    dispatchEmotionEvent(event, Uri.fromFile(file))
    file.setLastModified(System.currentTimeMillis())
}
