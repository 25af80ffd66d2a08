/*
 * Copies the cached banner URL for key "CP" into lastSource when one exists.
 */
package app.relation2

import app.weburl.WebUrlRepository

suspend fun fetchCpNameSuspend(viewModel: RelationViewModel) {
    WebUrlRepository.getCachedBannerUrl("CP")?.let { url ->
        viewModel.lastSource = url
    }

}
