package app.chatroom.emotion

import com.telvilia.chatroom.repository.emotion.proto.EmotionTabDto
import com.telvilia.chatroom.repository.emotion.proto.GetEmotionListResult

/** The first emotion tab, the one the panel opens on. */
internal val GetEmotionListResult.defaultEmotionTab: EmotionTabDto?
    get() = getDefaultEmotionTab()
