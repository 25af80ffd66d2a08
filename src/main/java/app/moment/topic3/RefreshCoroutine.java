/*
 * Coroutine body that makes the topic list fragment's refresh layout run its i() call, provided
 * the fragment still holds a view binding. It never suspends, so one invokeSuspend pass finishes
 * the work.
 */
package app.moment.topic3;

import app.binding2.FragmentTopicListBinding;
import app.selrilio.SelriLioDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

   public final MomentTopicListFragment viewModel;

   public RefreshCoroutine(MomentTopicListFragment momentTopicListFragment, Continuation continuation) {
      super(2, continuation);
      this.viewModel = momentTopicListFragment;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      // Each start gets its own instance tied to the new continuation, carrying over only the
      // fragment.
      return new RefreshCoroutine(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // Creates the copy for this run and executes it at once, passing Unit as the initial result.
      return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed result carries a failure, before touching the view.
      kotlin.ResultKt.throwOnFailure(object);
      FragmentTopicListBinding fragmenttopiclistbinding = this.viewModel.binding;
      // A null binding skips the call, and the coroutine still ends with Unit.
      if (fragmenttopiclistbinding != null) {
         fragmenttopiclistbinding.refreshLayout.i();
      }

      return Unit.INSTANCE;
   }
}
