/*
 * Supplies objects on demand for view-model lookups, choosing what to return by an integer kind.
 * Most kinds come in pairs. The first kind of a pair returns the target cast to a fragment, to be
 * used as the owner. The second expects its target to be another LazyProducer and reads that
 * producer's fragment's viewModelStore. The remaining kinds read a store from a provider object's
 * fragment or owner, and kind 20 builds a background Handler.
 */
package app.diff

import android.os.Handler
import android.os.HandlerThread
import app.moment.topic.ViewOwnerProvider
import app.home.HomeTabFragment
import app.status.StorePropsFragment
import app.calculator2.OwnerStoreProvider
import app.prop.store.BackgroundMineFragment
import app.search.SearchOwnerProvider
import app.discover.list.ViewModelProviderLambda
import app.ralrovel.RalroVelFragment
import app.room.seat.RoomSeatFragment
import app.rennefen.RenneFenStoreProvider
import app.rennefen.ActivityViewModelSource
import app.family.credit.CreditRewardFragment
import app.flags.BackgroundActionCallback
import app.state.StateOwnerProvider
import app.room.search.RoomSearchOwnerProvider
import com.telvilia.vgo.module.moment.topic.tophot.TopHotMomentTopicListFragment
import account.bind.ChangePhoneOrEmailInfoFragment

/**
 * Supplies an owner, its view model store or a background handler, depending on [kind].
 */
class LazyProducer(val kind: Int, val target: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> target as TopicListFragment
        // The inner producer is not invoked. Its target field is read and cast directly, so the
        // inner producer must have been built with the fragment itself. TopicListFragment, for
        // example, passes LazyProducer(1, LazyProducer(0, this)).
        1 -> ((target as LazyProducer).target as TopicListFragment).viewModelStore
        2 -> (target as ViewOwnerProvider).fragment.viewModelStore
        3 -> target as StorePropsFragment
        4 -> ((target as LazyProducer).target as StorePropsFragment).viewModelStore
        5 -> target as TopHotMomentTopicListFragment
        6 -> ((target as LazyProducer).target as TopHotMomentTopicListFragment).viewModelStore
        7 -> (target as OwnerStoreProvider).fragment.viewModelStore
        8 -> target as BackgroundMineFragment
        9 -> ((target as LazyProducer).target as BackgroundMineFragment).viewModelStore
        10 -> target as HomeTabFragment
        11 -> ((target as LazyProducer).target as HomeTabFragment).viewModelStore
        12 -> (target as RoomSearchOwnerProvider).fragment.viewModelStore
        13 -> (target as SearchOwnerProvider).owner.viewModelStore
        14 -> (target as ViewModelProviderLambda).owner.viewModelStore
        15 -> target as RalroVelFragment
        16 -> ((target as LazyProducer).target as RalroVelFragment).viewModelStore
        17 -> (target as StateOwnerProvider).owner.viewModelStore
        18 -> target as RoomSeatFragment
        19 -> ((target as LazyProducer).target as RoomSeatFragment).viewModelStore
        20 -> {
            // Every call with kind 20 creates and starts a new thread, so each invocation yields a
            // Handler on a different looper.
            val thread = HandlerThread("LibGlobalFetchLib")
            // The thread must be started first: HandlerThread.getLooper returns null until the
            // thread is running, and Handler would then have no looper.
            thread.start()
            Handler(thread.looper)
        }

        // Kinds 21 and 24 run identical code, as do kinds 25 and 26.
        21 -> (target as BackgroundActionCallback).fragment.viewModelStore
        22 -> target as ChangePhoneOrEmailInfoFragment
        23 -> ((target as LazyProducer).target as ChangePhoneOrEmailInfoFragment).viewModelStore
        24 -> (target as BackgroundActionCallback).fragment.viewModelStore
        25 -> (target as RenneFenStoreProvider).fragment.viewModelStore
        26 -> (target as RenneFenStoreProvider).fragment.viewModelStore
        27 -> (target as ActivityViewModelSource).fragment.viewModelStore
        // Kind 28 and its store counterpart in the else branch form the last pair. The else branch
        // is taken for 29 and above or for negative kinds, and it expects a LazyProducer target.
        28 -> target as CreditRewardFragment
        else -> ((target as LazyProducer).target as CreditRewardFragment).viewModelStore
    }
}
