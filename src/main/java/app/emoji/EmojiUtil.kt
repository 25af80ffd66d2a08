/*
 * Keeps the app-wide emoji list and a LiveData for it, and turns the list into EmojiTag objects
 * that carry only each emoji's tag.
 */
package app.emoji

import androidx.lifecycle.MutableLiveData
import com.tencent.qcloud.tim.uikit.component.emoji.EmojiInfo
import emojimodel.EmojiTag
import java.util.Collections

object EmojiUtil {

    /**
     * Starts empty, so buildEmojiTags returns an empty ArrayList until the list is replaced.
     */
    @JvmField
    var emojiList: List<EmojiInfo> = Collections.emptyList()

    @JvmField
    val emojiLiveData = MutableLiveData<List<EmojiInfo>>()

    /**
     * get tag
     */
    @JvmStatic
    fun buildEmojiTags(): ArrayList<EmojiTag> {
        // A new list on every call, with one EmojiTag per emoji in list order; changing it leaves
        // emojiList untouched.
        val emojiTags = ArrayList<EmojiTag>()
        emojiList.forEach {
            val emojiTag = EmojiTag()
            emojiTag.tag = it.tag
            it.en
            emojiTags.add(emojiTag)
        }
        return emojiTags
    }
}
