package apply.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.db.AppDatabaseHolder
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplyCardViewModel : ViewModel() {

    /**
     * The list starts empty rather than null, so observers never receive null from this LiveData.
     */
    val cardsState = MutableLiveData<List<ApplySysMsg>>(emptyList())

    /**
     * This is the same object as cardsState, so a value posted through either reaches the same
     * observers.
     */
    val cards: MutableLiveData<List<ApplySysMsg>> = cardsState


    /** The user accepted [msg]: the relation is confirmed with the server ([acceptApplyAction]). */
    fun acceptApply(msg: ApplySysMsg) {
        viewModelScope.launch { acceptApplyAction(msg, this@ApplyCardViewModel) }
    }

    /** The user rejected [msg]: the server is told, then the card is marked rejected ([rejectApplyAction]). */
    fun rejectApply(msg: ApplySysMsg) {
        viewModelScope.launch(Dispatchers.IO) { rejectApplyAction(msg, this@ApplyCardViewModel) }
    }

    suspend fun acceptCard(card: ApplySysMsg, isKicked: Boolean) {
        withContext(Dispatchers.IO) {
            confirmOrRejectAction(isKicked, card, this@ApplyCardViewModel)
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
            acceptApplyAction(card, this@ApplyCardViewModel)
        }
    }



    fun loadCards() {
        GlobalScope.launch(Dispatchers.IO) {
            loadApplySysMsgsAction(this@ApplyCardViewModel)
        }
    }

    /** Marks the messages since [timestamp] (the newest shown) as read. */
    suspend fun loadSince(timestamp: Long) {
        markReadAction(timestamp)
    }

    /** Deletes [msgs] from the local store, then reloads the cards. */
    suspend fun deleteApplySysMsg(msgs: List<ApplySysMsg>) {
        AppDatabaseHolder.ensureInitialized()
        AppDatabaseHolder.database!!.applySysMsgDao().delete(msgs)
        loadCards()
    }

    /** Whether the list is in its select-and-delete mode. */
    var isSelectionMode = false
        private set

    /** The cards chosen in selection mode. */
    private val selectedCards = LinkedHashSet<ApplySysMsg>()

    fun switchSelectionMode() {
        isSelectionMode = !isSelectionMode
        selectedCards.clear()
    }

    fun selectAll() {
        selectedCards.addAll(cardsState.value.orEmpty())
    }

    fun removeAll() {
        selectedCards.clear()
    }

    /**
     * The delete to run once the user confirms it, or null when no card is chosen and there is
     * nothing to confirm.
     */
    fun showDeleteAlert(): (() -> Unit)? {
        if (selectedCards.isEmpty()) return null
        val chosen = ArrayList(selectedCards)
        return {
            selectedCards.clear()
            GlobalScope.launch(Dispatchers.IO) { deleteApplySysMsg(chosen) }
        }
    }
}
