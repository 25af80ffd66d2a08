package Vc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.appbase.repository.family.proto.FamilySimple

/**
 * State of the family search page: the families found for the last search. The request is
 * searchFamily beside this class.
 */
class FamilySearchViewModel : ViewModel() {

    /** The families found, read as [results]. */
    val mutableResults = MutableLiveData<List<FamilySimple>?>()

    val results: LiveData<List<FamilySimple>?> = mutableResults
}
