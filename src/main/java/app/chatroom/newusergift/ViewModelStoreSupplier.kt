/*
 * A zero-argument function that gives a view-model owner or view-model store, choosing what to
 * return and how to cast its owner by kind. Most fragment types take two kinds in a row: the first
 * returns the owner cast to that fragment, and the next expects its owner to be another
 * ViewModelStoreSupplier wrapping such a fragment and returns that fragment's store. Kinds 0, 11,
 * 20 and 27 instead read the store through a holder object's dialog, fragment or owner field. A
 * kind paired with an owner of the wrong type fails its cast with a ClassCastException when
 * invoked.
 */
package app.chatroom.newusergift

import app.lorneno.LorneNoFragment2
import app.telrono.ViewModelOwnerCallback
import app.livedata.TagFeedFragment
import app.medal.detail.MedalDetailFragment
import app.medal.profile.StoreSupplier
import app.norrelor.DialogViewModelSupplier
import app.sync.GameRoomsFragment
import app.task.ui.DailyTaskFragment
import app.task.ui.TaskFragment
import app.gamecenter.GameCenterFragment
import app.session.UniqueIdOrderFragment as SessionFragment
import com.telvilia.vgo.module.game.broadcast.LorneNoFragment
import com.telvilia.vgo.module.game.match.GameMatchFragment
import com.telvilia.vgo.module.task.checkin.DailyCheckInDialog
import family.profile.FamilyCreditFragment
import payment.store.PayFromAccountBottomSheet

// Returns either the owner itself or the view model store of the owner it wraps
class ViewModelStoreSupplier(
    val kind: Int,
    val owner: Any,
) : Function0<Any> {
    /**
     * The cast and the result type depend on kind, so the caller must build each supplier with a
     * matching owner.
     */
    override fun invoke(): Any {
        val owner = owner
        val kind = kind
        when (kind) {
            0 -> {
                // NewUserGiftDialog uses this kind with an ActivityViewModelSource, so only its
                // dialog field is read and the dialog's own store is returned, whatever that
                // source's kind.
                return (owner as ActivityViewModelSource).dialog.viewModelStore
            }

            1 -> {
                // Returns the fragment itself rather than a store; a supplier of kind 2 wrapping
                // this one yields its store.
                return owner as GameCenterFragment
            }

            2 -> {
                // Unwraps a kind-1 style supplier: the inner supplier's owner must be the
                // fragment, and its store is returned.
                return ((owner as ViewModelStoreSupplier).owner as GameCenterFragment).viewModelStore
            }

            3 -> {
                return owner as SessionFragment
            }

            4 -> {
                return ((owner as ViewModelStoreSupplier).owner as SessionFragment).viewModelStore
            }

            5 -> {
                return owner as LorneNoFragment
            }

            6 -> {
                return ((owner as ViewModelStoreSupplier).owner as LorneNoFragment).viewModelStore
            }

            7 -> {
                return owner as PayFromAccountBottomSheet
            }

            8 -> {
                return ((owner as ViewModelStoreSupplier).owner as PayFromAccountBottomSheet).viewModelStore
            }

            9 -> {
                return owner as LorneNoFragment2
            }

            10 -> {
                return ((owner as ViewModelStoreSupplier).owner as LorneNoFragment2).viewModelStore
            }

            11 -> {
                // Like kind 0 but through a DialogViewModelSupplier's dialog field.
                return (owner as DialogViewModelSupplier).dialog.viewModelStore
            }

            12 -> {
                return owner as TagFeedFragment
            }

            13 -> {
                return ((owner as ViewModelStoreSupplier).owner as TagFeedFragment).viewModelStore
            }

            14 -> {
                return owner as GameMatchFragment
            }

            15 -> {
                return ((owner as ViewModelStoreSupplier).owner as GameMatchFragment).viewModelStore
            }

            16 -> {
                return owner as DailyCheckInDialog
            }

            17 -> {
                return ((owner as ViewModelStoreSupplier).owner as DailyCheckInDialog).viewModelStore
            }

            18 -> {
                return owner as GameRoomsFragment
            }

            19 -> {
                return ((owner as ViewModelStoreSupplier).owner as GameRoomsFragment).viewModelStore
            }

            20 -> {
                // Reads the store from the fragment held by a StoreSupplier.
                return (owner as StoreSupplier).fragment.viewModelStore
            }

            21 -> {
                return owner as TaskFragment
            }

            22 -> {
                return ((owner as ViewModelStoreSupplier).owner as TaskFragment).viewModelStore
            }

            23 -> {
                return owner as DailyTaskFragment
            }

            24 -> {
                return ((owner as ViewModelStoreSupplier).owner as DailyTaskFragment).viewModelStore
            }

            25 -> {
                return owner as FamilyCreditFragment
            }

            26 -> {
                return ((owner as ViewModelStoreSupplier).owner as FamilyCreditFragment).viewModelStore
            }

            27 -> {
                // Reads the store from the owner held by a ViewModelOwnerCallback.
                return (owner as ViewModelOwnerCallback).owner.viewModelStore
            }

            28 -> {
                // Returns the fragment itself; any kind not matched above unwraps a supplier
                // around this fragment type.
                return owner as MedalDetailFragment
            }

            else -> {
                // Every kind above 28, or below 0, lands here, so the owner must be a supplier
                // wrapping a MedalDetailFragment.
                return ((owner as ViewModelStoreSupplier).owner as MedalDetailFragment).viewModelStore
            }
        }
    }
}
