/*
 * Holds the state of a paged moment list. Each value posted to queryTrigger is switch-mapped into
 * items, count, listState and isEmpty, so observers follow the listing posted last. reload resets
 * the session on the default dispatcher, then launches FetchUserMomentListingJob in the view model
 * scope with the current params. The pin, delete and visible-range actions each launch one task in
 * that scope and report through their callback.
 */
package app.moment;

import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.room.ui2.RoomOverlayController;

import coroutines.AppCoroutineScope;
import coroutines.CoroutineLauncher;

import login2.CaptchaResultCallback;

import chatroom.member.MemberActionHandler;

import app.moment.publish.ResetSessionContinuation;

import com.telvilia.net.request.entity.SimpleResultCallback;
import app.paging.Listing;
import app.ui.dispatch3.AnalyticsEvent;

import kotlin.jvm.functions.Function1;

public final class MomentListViewModel extends ViewModel {
    public final MutableLiveData resultState = new MutableLiveData<>();

    /**
     * This field is the same instance as resultState, assigned by reference, so a value set
     * through either field is seen through both.
     */
    public final MutableLiveData result = resultState;
    public final MutableLiveData queryTrigger = new MutableLiveData<>();

    /**
     * switchMap runs its function again for each new queryTrigger value, so each derived stream
     * drops the previous listing's source.
     */
    public final LiveData items = Transformations.switchMap(queryTrigger, (kotlin.jvm.functions.Function1) new MemberActionHandler(20));

    public final LiveData count = Transformations.switchMap(queryTrigger, (kotlin.jvm.functions.Function1) new MemberActionHandler(21));

    public final LiveData listState = Transformations.switchMap(queryTrigger, (kotlin.jvm.functions.Function1) new MemberActionHandler(22));

    /** True while the current listing has loaded and holds no moment. */
    public final LiveData<Boolean> isEmpty = Transformations.switchMap(queryTrigger,
            (Function1<Object, LiveData<Boolean>>) listing -> ((Listing<?>) listing).getEmptyLiveData());
    public boolean loading;

    /**
     * Created with the view model and set to null in onCleared; reload checks for null before
     * using it.
     */
    public RoomOverlayController session = new RoomOverlayController();
    public CaptchaResultCallback params;
    public Integer sortType;
    public Integer pageType;
    public Long momentId;
    public Long lastId;

    /** Loads the list again from its first page (same as reload). */
    public final void refresh() {
        reload();
    }

    /**
     * Reads session and params at call time. The session reset is launched in AppCoroutineScope
     * rather than viewModelScope, so clearing the view model does not cancel it through
     * viewModelScope. After onCleared the reset is skipped, but the fetch is still launched.
     */
    public final void reload() {
        RoomOverlayController roomOverlayController = this.session;
        if (roomOverlayController != null) {
            CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, Dispatchers.getDefault(), null, new ResetSessionContinuation(roomOverlayController, null), 2);
        }
        CaptchaResultCallback captchaResultCallback = this.params;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FetchUserMomentListingJob(this, captchaResultCallback, null), 3);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.session = null;
    }

    /** Pins (pinned true) or unpins the moment; the result goes to callback. */
    public final void setMomentPinned(long momentId, boolean pinned, AnalyticsEvent callback) {
        // Work in viewModelScope is cancelled when the view model is cleared, so callbacks of
        // these three actions may not be invoked after that point.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ToggleMomentPinTask(momentId, pinned, callback), 3);
    }

    /** Deletes the moment momentId of userId; the result goes to callback. */
    public final void deleteMoment(long momentId, long userId, SimpleResultCallback callback) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new DeleteMomentTask(momentId, callback), 3);
    }

    /** Sets who may see the moment (visibleRangeType); the result goes to callback. */
    public final void setVisibleRange(long momentId, int visibleRangeType, app.photowall.PhotoWallRawLineComponent callback) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new EditVisibleRangeTask(momentId, visibleRangeType, callback), 3);
    }
}
