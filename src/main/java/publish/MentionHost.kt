package publish

import com.telvilia.vgo.module.moment.widget.RichEditText

/** A screen whose text input takes mentions of picked friends. */
interface MentionHost {
    val mentionController: RichEditText
}
