/*
 * Returns a value on demand for one of thirty kinds, picked at construction, using the untyped
 * owner it holds. Most kinds come in pairs. The first kind of a pair returns the owner cast to a
 * fragment or dialog type. The second expects its owner to be another ViewModelOwnerProvider and
 * returns the viewModelStore of that provider's owner. The remaining kinds cause paging or source
 * side effects and return Unit, or they build and return paging and storage objects. Each kind
 * casts the owner, so a mismatched owner throws at the cast.
 */
package app.jaltarex

import app.countdown.NamingGiftFragment as CountdownOwner
import app.invite.mic.InviteOnSeatDialog
import app.mine.OwnerStoreSupplier
import app.profile.ProfileCompletingDialog
import app.treasurebox2.ViewModelOwnerLambda
import app.adapter3.GameInviteFrdFragment
import app.adapter3.InviteListFragment
import app.animatedview.BelriLorRecordFragment
import app.mibelio.PrinoLiaFragment
import app.treasurebox.rank.ActivityLookupFunction
import androidx.datastore.core.DataStore
import com.telvilia.vgo.module.medal.detail.owned.MedalDetailOwnedPopupFragment
import paging.DataSource2
import paging.InvalidateCallback
import paging.InvalidatingSource
import paging.LiveDataFactory
import paging.LoadStateImpl
import androidx.paging.LoadType
import paging.PageEvent
import paging.PageEvents
import paging.PagingDefaults
import paging.PagingOwner
import paging.SendableHolder
import paging.StaticPagingSource
import storage.DataStoreAdapter
import kotlin.jvm.internal.Lambda
import friend.FriendUserState
import paging.PagedComponent as PhotoWallRawLineComponent
import source.SourceController

class ViewModelOwnerProvider(private val kind: Int, private val owner: Any?) :
        Lambda<Any?>(0),
        Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return owner as JaltaRexDialog
            // The store is read through a nested provider. For example, a kind 1 provider wrapping
            // a kind 0 provider that holds a dialog returns that dialog's viewModelStore.
            1 -> return ((owner as ViewModelOwnerProvider).owner as JaltaRexDialog).viewModelStore
            // The same pair pattern applies to the JaltaRexDialog from app.state2, a separate
            // class from the one in this package.
            2 -> return owner as app.state2.JaltaRexDialog
            3 -> return ((owner as ViewModelOwnerProvider).owner as app.state2.JaltaRexDialog).viewModelStore
            4 -> return owner as MedalDetailOwnedPopupFragment
            5 -> return ((owner as ViewModelOwnerProvider).owner as MedalDetailOwnedPopupFragment).viewModelStore
            // Returns passThrough from the SourceController held by a FriendUserState.
            6 -> return ((owner as FriendUserState).controller as SourceController).passThrough
            7 -> {
                val source = owner as InvalidatingSource
                val state = source.state
                // The InvalidateCallback of kind 1 is added to the state's controller before
                // invalidate is called, so it is registered when invalidation runs.
                val callback = InvalidateCallback(source, 1)
                (state.controller as SourceController).addCallback(callback)
                source.state.invalidate()
                return Unit
            }
            8 -> {
                (owner as DataSource2).setLoading(true)
                return Unit
            }
            9 -> {
                var refreshEvent: LoadStateImpl? = null
                // Only the first event in the component's event snapshot is checked. It is
                // returned only if it is a LoadStateImpl with load type REFRESH. An empty snapshot
                // or any other first event gives null.
                val event = (((owner as PagingOwner).holder.component as PhotoWallRawLineComponent)
                        .events as PageEvents)
                        .snapshot()
                        .firstOrNull() as PageEvent?
                if (event != null && event is LoadStateImpl) {
                    if (event.loadType == LoadType.REFRESH) {
                        refreshEvent = event
                    }
                }
                return refreshEvent
            }
            10 -> {
                val initial = LoadStateImpl.DEFAULT
                // The owner list is wrapped in a single StaticPagingSource, and
                // LiveDataFactory.create builds the result with zero for both numeric arguments,
                // default paging settings and a null last argument.
                return LiveDataFactory.create(
                        listOf(StaticPagingSource(0, owner as List<*>)),
                        0,
                        0,
                        PagingDefaults.DEFAULT,
                        null,
                )
            }
            11 -> {
                val holder = owner as SendableHolder
                // Posts Unit to the holder's channel and returns Unit, like the other side-effect
                // kinds.
                holder.channel.post(Unit)
                return Unit
            }
            // The owner must be a DataStore; it is wrapped in a new DataStoreAdapter on every
            // call.
            12 -> return DataStoreAdapter(owner as DataStore<*>)
            13 -> return owner as InviteOnSeatDialog
            14 -> return ((owner as ViewModelOwnerProvider).owner as InviteOnSeatDialog).viewModelStore
            // Kinds 15, 16 and 27 read the store from a field of their owner instead of going
            // through a nested provider.
            15 -> return (owner as OwnerStoreSupplier).fragment.viewModelStore
            16 -> return (owner as ViewModelOwnerLambda).owner.viewModelStore
            17 -> return owner as CountdownOwner
            18 -> return ((owner as ViewModelOwnerProvider).owner as CountdownOwner).viewModelStore
            19 -> return owner as ProfileCompletingDialog
            20 -> return ((owner as ViewModelOwnerProvider).owner as ProfileCompletingDialog).viewModelStore
            21 -> return owner as GameInviteFrdFragment
            22 -> return ((owner as ViewModelOwnerProvider).owner as GameInviteFrdFragment).viewModelStore
            23 -> return owner as InviteListFragment
            24 -> return ((owner as ViewModelOwnerProvider).owner as InviteListFragment).viewModelStore
            25 -> return owner as BelriLorRecordFragment
            26 -> return ((owner as ViewModelOwnerProvider).owner as BelriLorRecordFragment).viewModelStore
            27 -> return (owner as ActivityLookupFunction).fragment.viewModelStore
            // Every kind above 28, not only 29, falls through to the last branch and returns the
            // PrinoLiaFragment store through a nested provider.
            28 -> return owner as PrinoLiaFragment
            else -> return ((owner as ViewModelOwnerProvider).owner as PrinoLiaFragment).viewModelStore
        }
    }
}
