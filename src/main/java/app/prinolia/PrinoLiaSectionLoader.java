/*
 * Counts how many received gift summaries in a list have a positive quantity and posts the pair
 * (owned, total) to the PrinoLiaViewModel's count live data. The body never suspends; it walks the
 * list once on whatever dispatcher the launching scope uses. create copies the same list and view
 * model into each new instance. An empty list posts Pair(0, 0).
 */
package app.prinolia;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PrinoLiaSectionLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final PrinoLiaViewModel viewModel;
    public final List gifts;

    public PrinoLiaSectionLoader(List list, PrinoLiaViewModel prinoLiaViewModel, Continuation continuation) {
        super(2, continuation);
        this.gifts = list;
        this.viewModel = prinoLiaViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrinoLiaSectionLoader(this.gifts, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PrinoLiaSectionLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PrinoLiaViewModel prinoLiaViewModel;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List list = this.gifts;
        // The total is taken from the whole list before iterating, so entries with zero or
        // negative quantity still count toward it.
        int size = list.size();
        Iterator it = list.iterator();
        int owned = 0;
        while (true) {
            boolean hasNext = it.hasNext();
            prinoLiaViewModel = this.viewModel;
            if (!hasNext) {
                break;
            }
            ReceivedGiftSummary receivedGiftSummary = (ReceivedGiftSummary) it.next();
            // Only a quantity above 0 counts as owned. For example, quantities [3, 0, 1] give
            // owned 2 and total 3, posted as Pair(2, 3).
            if (!(receivedGiftSummary.getQuantity() > 0)) {
                receivedGiftSummary = null;
            }
            if (receivedGiftSummary != null) {
                owned++;
            }
        }
        MutableLiveData mutableLiveData = prinoLiaViewModel.count;
        Integer ownedCount = new Integer(owned);
        Integer totalCount = new Integer(size);
        // postValue allows the update from a non-main thread. If several posts arrive before the
        // main thread runs, observers receive only the latest one.
        mutableLiveData.postValue(new Pair(ownedCount, totalCount));
        return Unit.INSTANCE;
    }
}
