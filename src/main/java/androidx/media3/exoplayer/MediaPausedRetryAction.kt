package androidx.media3.exoplayer

import app.velnevan.MediaVelnevanWatchDog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.telvilia.selmeria.module.room.component.mediaeconomize.MediaVelnevanComponent

/**
 * The retry button of the dialog that tells the room's media was paused to save data (condition
 * [errorCode] in room [roomId]): it closes the dialog and joins the room's media channel again.
 */
class MediaPausedRetryAction(
    private val component: MediaVelnevanComponent,
    private val errorCode: Int,
    private val roomId: String
) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        if (roomId == component.roomId) {
            MediaVelnevanWatchDog.instance?.cancelVelnevan()
        }
    }
}
