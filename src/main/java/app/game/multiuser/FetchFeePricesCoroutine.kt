/*
 * Fetches fee prices for the view model's game type and writes the result into that view model: a
 * per-currency price map, the chosen currency and price, and the posted fee list. On failure it
 * shows and logs the error and changes nothing.
 */
package app.game.multiuser

import app.net.error.ApiSuccess
import app.net.error.logFailure
import app.net.error.showFailure
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameFeePriceReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.game.GameService
import kotlinx.coroutines.Dispatchers

suspend fun fetchFeePrices(viewModel: GameCurrencyViewModel) {

    val req = BaseRequest(
        MultipleUserGameFeePriceReq(
            viewModel.gameType
        )
    )

    when (val result = b_2.o(Dispatchers.IO, "getFeePrices") { network(req) }) {
        is ApiSuccess -> {
            // Per currency: the default price, else the first one
            result.data.gameCurrencyFees?.forEach {
                it.feePrices?.forEach { feePrice ->
                    if (feePrice.default) {
                        // Each default entry overwrites the previous one, so with several defaults
                        // the last one wins.
                        viewModel.priceMap[it.currencyType] = feePrice
                    }
                }

                // priceMap is never cleared here, so an entry kept from an earlier fetch also
                // skips this first-price fallback.
                if (viewModel.priceMap[it.currencyType] == null) {
                    it.feePrices?.get(0)?.let { feePrice ->
                        viewModel.priceMap[it.currencyType] = feePrice
                    }
                }
            }

            // The chosen currency is the first entry flagged default, else the first entry in the
            // list.
            var best = result.data.gameCurrencyFees?.find { it.default }

            if (best == null) {
                best = result.data.gameCurrencyFees?.get(0)
            }

            best?.let {
                viewModel.currencyType = it.currencyType
                val price = viewModel.priceMap[it.currencyType]
                // With no price stored for the chosen currency, selectedPrice keeps its previous
                // value.
                if (price != null) {
                    viewModel.selectedPrice = price
                }
            }

            result.data.gameCurrencyFees?.let {
                // postValue works from any thread; observers get the list on the main thread.
                viewModel.mutableFees.postValue(it)
            }

        }
        else -> {
            result.showFailure()
            result.logFailure("MultipleUserGameCreateViewModel", "fetchFeePrices")
        }
    }

}


/**
 * Builds the GameService through ServiceFactory on every call.
 */
private suspend fun network(req: BaseRequest<MultipleUserGameFeePriceReq>) =
    ServiceFactory.createService(GameService::class.java).getFeePrices(req)
