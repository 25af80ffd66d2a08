/*
 * A single callback type serves as both the result handler for GetRelationPropBuyRecordJob and the
 * click listener for couple hut props. Kinds 0 to 2 expect a buy record, and the other kinds
 * expect the clicked View. Kind 2 shows a ring detail dialog whose buttons get new handlers of
 * kinds 0 and 1, so one record fetch can lead to toggling or renewing the prop.
 */
package app.sellarix

import android.os.Bundle
import android.view.View
import app.login.LocalUserRepository
import com.telvilia.appbase.repository.prop.proto.GetRelationPropBuyRecordResult
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.vgo.module.relation.couple.hut.SellaRixFragment
import couple.hut.ring.RingDetailFragment
import navigation.AristocracyNavigator

/**
 * Click and result callback for a couple hut prop; [kind] selects the action to run.
 */
class PropActionHandler(val fragment: SellaRixFragment, val propItem: SysPropItem, val kind: Int) :
    (Any?) -> Unit {

    /**
     * Same as the primary constructor, with the first two arguments swapped.
     */
    constructor(propItem: SysPropItem, fragment: SellaRixFragment, kind: Int) : this(fragment, propItem, kind)

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val record = data as GetRelationPropBuyRecordResult
                // The record is cast but not read; takeProp receives the opposite of the prop's
                // current inUse flag.
                fragment.takeProp(!propItem.inUse, propItem.type, propItem.relationPropId)
            }

            1 -> {
                val record = data as GetRelationPropBuyRecordResult
                val context = fragment.context
                // fragment.context is null once the fragment is detached, and the store is then
                // not opened.
                if (context != null) {
                    AristocracyNavigator.openStore(context, null, 11, propItem.id)
                }
            }

            2 -> {
                val record = data as GetRelationPropBuyRecordResult?
                if (record != null) {
                    // Copies expiry and in-use state from the prop item onto the record before it
                    // is parcelled for the dialog.
                    record.expire = propItem.expire
                    record.inUse = propItem.inUse
                    // isSelf is true when the viewed user is the logged-in user.
                    val isSelf = fragment.viewModel.userId == LocalUserRepository.getCurrentUid()
                    RingDetailFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("record", record)
                            putBoolean("isSelf", isSelf)
                        }
                        onUseOrCancelClick = PropActionHandler(fragment, propItem, 0)
                        onRenewClick = PropActionHandler(fragment, propItem, 1)
                    }.showDialogIfReady(null)
                }
            }

            3 -> {
                val view = data as View
                AristocracyNavigator.openStore(view.context, null, 11, propItem.id)
                fragment.trackRingOperateClick("2")
            }

            4 -> {
                val view = data as View
                fragment.takeProp(false, propItem.type, propItem.relationPropId)
                fragment.trackRingOperateClick("3")
            }

            else -> {
                // Kind 5 and any other unlisted value end up here and pass true to takeProp, the
                // reverse of kind 4.
                val view = data as View
                fragment.takeProp(true, propItem.type, propItem.relationPropId)
                fragment.trackRingOperateClick("1")
            }
        }
    }
}
