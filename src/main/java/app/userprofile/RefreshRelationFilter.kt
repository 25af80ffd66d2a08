/*
 * Keeps the view model's selectedRelationTypes in step with what the viewed user has: type 2 while
 * a special relation other than type 1 exists, and type 1 while the repository returns a non-empty
 * couple list. The special relations are read from the current specialRelationsLive value, so that
 * value should be loaded first. Any change is posted once as an Event on relationFilterLive, and
 * the user's own profile is left alone. RefreshRelationFilter wraps the call as a block that can
 * be launched as a coroutine.
 */
package app.userprofile

import app.event.Event

internal suspend fun UserProfileViewModel.refreshRelationFilter() {
    // This is fetched even on the user's own profile, where the result is not used.
    val couples = relationRepository.getUserRelations(userId)
    var changed = false
    if (!isSelf) {
        // A null value, such as one not yet loaded, counts as having no special relation, so type
        // 2 is removed.
        val specials = specialRelationsLive.value
        val firstSpecial =
            specials?.firstOrNull {
                it.relationType != 1
            }
        if (firstSpecial != null) {
            if (addRelationType(2)) {
                changed = true
            }
        } else {
            if (selectedRelationTypes.contains(2)) {
                selectedRelationTypes.remove(2)
                changed = true
            }
        }
        // A null couple list leaves type 1 as it is, while an empty list removes it.
        if (couples != null) {
            if (couples.isNotEmpty()) {
                if (addRelationType(1)) {
                    changed = true
                }
            } else {
                if (selectedRelationTypes.contains(1)) {
                    selectedRelationTypes.remove(1)
                    changed = true
                }
            }
        }
        // Only posted when the list actually changed, so observers don't react to repeated
        // refreshes.
        if (changed) {
            relationFilterLive.postValue(Event(selectedRelationTypes))
        }
    }
}

/**
 * [refreshRelationFilter] of [viewModel] as a launchable block, the form the profile's callbacks
 * start it in; the completion slot of the compiled form is not used.
 */
class RefreshRelationFilter(
    private val viewModel: UserProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.refreshRelationFilter()
    }
}
