package checkinview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import checkin.doCheckIn
import app.picker.CheckInCallback
import kotlinx.coroutines.launch

/** The daily check-in dialog's state: runs the day's check-in and reports how it went. */
class CheckInViewModel : ViewModel() {

    /** The outcome of the latest check-in: true when today's reward was received. */
    val checkInResult = MutableLiveData<Event<Boolean>>()

    fun checkIn() {
        viewModelScope.launch {
            doCheckIn(CheckInCallback(28, this@CheckInViewModel))
        }
    }
}
