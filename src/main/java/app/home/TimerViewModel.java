/*
 * Holds a java.util.Timer, the current HomeTimerTask and three LiveData pairs whose read names
 * alias the mutable fields. resetTimer drops the current task and starts a BillMonthState
 * coroutine on the ViewModel scope, and onCleared shuts everything down.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;

import java.util.Timer;
import java.util.TimerTask;

public final class TimerViewModel extends ViewModel {
    public HomeTimerTask timerTask;
    public final Timer timer = new Timer();
    public final MutableLiveData mutableTick = new MutableLiveData();
    public final MutableLiveData tick = mutableTick;
    public final MutableLiveData mutableStatus = new MutableLiveData();
    public final MutableLiveData status = mutableStatus;
    public final MutableLiveData mutableResult = new MutableLiveData();
    public final MutableLiveData result = mutableResult;

    public final void resetTimer() {
        // Cancelling a TimerTask stops only that task, and the Timer thread stays alive for later
        // tasks.
        TimerTask timerTask2 = this.timerTask;
        if (timerTask2 != null) {
            timerTask2.cancel();
        }
        this.timerTask = null;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new BillMonthState(this, null), 3);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        TimerTask timerTask2 = this.timerTask;
        if (timerTask2 != null) {
            timerTask2.cancel();
        }
        this.timerTask = null;
        // A cancelled Timer rejects new tasks with IllegalStateException, which is why only
        // onCleared, and not resetTimer, cancels it.
        this.timer.cancel();
    }
}
