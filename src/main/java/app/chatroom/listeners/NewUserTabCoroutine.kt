/*
 * Reads the ab_new_user_tab A/B test string and asks ExploreRepository for the region config. It
 * passes true only when the value is exactly "A"; any other value, including "a", passes false.
 */
package app.chatroom.listeners

import kotlinx.coroutines.CoroutineScope

import app.explore.ExploreRepository
import app.config2.FbConfigManager

class NewUserTabCoroutine() : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val abTest = FbConfigManager.getAbTestString("ab_new_user_tab")
        val isAbTest = "A" == abTest
        ExploreRepository.fetchRegionConfig(isAbTest)
    }
}
