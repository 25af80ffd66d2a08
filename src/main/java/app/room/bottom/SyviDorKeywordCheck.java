/*
 * Suspend lambda that checks a piece of text against a set of keywords. If any keyword occurs in
 * the text, it logs one analytics event of type "2". It never suspends, so a single invokeSuspend
 * pass does the whole check.
 */
package app.room.bottom;

import analytics.Analytics;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import app.selrilio.SelriLioDispatcher;

public final class SyviDorKeywordCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

   public final String text;
   public final Set keywords;

   public SyviDorKeywordCheck(Set set, String str, Continuation continuation) {
      super(2, continuation);
      this.keywords = set;
      this.text = str;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      // A fresh instance per start, keeping the same keyword set and text.
      return new SyviDorKeywordCheck(this.keywords, this.text, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      return ((SyviDorKeywordCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object object) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume result before the set is read.
      kotlin.ResultKt.throwOnFailure(object);
      Iterator iterator = this.keywords.iterator();

      // Find the first keyword matching the text
      while (true) {
         if (iterator.hasNext()) {
            object = iterator.next();
            // Case-sensitive substring test, since ignoreCase is false; e.g. text "hello world"
            // matches "world" but not "World".
            if (StringsKt.contains(this.text, (String) object, false)) {
               break;
            }
            continue;
         }

         // Clearing object marks that no keyword matched, since it would otherwise still hold the
         // last keyword tried, or the input result if the set was empty.
         object = null;
         break;
      }

      // Only whether a match exists matters, so set order does not change the outcome; an empty
      // set logs nothing.
      if ((String) object != null)
         Analytics.logEvent("r_quick_msg_pre_edit_append", "type", "2");

      return Unit.INSTANCE;
   }
}
