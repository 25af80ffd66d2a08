package app.friend.sysmsg;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;

// Holds a list as LiveData; visibleItems exposes the same instance as items
public class SharedStateViewModel extends ViewModel {
    public final MutableLiveData items;
    public final MutableLiveData visibleItems;

    public SharedStateViewModel() {
        // Because both fields hold one object, a value set through either is seen through both.
        MutableLiveData initial = new MutableLiveData(CollectionsKt.emptyList());
        this.items = initial;
        this.visibleItems = initial;
    }
}
