/*
 * Holds a countdown's state for the UI. start either posts a one-shot event when no targetTime is
 * set or launches PrepareCountdownCoroutine on the view model scope. startCountdown launches
 * StartCountdownCoroutine, which replaces the shared timer field, and onCleared cancels whatever
 * timer is left.
 */
package app.countdown;

import coroutines.CoroutineLauncher;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.event.Event;
import app.ui.anim.CountdownTextTimer;

import kotlin.Unit;

public final class CountdownViewModel extends ViewModel {
	public CountdownTextTimer timer;
	public Long targetTime;

	public final MutableLiveData mutableTime = new MutableLiveData();
	/**
	 * Each public field is the same object as its mutable counterpart, so values posted through
	 * either name reach the same observers.
	 */
	public final MutableLiveData time = this.mutableTime;

	public final MutableLiveData mutableStatus = new MutableLiveData();
	public final MutableLiveData status = this.mutableStatus;

	public final MutableLiveData mutableResult = new MutableLiveData();
	public final MutableLiveData result = this.mutableResult;

	public final MutableLiveData mutableEvent = new MutableLiveData();
	public final MutableLiveData event = this.mutableEvent;

	public final void start() {
		if (this.targetTime == null) {
			// postValue lets this run off the main thread; observers receive the event later on
			// the main thread.
			this.mutableEvent.postValue(new Event(Unit.INSTANCE));
		} else {
			CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PrepareCountdownCoroutine(this, null), 3);
		}
	}

	/** (Re)starts the timer that counts down to expireAt, on the view model's scope. */
	public final void startCountdown(long expireAt) {
		CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new StartCountdownCoroutine(this, expireAt, null), 3);
	}

	@Override
	public final void onCleared() {
		super.onCleared();
		CountDownTimer countDownTimer = this.timer;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		this.timer = null;
	}
}
