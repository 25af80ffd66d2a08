/*
 * Backs the PK card screen. On creation it starts the PK square load and a separate PK config
 * fetch in the view model scope; results are exposed through the state and message live data.
 * handleErrorCode maps known server error codes to long toasts and returns whether it showed one,
 * with false for any code it does not list.
 */
package chatroom.pk;

import coroutines.CoroutineLauncher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telvilia.vgo.R;

import app.callback.CallbackDispatcher;
import app.util2.AppUtils;
import timepopup.PkTimeItem;

public final class ErrorCodeViewModel extends ViewModel {

    public final MutableLiveData _state = new MutableLiveData<>();

    /**
     * Refers to the same object as _state, so observers of state see every value posted to _state.
     */
    public final MutableLiveData state = _state;


    public final MutableLiveData _message = new MutableLiveData<>();

    /**
     * Refers to the same object as _message.
     */
    public final MutableLiveData message = _message;

    public PkTimeItem request;

    public ErrorCodeViewModel() {
        // Starts the square load with no callback dispatcher, then launches the config fetch; both
        // run in viewModelScope and stop when the view model is cleared.
        loadData(null);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FetchPkConfigCoroutine(this), 3);
    }



    /**
     * Maps 40024 to the multi-join toast, 40043 to the transaction-level toast, 40040 to the
     * activity-level toast, 40041 and 40047 to the invalid card toast, 40045 and 40048 to the
     * unsupported card toast, and 40042 to the multiple valid dates toast. A null or any other
     * code shows nothing and returns false.
     */
    public static final boolean handleErrorCode(ErrorCodeViewModel viewModel, Integer num) {
        if (num == null || num.intValue() != 40024) {
            if (num == null || num.intValue() != 40043) {
                if (num == null || num.intValue() != 40040) {
                    if (num == null || num.intValue() != 40041) {
                        // Example: 40047 fails the first four checks, matches here, drops through
                        // to the pk_card_pk_invalid toast and returns true.
                        if (num == null || num.intValue() != 40047) {
                            if (num == null || num.intValue() != 40045) {
                                if (num == null || num.intValue() != 40048) {
                                    if (num == null || num.intValue() != 40042) {
                                        return false;
                                    }
                                    AppUtils.postLongToastRes(R.string.pk_card_not_support_multi_valid_date);
                                    return true;
                                }
                            }
                            AppUtils.postLongToastRes(R.string.pk_card_do_not_support);
                            return true;
                        }
                    }
                    AppUtils.postLongToastRes(R.string.pk_card_pk_invalid);
                    return true;
                }
                AppUtils.postLongToastRes(R.string.exceed_activity_level_error);
                return true;
            }
            AppUtils.postLongToastRes(R.string.exceed_transaction_max_level);
            return true;
        }
        AppUtils.postLongToastRes(R.string.pk_card_multi_join);
        return true;
    }

    /**
     * Each call launches a new load, passing the dispatcher, which may be null, on to
     * FetchPkSquareCoroutine.
     */
    public final void loadData(CallbackDispatcher callbackDispatcher) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FetchPkSquareCoroutine(this, callbackDispatcher), 3);
    }

}
