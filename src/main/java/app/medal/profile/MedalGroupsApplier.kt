/*
 * Replaces the adapter's group list in place, sets loadingInit and then redraws; it must run on
 * the main thread.
 */
package app.medal.profile

import app.group.entity.GroupEntity

internal class MedalGroupsApplier(
    private val fragment: MedalProfileFragment,
    private val groups: ArrayList<GroupEntity>
) {
    fun apply() {
        val adapter = fragment.medalAdapter
        val current = adapter.medalGroups
        current.clear()
        current.addAll(groups)
        adapter.loadingInit = true
        adapter.notifyDataChanged()
    }
}
