package app.tabs2

import app.login.LocalUserRepository
import app.moment2.MomentTopicRepository

/**
 * Adds the topic page to the follow tabs of [fragment] once topics exist: the same check the tabs
 * page runs when it is created, run again after the moments list has loaded.
 */
suspend fun loadTabs(fragment: FollowMomentTabsFragment) {
    // Leaves at once when a check is already running, so the topic page is added at most once.
    if (fragment.isLoadingTopics) return
    fragment.isLoadingTopics = true
    if (fragment.loadedPages.contains(1)) {
        fragment.isLoadingTopics = false
        return
    }
    val user = LocalUserRepository.currentUser
    // With no user, or a blacklisted one, only the moments page is shown.
    if (user == null || user.isBlackUser()) {
        fragment.isLoadingTopics = false
        return
    }
    val repository = fragment.repositoryLazy.value
    val cache = when (repository.topicType) {
        1 -> repository.getHotTopicList()
        2 -> repository.getLatestTopicList()
        3 -> repository.getFollowUserTopicList()
        else -> null
    }
    // Falls back to the hot topic list when the own list is empty.
    if (!cache.isNullOrEmpty() || MomentTopicRepository(1).getHotTopicList()?.isNotEmpty() == true) {
        fragment.loadedPages.add(1)
        fragment.binding?.pager?.adapter?.notifyDataSetChanged()
    }
    fragment.isLoadingTopics = false
}
