/*
 * Loads the gift-wall data and schedules the next load. The status event is posted and the
 * four-minute HomeTimerTask is rescheduled whether or not the fetch succeeded. After that, a
 * non-empty successful result is posted to mutableTick, and a failure is logged.
 */
package app.home

import app.event.Event
import app.home.actions.RankWallRepository
import logging.ErrorLogger
import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.rank.proto.GetPrinoLiaDataResponse

class PrinoLiaRefresher(val viewModel: TimerViewModel) {

    suspend fun refresh() {
        val repository = RankWallRepository.instance
        val apiResult = repository.fetchPrinoLia(0, null)

        viewModel.mutableStatus.postValue(Event(true))

        // Cancelling the previous task first means this path leaves at most one pending refresh
        // task on the view model.
        var task = viewModel.timerTask
        if (task != null) {
            task.cancel()
        }

        // Refresh again in four minutes
        task = HomeTimerTask(0, viewModel)
        viewModel.timerTask = task
        viewModel.timer.schedule(task, 240000L)

        if (apiResult is ApiSuccess<*>) {
            val prinoLiaData = (apiResult.data as GetPrinoLiaDataResponse).prinoLiaData
            // An empty list is dropped, so observers of mutableTick keep the last list they
            // received.
            if (prinoLiaData.isNotEmpty()) {
                viewModel.mutableTick.postValue(prinoLiaData)
            }
        } else {
            ErrorLogger.logFailure(
                apiResult,
                apiResult,
                "getPrinoLia failed ",
                "DiscoverViewModel"
            )
        }
    }
}
