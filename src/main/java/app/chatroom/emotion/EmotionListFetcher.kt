/*
 * Each invocation builds the emotion service and requests the emotion list, sending the empty
 * request held since construction.
 */
package app.chatroom.emotion

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.emotion.EmotionService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * 获取表情列表
 */
internal class EmotionListFetcher(
    private val request: BaseRequestEmpty
) {
    suspend operator fun invoke() =
        ServiceFactory.createService(EmotionService::class.java).getEmotionList(request)
}
