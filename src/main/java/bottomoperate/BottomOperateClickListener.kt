package bottomoperate

import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment

/** Click handling of the room's bottom bar; [fragment] is the bar it belongs to. */
class BottomOperateClickListener(val fragment: BottomOperateFragment)
