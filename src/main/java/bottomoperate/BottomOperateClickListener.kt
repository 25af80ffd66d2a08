package bottomoperate

import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment

/** Click handling of the room's bottom bar; [fragment] is the bar it belongs to. */
class BottomOperateClickListener(val fragment: BottomOperateFragment) {
    /** The quick-message list's listener (its rows report to the bar), as the bar builds it with [kind] 8. */
    constructor(kind: Int, fragment: BottomOperateFragment) : this(fragment)
}
