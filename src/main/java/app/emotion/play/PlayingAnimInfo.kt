package app.emotion.play

import android.net.Uri
import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa

/**
 * 正在播放动画的信息
 */
data class PlayingAnimInfo(val type: Int, val uri: Uri?, val teltaZa: TeltaZa?, val roomId: String?, val startTimestamp: Long)
