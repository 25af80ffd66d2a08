/*
 * Turns the type-keyed medal map into titled groups of child entries, working off the main thread.
 * The groups follow the map's iteration order. The finished list is handed to MedalGroupsApplier
 * only from a main-dispatcher coroutine, so the adapter is touched only there.
 */
package app.medal.profile

import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import app.group.entity.ChildEntity
import app.group.entity.GroupEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds [GroupEntity] groups from the medals keyed by type, then applies them
 * to the adapter on the main thread.
 */
internal class MedalGroupBuilder(
    private val scope: CoroutineScope,
    private val medalsByType: Map<Int, List<SystemMedalUserOwnInfo>>?,
    private val fragment: MedalProfileFragment
) {
    fun build() {
        // The map must not be null; a null map throws here.
        val builtGroups = ArrayList<GroupEntity>(medalsByType!!.size)
        for ((type, medalsInGroup) in medalsByType) {
            // Types 1 and 2 each get their own title. Type 3 and any other key share the third
            // title.
            val groupTitle = when (type) {
                1 -> {
                    fragment.resources.getString(2131887585)
                }
                2 -> {
                    fragment.resources.getString(2131887588)
                }
                else -> {
                    fragment.resources.getString(2131887582)
                }
            }
            val medalItems = ArrayList<ChildEntity>(medalsInGroup.size)
            for (medal in medalsInGroup) {
                medalItems.add(ChildEntity(medal))
            }
            val groupEntity = GroupEntity(
                groupTitle,
                medalItems,
                type != 1 || medalsInGroup.isNotEmpty(),
                type
            )
            builtGroups.add(groupEntity)
        }
        // apply the groups on the main thread
        scope.launch(Dispatchers.Main) {
            MedalGroupsApplier(fragment, builtGroups).apply()
        }
    }
}
