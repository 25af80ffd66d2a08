/*
 * Holds seat-privilege state for a screen. loadData starts two coroutines in the ViewModel scope,
 * each given this ViewModel, and hasActivePrivilege checks the first privilege's expiry against
 * the monotonic clock. Each public LiveData field is the same object as its LiveData-suffixed
 * twin.
 */
package app.jaltarex;

import coroutines.CoroutineLauncher;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telvilia.chatroom.repository.jaltarex.proto.GetJaltaRexStatusResult;
import com.telvilia.chatroom.repository.jaltarex.proto.PrivilegeModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SeatPrivilegeViewModel extends ViewModel {
    /**
     * Base time on the elapsedRealtime clock that getExpireIn is added to; nothing in this class
     * assigns it.
     */
    public long expireBaseMillis;
    public final MutableLiveData<List<PrivilegeModel>> privilegesLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<PrivilegeModel>> privileges = privilegesLiveData;
    public final MutableLiveData<GetJaltaRexStatusResult> pricesLiveData = new MutableLiveData<>();
    public final MutableLiveData<GetJaltaRexStatusResult> prices = pricesLiveData;
    public boolean loaded;

    public final void loadData() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FetchPrivilegesCoroutine(this, null), 3);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FetchJaltaRexStatus(this, null), 3);
    }

    /**
     * Only the first list entry counts, and a null or empty list gives false. With base 10000,
     * expireIn 5000 and clock 12000, 15000 > 12000 gives true; at clock 15000 it gives false.
     */
    public final boolean hasActivePrivilege() {
        List list = (List) this.privilegesLiveData.getValue();
        if (list != null) {
            PrivilegeModel privilegeModel = (PrivilegeModel) CollectionsKt.firstOrNull(list);
            if (privilegeModel != null) {
                if (this.expireBaseMillis + privilegeModel.getExpireIn() > SystemClock.elapsedRealtime()) {
                    return true;
                }
            }
        }
        return false;
    }
}
