package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SharedStateViewModel extends ViewModel {

    public String title;

    public final MutableLiveData firstData = new MutableLiveData();

    /**
     * Aliases of the mutable fields; each pair is the same object, so posting to either one
     * updates both.
     */
    public final MutableLiveData firstLiveData = this.firstData;

    public final MutableLiveData secondData = new MutableLiveData();

    public final MutableLiveData thirdData = new MutableLiveData();

    public final MutableLiveData thirdLiveData = this.thirdData;

    public final MutableLiveData secondLiveData = this.secondData;

    /*
     * The change-country dialog's names for the fields above: the chosen country code (title,
     * firstData), the signed-in user's country code (secondData) and the recommended countries
     * (thirdData).
     */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<String> stateData = this.firstData;

    @SuppressWarnings("unchecked")
    public final MutableLiveData<String> stateLiveData = this.firstData;

    @SuppressWarnings("unchecked")
    public final MutableLiveData<String> selectedCountryCodeLiveData = this.firstData;

    @SuppressWarnings("unchecked")
    public final MutableLiveData<String> pagesData = this.secondData;

    @SuppressWarnings("unchecked")
    public final MutableLiveData<String> pagesLiveData = this.secondData;

    @SuppressWarnings("unchecked")
    public final MutableLiveData<java.util.List<com.telvilia.appbase.repository.country.model.CountryInfo>> loadingData = this.thirdData;

    @SuppressWarnings("unchecked")
    public final MutableLiveData<java.util.List<com.telvilia.appbase.repository.country.model.CountryInfo>> loadingLiveData = this.thirdData;

    /** The chosen country code (title), as the dialog's callbacks name it. */
    public String getCode() {
        return title;
    }

    public void setCode(String code) {
        this.title = code;
    }

    /** The chosen country code (title), as the change action names it. */
    public String getCountryCode() {
        return title;
    }
}
