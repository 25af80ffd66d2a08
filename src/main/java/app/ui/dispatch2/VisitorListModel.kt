package app.ui.dispatch2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.net.error.ApiSuccess
import app.net.error.showFailure
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.visitors.proto.GetVisitorRecordsResult
import com.telvilia.appbase.repository.visitors.proto.UserVisitorRecord
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.vgo.module.visitors.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import visitor.fetchVisitorRecords

/**
 * State of the visitors screens, shared by their activity: the users who visited the current
 * user's profile, the state of the last load, the end of a pull to refresh and the taps on the
 * upgrade button.
 */
class VisitorListModel : ViewModel() {

    private val mutableState = MutableLiveData<Resource<GetVisitorRecordsResult>>()
    val stateLiveData: LiveData<Resource<GetVisitorRecordsResult>> = mutableState

    private val mutableVisitors = MutableLiveData<List<UserVisitorRecord>>()
    val visitors: LiveData<List<UserVisitorRecord>> = mutableVisitors

    private val mutableRefreshFinished = MutableLiveData<Event<Boolean>>()

    /** True once a load has ended, whether it worked or not, so a pull to refresh can stop. */
    val refreshFinishedEvent: LiveData<Event<Boolean>> = mutableRefreshFinished

    /** A tap on the upgrade button, which opens the aristocracy page. */
    val vipClickEvent = MutableLiveData<Event<Boolean>>()

    /** Loads the visitor records again. */
    fun refresh() {
        mutableState.value = Resource.Loading
        viewModelScope.launch {
            val result = b_2.o(Dispatchers.IO, "getVisitorRecords") {
                fetchVisitorRecords(BaseRequestEmpty())
            }
            if (result is ApiSuccess) {
                mutableVisitors.postValue(result.data.userVisitorRecords)
                mutableState.postValue(Resource.Success(result.data))
            } else {
                result.showFailure()
                mutableState.postValue(Resource.Error(result))
            }
            mutableRefreshFinished.postValue(Event(true))
        }
    }
}
