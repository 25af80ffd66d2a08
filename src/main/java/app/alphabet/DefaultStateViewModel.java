package app.alphabet;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.country2.CountryRepository;

/**
 * defaultState shares the repository's live data, so every instance sees the same value.
 */
public final class DefaultStateViewModel extends ViewModel {
    public final MutableLiveData defaultState;
    public final MutableLiveData mutableState;
    public final MutableLiveData state;

    public DefaultStateViewModel() {
        MutableLiveData _default = CountryRepository.countryLiveData;
        this.defaultState = _default;
        // state and mutableState are the same object; writes through mutableState show up in
        // state.
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.mutableState = mutableLiveData;
        this.state = mutableLiveData;
    }
}
