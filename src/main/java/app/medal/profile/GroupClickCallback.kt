package app.medal.profile

import android.view.View
import app.group.entity.GroupEntity

/**
 * Toggles a group open or closed at the given adapter position; kind is not read.
 */
class GroupClickCallback(
    private val kind: Int,
    private val adapter: DorvoLiaAdapter,
    private val group: GroupEntity,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        this.adapter.toggleGroup(this.group, this.position)
    }
}
