package roompage

import app.config2.FbConfigManager
import app.explore.ExploreRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body the room screen launches while loading its page data. Kind 2 fetches the region
 * config when none is cached yet; the repository posts the result to its region-config live data,
 * which the room screen observes (the anchor entry is built from it).
 */
class RoomLoadBlock(private val kind: Int, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                // The same A/B group the explore screen sends with this request.
                ExploreRepository.fetchRegionConfig(FbConfigManager.getAbTestString("ab_new_user_tab") == "A")
            }
        }
    }
}
