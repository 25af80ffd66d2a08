/*
 * Fetches the region config, choosing the request flag from the ab_new_user_tab test, and posts
 * the outcome to the view model's LiveData. On success, it posts the region list (empty when null)
 * and a DisplayTabInfo built from the same result. Because postValue is used, this can run off the
 * main thread.
 */
package explore

import com.telvilia.chatroom.repository.explore.proto.GetRegionConfigResult
import app.config2.FbConfigManager
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.explore.ExploreRepository

suspend fun fetchRegionConfigCoroutine(viewModel: StatusViewModel) {
    // Only the exact string "A" yields true; every other value gives false.
    val abGroup = FbConfigManager.getAbTestString("ab_new_user_tab") == "A"
    when (val regionConfig = ExploreRepository.fetchRegionConfig(abGroup)) {
        is ApiSuccess -> {
            // data is cast to GetRegionConfigResult, so a success holding another type throws
            // ClassCastException.
            val config = regionConfig.data as GetRegionConfigResult
            viewModel.countryRegions.postValue(config.exploreCountryRegions.orEmpty())
            viewModel.displayTabInfo.postValue(
                DisplayTabInfo(
                    config.displayNewTab,
                    config.displayExplore,
                    config.newUserSquareStrategy,
                    config.homeTabDisplayNewUserSquare
                )
            )
            LogUtil.debug("ExploreViewModel", "fetchRegionConfig success: $regionConfig")
        }

        else -> {
            // On failure no region data is posted, so observers keep the values they already had;
            // the failure itself goes to the error LiveData.
            LogUtil.error("ExploreViewModel", "fetchRegionConfig error: $regionConfig")
            viewModel.error.postValue(regionConfig)
        }
    }
}
