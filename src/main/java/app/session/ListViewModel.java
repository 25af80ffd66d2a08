/*
 * Holds one MutableLiveData behind two fields. listStateView is the same instance typed to
 * GetStoreUniqueIdRecordResult, so values set through listState reach its observers.
 */
package app.session;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ListViewModel extends ViewModel {



    public final MutableLiveData listState;
    public final MutableLiveData<com.telvilia.appbase.repository.prop.proto.GetStoreUniqueIdRecordResult> listStateView;

    public ListViewModel() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.listState = mutableLiveData;
        this.listStateView = mutableLiveData;
    }
}
