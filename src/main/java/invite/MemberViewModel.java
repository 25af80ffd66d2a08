/*
 * Keeps five untyped live-data values for loading, error, search, user list and selected users,
 * each created empty, so observers get no value until one is set.
 */
package invite;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MemberViewModel extends ViewModel {
    // each second field exposes the same instance as the one before it
    public final MutableLiveData loading = new MutableLiveData<>();
    public final MutableLiveData loadingLiveData = loading;
    public final MutableLiveData error = new MutableLiveData<>();
    public final MutableLiveData errorLiveData = error;
    public final MutableLiveData search = new MutableLiveData<>();
    public final MutableLiveData searchLiveData = search;
    /**
     * Raw types mean any value type can be posted here, and readers must cast what they get.
     */
    public final MutableLiveData userList = new MutableLiveData<>();
    public final MutableLiveData userListLiveData = userList;
    public final MutableLiveData selectedUsers = new MutableLiveData<>();
    public final MutableLiveData selectedUsersLiveData = selectedUsers;
}
