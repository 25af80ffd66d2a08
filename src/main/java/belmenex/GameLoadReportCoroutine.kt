/*
 * Sends a "load_sud_game" statistics event with the caller's parameter and three values read from
 * the view model.
 */
package belmenex

import com.telvilia.appbase.repository.statistics.StatisticsRepository
import com.telvilia.appbase.repository.statistics.proto.ReportEventReq

internal suspend fun reportGameLoad(viewModel: BelmeNexViewModel, eventParam: String) {
    // If liveData holds no value or createInfo is null, toString on the null gives the text "null"
    // for the currency and the fee instead of failing.
    StatisticsRepository.reportEvent(
        ReportEventReq(
            "load_sud_game",
            eventParam,
            arrayOf(
                viewModel.gameType.toString(),
                viewModel.liveData.value?.createInfo?.currencyType.toString(),
                viewModel.liveData.value?.createInfo?.feePrice.toString()
            )
        )
    )
}
