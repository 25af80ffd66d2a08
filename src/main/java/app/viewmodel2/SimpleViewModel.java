/*
 * ViewModel with two LiveData, items and selected. The constructor assigns one object to both
 * field names of each pair, so itemsLiveData and items are the same LiveData, as are
 * selectedLiveData and selected.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SimpleViewModel extends ViewModel {

    public final MutableLiveData itemsLiveData;
    public final MutableLiveData items;
    public final MutableLiveData selectedLiveData;
    public final MutableLiveData selected;

    public SimpleViewModel() {
        MutableLiveData itemsData = new MutableLiveData();
        this.itemsLiveData = itemsData;
        this.items = itemsData;
        MutableLiveData selectedData = new MutableLiveData();
        this.selectedLiveData = selectedData;
        this.selected = selectedData;
    }
}
