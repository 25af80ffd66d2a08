/*
 * A coroutine body that builds and shows the options dialog for one moment in a
 * UserMomentListFragment. It runs to completion without suspending: create copies the captured
 * activity, moment and fragment into a new instance, invoke starts it, and invokeSuspend fills a
 * ChoiceDialog and shows it. The items offered depend on who posted the moment, whether it is
 * under review and the fragment's sourceType.
 */
package app.moment;

import androidx.fragment.app.FragmentActivity;

import com.telvilia.appbase.repository.moment.proto.UserMomentInfo;
import com.telvilia.vgo.R;
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.selrilio.SelriLioDispatcher;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.dialog.choice.ChoiceDialog;

import app.adapter.UiActionHandler;

public final class MomentOptionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity $activity;
    public final UserMomentInfo $info;
    public final UserMomentListFragment this$0;

    public MomentOptionsCoroutine(FragmentActivity activity, UserMomentInfo info, UserMomentListFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.$info = info;
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UserMomentInfo info = this.$info;
        UserMomentListFragment fragment = this.this$0;
        return new MomentOptionsCoroutine(this.$activity, info, fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MomentOptionsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any dialog is built.
        kotlin.ResultKt.throwOnFailure(obj);
        FragmentActivity activity;
        ChoiceDialog dialog = new ChoiceDialog(activity = this.$activity);
        UserMomentInfo info = this.$info;
        boolean selfPosted = info.isSelfPosted();
        UserMomentListFragment fragment = this.this$0;
        // Own moments offer pin and delete; other users' moments can only be reported.
        if (selfPosted) {
            // While an own moment is reviewing, neither pin nor delete is added, so only Cancel
            // remains.
            if (!info.isReviewing()) {
                Integer num = fragment.sourceType;
                // Pin or unpin appears only when sourceType is 1, and a null sourceType hides it.
                // The label follows isPinned, so a pinned moment shows the unpin text. For
                // example, an own non-reviewing moment with sourceType 2 gets Delete and Cancel.
                if (num != null && num.intValue() == 1) {
                    dialog.addItem(info.isPinned() ? R.string.profile_action_unpin_moment : R.string.profile_action_pin_moment, new MomentActionHandler(fragment, info, 1));
                }
                dialog.addItem(R.string.delete, new MomentActionHandler(info, fragment));
            }
            // Cancel is added only for own moments. Another user's moment gets the single Report
            // item.
            dialog.addItem(R.string.cancel, (kotlin.jvm.functions.Function1) new UiActionHandler(activity, fragment, info, 9));
        } else {
            dialog.addItem(R.string.report, new MomentActionHandler(fragment, info, 3));
        }
        dialog.show(null);
        return Unit.INSTANCE;
    }
}
