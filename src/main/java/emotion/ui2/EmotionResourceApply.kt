/*
 * Builds a pre-download task for one emotion tab from its emotions' media URLs, the room id, a
 * cache directory, and a key derived from the tab id. Returns null when the tab has no emotion
 * list.
 */
package emotion.ui2

import app.support.AppUtils
import com.telvilia.appbase.common.netresource.NetResourcePreDownloadApply
import com.telvilia.chatroom.repository.emotion.proto.EmotionTabDto
import netresource.predownload.NetResourceSetTask

class EmotionResourceApply (
    val tabDto: EmotionTabDto,
    val roomId: Long,
) : NetResourcePreDownloadApply {

    override suspend fun apply(): Any? {
        val emotions = tabDto.emotionList ?: return null
        val urls = mutableListOf<String>()

        emotions.forEach {
            // Empty URLs are skipped, but duplicate URLs are kept.
            if (it.mediaUrl.isNotEmpty()) {
                urls.add(it.mediaUrl)
            }
        }

        return NetResourceSetTask(ArrayList(urls), roomId, AppUtils.getCacheDirByType(1), cacheKey())
    }

    /**
     * For example, tabId 12 gives "emotion-12", so tabs with the same id share one key.
     */
    fun cacheKey(): String {
        return "emotion-${tabDto.tabId}"
    }

}
