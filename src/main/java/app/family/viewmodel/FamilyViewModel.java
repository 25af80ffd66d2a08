/*
 * Holds the observable state of one family screen and starts its data loads. loadFamily records
 * the family id, then launches four independent coroutines in viewModelScope, built from
 * FetchFamilyInfo, FetchMyFamilyInfo, FetchFamilyRankNum and FetchTop3Users, each given this view
 * model. They run concurrently and finish in no set order. Many LiveData fields are second names
 * for the same instance, so a value posted through one is seen by observers of every alias.
 */
package app.family.viewmodel;

import coroutines.CoroutineLauncher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telvilia.appbase.repository.family.proto.GetActivityCheckInInfoResult;
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult;
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo;

public final class FamilyViewModel extends ViewModel {

    /**
     * Set by loadFamily before any coroutine starts; FetchFamilyRankNum also receives the id
     * directly as an argument.
     */
    public long familyId;

    public GetFamilyInfoResult familyInfoResult;

    public final MutableLiveData _familyInfo = new MutableLiveData<>();

    /**
     * Same object as _familyInfo, as is familyInfoLiveData; a value set through any of them
     * reaches all observers.
     */
    public final MutableLiveData familyInfo = _familyInfo;

    /** The family info of {@link #familyInfo}, typed for the screens that read its fields. */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<GetFamilyInfoResult> familyInfoLiveData = _familyInfo;

    public final MutableLiveData _myFamilyInfo = new MutableLiveData<>();

    /**
     * Alias of _myFamilyInfo, shared with userFamilyInfoLiveData.
     */
    public final MutableLiveData myFamilyInfo = _myFamilyInfo;

    /** The signed-in user's own family, the value {@link #myFamilyInfo} holds. */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<UserFamilyInfo> userFamilyInfoLiveData = _myFamilyInfo;

    public final MutableLiveData _rankNum = new MutableLiveData<>();

    public final MutableLiveData rankNum = _rankNum;

    public final MutableLiveData _topUsers = new MutableLiveData<>();

    public final MutableLiveData topUsers = _topUsers;

    /**
     * A third name for the _topUsers instance, shared with topUsers.
     */
    public final MutableLiveData top3Users = _topUsers;

    /** Whether the user already applied to join this family. */
    public final MutableLiveData<Boolean> hasApplied = new MutableLiveData<>();

    /**
     * Alias of hasApplied, not a separate value.
     */
    public final MutableLiveData<Boolean> applyingLiveData = hasApplied;

    /** Count of join requests waiting for an admin of this family. */
    public final MutableLiveData<Integer> applyingCount = new MutableLiveData<>();

    /**
     * Alias of applyingCount; both names refer to one LiveData.
     */
    public final MutableLiveData<Integer> joinLiveData = applyingCount;

    /** The family's daily check-in state and rewards. */
    public final MutableLiveData<GetActivityCheckInInfoResult> checkInInfo = new MutableLiveData<>();

    public final MutableLiveData<GetActivityCheckInInfoResult> checkInInfoLiveData = checkInInfo;

    public final MutableLiveData _familyState = new MutableLiveData<>();

    public final MutableLiveData familyState = _familyState;

    public final MutableLiveData _familyNotice = new MutableLiveData<>();

    public final MutableLiveData familyNotice = _familyNotice;

    public final MutableLiveData _familyAction = new MutableLiveData<>();

    public final MutableLiveData familyAction = _familyAction;

    /**
     * Each call launches four more coroutines without cancelling earlier ones; all of them are
     * cancelled when the view model is cleared.
     */
    public final void loadFamily(long familyId) {
        this.familyId = familyId;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FetchFamilyInfo(this, null), 3);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FetchMyFamilyInfo(this, null), 3);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FetchFamilyRankNum(familyId, this, null), 3);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FetchTop3Users(this, null), 3);
    }
}
