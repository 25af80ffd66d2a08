package app.chat3

import android.net.Uri
import app.chatroom.setting.ChatRoomActionLambda
import java.io.File

fun notifyFileUri(callback:ChatRoomActionLambda, svgaFile:File){
    val uri = Uri.fromFile(svgaFile)
    callback.invoke(uri)
}
