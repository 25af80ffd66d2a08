/*
 * Refreshes the emotion list through the fetcher and patches a successful result before caching
 * it. The cache is written only on success, so a failed call leaves it untouched.
 */
package app.chatroom.emotion

import com.facebook.imagepipeline.nativecode.b_2

import app.net.error.ApiSuccess
import cache.LruCache2
import com.telvilia.chatroom.repository.emotion.proto.GetEmotionListResult
import com.telvilia.chatroom.repository.emotion.proto.local.EmotionFunDto
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

object EmotionListRepository {
    private const val TIMEOUT = 3600_000L
    /**
     * Holds the last successful result, created with the timeout declared above.
     */
    val emotionListCache = LruCache2<GetEmotionListResult>(timeout = TIMEOUT)

    /**
     * 刷新表情列表
     * 成功时在默认表情页末尾追加两个功能表情
     * */
    suspend fun fetchEmotionList() =
        b_2.o(Dispatchers.IO, "getEmotionList", EmotionListFetcher(BaseRequestEmpty())::invoke).apply {
            if (this is ApiSuccess) {
                data.defaultEmotionTab?.run {
                    // A null list gets no function entries, but the result is still cached.
                    if (emotionList != null) {
                        emotionList.apply {
                            add(EmotionFunDto(3))
                            add(EmotionFunDto(4))
                        }
                    }
                }
                // fetch 成功才更新缓存
                emotionListCache.updateValue(data)
            }
        }
}
