package app.entry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet2.DiaEntry
import app.wallet2.DiaRepository
import com.telvilia.appbase.repository.wallet.proto.GetExchangeDiamondEnableResult
import kotlinx.coroutines.launch

/**
 * State of the diamond exchange screen: the wallet balances (held by DiaRepository) and whether
 * exchange is enabled, which fetchExchangeEnable posts.
 */
class ExchangeViewModel : ViewModel() {

    val diaEntryLive: LiveData<DiaEntry> get() = DiaRepository.balance

    val enableLiveData = MutableLiveData<GetExchangeDiamondEnableResult>()

    /** The screen's start: balances and the enable state are fetched again. */
    fun refresh() {
        DiaRepository.refresh()
        reload()
    }

    /** Fetches the enable state (and with it the balance lock) again. */
    fun reload() {
        viewModelScope.launch { fetchExchangeEnable(this@ExchangeViewModel) }
    }
}
