package app.syvidor.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.util2.AppUtils

/**
 * State of the quick-message editor: the list as saved, the edited copy it shows, and the events
 * that ask to confirm leaving and that report a finished save.
 */
class BillMonthState : ViewModel() {

    /** The messages as saved. */
    val msgListData = MutableLiveData<List<String>>()

    /** The saved messages, under the name the editor's change check reads. */
    val messagesLive: MutableLiveData<List<String>> get() = msgListData

    /** The messages as edited, the copy a save sends. */
    val editMsgListData = MutableLiveData<List<String>>()
    val editMsgList: MutableLiveData<List<String>> = editMsgListData

    /** The list the editor shows and changes: the edited copy. */
    val msgList: MutableLiveData<List<String>> = editMsgListData

    /** True while the shown list differs from the copy that is saved. */
    val editMode: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(msgListData) { value = it != editMsgListData.value }
        addSource(editMsgListData) { value = it != msgListData.value }
    }

    /** Asks the screen to confirm leaving with unsaved changes. */
    val listState = MutableLiveData<Event<Unit>>()

    val saveDoneEvent = MutableLiveData<Event<Unit>>()
    val eventState: LiveData<Event<Unit>> = saveDoneEvent

    fun getString(id: Int): String = AppUtils.appContext.getString(id)
}
