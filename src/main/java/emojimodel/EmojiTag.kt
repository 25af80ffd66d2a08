package emojimodel

/** The tag of one emoji, as EmojiUtil.buildEmojiTags lists them. */
class EmojiTag {
    var tag: String? = null
}
