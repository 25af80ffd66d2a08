/*
 * Kotlin suspend lambda with two parameters whose body builds a ChoiceDialog on the captured
 * activity and shows it. invoke first calls create, which copies the captured activity, moment and
 * owner into a new instance bound to the given continuation. It then runs invokeSuspend on that
 * copy with Unit. The body has no suspension point, so one invokeSuspend call runs it to the end
 * and returns Unit.
 */
package app.moment4;

import com.telvilia.vgo.R;
import androidx.fragment.app.FragmentActivity;

import com.telvilia.appbase.repository.moment.proto.UserMomentInfo;

import app.dialog.choice.ChoiceDialog;
import app.selrilio.SelriLioDispatcher;
import app.treasurebox2.ViewActionHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that shows the options dialog for a moment.
 */
public final class MomentOptionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FragmentActivity $fragment;
    public final UserMomentInfo $moment;
    public final MomentDetailFragment owner;

    public MomentOptionsCoroutine(FragmentActivity fragment, UserMomentInfo moment,
            MomentDetailFragment owner, Continuation continuation) {
        super(2, continuation);
        this.$fragment = fragment;
        this.$moment = moment;
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value handed in is a failed Result, so a failure passed on resume
        // surfaces before any dialog is built.
        kotlin.ResultKt.throwOnFailure($result);

        FragmentActivity host = $fragment;
        ChoiceDialog choiceDialog = new ChoiceDialog(host);
        UserMomentInfo moment = $moment;
        // Items depend on ownership. A self-posted moment gets delete, plus one more item handled
        // by ViewActionHandler mode 18 unless the moment is still reviewing. Any other moment gets
        // only report.
        if (moment.isSelfPosted()) {
            if (!moment.isReviewing()) {
                choiceDialog.addItem(2131887300,
                        new ViewActionHandler(moment, 18, owner));
            }
            choiceDialog.addItem(R.string.common_delete,
                    new ViewActionHandler(host, 19, owner));
        } else {
            choiceDialog.addItem(R.string.common_report,
                    new MomentActionHandler(owner, 3));
        }
        choiceDialog.show(null);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        UserMomentInfo moment = this.$moment;
        MomentDetailFragment owner = this.owner;
        return new MomentOptionsCoroutine($fragment, moment, owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MomentOptionsCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
