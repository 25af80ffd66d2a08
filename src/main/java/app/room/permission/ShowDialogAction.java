/*
 * Deferred action that opens a permission dialog for a MicPermissionScenario on behalf of an
 * AudioPermissionHelper's host fragment, with the callback and request code wrapped into the
 * dialog's follow-up action.
 */
package app.room.permission;

import androidx.fragment.app.FragmentActivity;

import app.ui.base.BaseFragmentV1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShowDialogAction implements Function0 {
    public final AudioPermissionHelper holder;
    public final MicPermissionScenario viewModel;
    public final Function1 callback;
    public final int requestCode;

    public ShowDialogAction(AudioPermissionHelper audioPermissionHelper, MicPermissionScenario micPermissionScenario, Function1 function1, int requestCode) {
        this.holder = audioPermissionHelper;
        this.viewModel = micPermissionScenario;
        this.callback = function1;
        this.requestCode = requestCode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FragmentActivity fragmentActivity = holder.host.getActivity();
        // A host fragment with no activity, such as one that is not attached, gets no dialog, and
        // the callback is then never reached through this path.
        if (fragmentActivity == null) return Unit.INSTANCE;
        // The callback is not called here. It is handed, together with requestCode, to
        // StoreTaskAction, which the dialog manager receives as its Function0.
        StoreTaskAction storeTaskAction = new StoreTaskAction(callback, requestCode, 0);
        MicPermissionScenario micPermissionScenario = viewModel;
        BaseFragmentV1 baseFragmentV1 = holder.host;
        holder.getDialogManager().showPermissionDialog(fragmentActivity, micPermissionScenario, baseFragmentV1, false, (Function0) storeTaskAction);
        return Unit.INSTANCE;
    }
}
