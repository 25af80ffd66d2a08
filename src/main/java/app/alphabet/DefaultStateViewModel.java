/*
 * Holds state for the country selection: defaultState points at the shared country list LiveData
 * in CountryRepository, and one new MutableLiveData is exposed under two fields.
 */
package app.alphabet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvilia.appbase.repository.country.model.CountryInfo;

import java.util.List;
import androidx.lifecycle.ViewModel;

import app.country2.CountryRepository;

public final class DefaultStateViewModel extends ViewModel {
    public final LiveData<List<CountryInfo>> defaultState;
    public final MutableLiveData mutableState;
    public final MutableLiveData state;

    public DefaultStateViewModel() {
        LiveData<List<CountryInfo>> _default = CountryRepository.countryLiveData;
        this.defaultState = _default;
        MutableLiveData mutableLiveData = new MutableLiveData();
        // mutableState and state refer to the same object, so a value set through either reaches
        // observers of both.
        this.mutableState = mutableLiveData;
        this.state = mutableLiveData;
    }
}
