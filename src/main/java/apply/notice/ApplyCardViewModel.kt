package apply.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplyCardViewModel : ViewModel() {

    /**
     * The list starts empty rather than null, so observers never receive null from this LiveData.
     */
    private val cardsState = MutableLiveData<List<ApplySysMsg>>(emptyList())

    /**
     * This is the same object as cardsState, so a value posted through either reaches the same
     * observers.
     */
    val cards: MutableLiveData<List<ApplySysMsg>> = cardsState


    suspend fun acceptCard(card: ApplySysMsg, isKicked: Boolean) {
        withContext(Dispatchers.IO) {
            ConfirmOrRejectAction(isKicked, card, this@ApplyCardViewModel)
        }
    }
    fun trackCardAccepted(card: ApplySysMsg) {
        Analytics.logEvent(
            AnalyticsEvent(
                "rel_card_accepted", 7
            ).apply { putString("type", card.type.toString()) }
        )
        // The event is tracked before the action starts. GlobalScope lets the action keep running
        // after this view model is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            AcceptApplyAction(card, this@ApplyCardViewModel)
        }
    }



    fun loadCards() {
        GlobalScope.launch(Dispatchers.IO) {
            LoadApplySysMsgsAction(this@ApplyCardViewModel)
        }
    }
}
