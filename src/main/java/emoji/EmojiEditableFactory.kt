package emoji

import android.text.Editable
import androidx.emoji2.text.SpannableBuilder

/**
 * Editable factory shared by the emoji-aware EditTexts: when the framework's layout change watcher
 * class is known, new editables are SpannableBuilders that keep emoji spans in step with it.
 */
class EmojiEditableFactory : Editable.Factory() {

    override fun newEditable(source: CharSequence): Editable {
        val watcher = watcherClass
        return if (watcher != null) SpannableBuilder.create(watcher, source) else super.newEditable(source)
    }

    companion object {
        @JvmField
        val LOCK = Any()

        @Volatile
        @JvmField
        var instance: Editable.Factory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
