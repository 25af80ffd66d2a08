package app.telrono

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary

/**
 * State of the naming-gift guide: the gift shown, how many of it the user holds, and the outcome
 * of sending it (0 sending, 1 sent, 2 failed).
 */
class PayFromAccountViewModel : ViewModel() {

    val selectedGift = MutableLiveData<NamedGiftSummary>()
    val giftSummary: LiveData<NamedGiftSummary> = selectedGift

    val countLiveData = MutableLiveData<Long>()
    val currentGiftCount: LiveData<Long> = countLiveData

    val eventLiveData = MutableLiveData<Event<Int>>()
    val eventResult: LiveData<Event<Int>> = eventLiveData
}
