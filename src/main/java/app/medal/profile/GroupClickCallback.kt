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

    /** The form the medal wall binds with: adapter, group and position first, the kind last. */
    constructor(adapter: DorvoLiaAdapter, group: GroupEntity, position: Int, kind: Int) :
        this(kind, adapter, group, position)

    override fun invoke(v: View) {
        this.adapter.toggleGroup(this.group, this.position)
    }
}
