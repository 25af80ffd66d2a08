package dispatch

import com.telvilia.chatroom.repository.emotion.proto.EmotionDto

/** Told which emotion was picked in an emotion grid (the grid adapter's click callback). */
fun interface CaptchaCallback2 {
    fun onEmotionSelected(emotion: EmotionDto)
}
