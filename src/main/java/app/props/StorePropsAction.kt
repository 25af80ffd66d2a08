/*
 * Each index turns one kind of event from the store props screen into work on the fragment, its
 * view model or a dialog. Indexes 0, 6 and the default case handle clicks, and each checks for a
 * selected prop before confirming, sending or opening contact selection. Indexes 1 to 5 handle
 * data delivered by the view model. For prop type 11, case 6 passes a new instance with index 1 to
 * requestSpecialRelations, so the relation list comes back through this same class. Case 3 also
 * reads the host activity's intent extras to preselect an item, and clears them after use so a
 * later list delivery does not select again.
 */
package app.props

import com.telvilia.vgo.R
import android.view.View
import app.ui.dispatch3.AnalyticsEvent
import app.dispatch.ActionDispatcher as ConfirmCallback
import app.contactselect.ContactSelectAction
import app.contactselect.StoreSendType
import app.wallet2.DiaEntry
import app.log.LogUtil
import app.moment.topic.SingletonProvider
import app.ui2.DialogHelper
import com.google.firebase.crashlytics.internal.common.A_2
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import app.common.ChatRoomProvider
import com.telvilia.vgo.module.store.widget.PropPackageBarView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

// Callbacks of the store props fragment, selected by index.
class StorePropsAction(val fragment: StorePropsFragment, private val index: Int) : Function1<Any?, Any?> {
    /**
     * Each case casts arg to the type it expects, and a mismatched payload throws
     * ClassCastException, so a caller must pair each index with the matching argument type.
     */
    override fun invoke(arg: Any?): Any? {
        when(index) {
            0 -> {
                arg as View
                // contactInfo must be non-null here, or the !! throws before the selection check
                // runs.
                val person = fragment.contactInfo!!
                if (!fragment.hasSelectedPropItem()) {
                    LogUtil.warn("StorePropsFragment", "handleSendProp checkHaveSelectedPropItem false")
                    return Unit
                }
                // The notify text is formatted with the contact's name before the confirmation
                // dialog is shown.
                val content = fragment.getString(R.string.store_send_prop_notify).format(person.name)
                val context = fragment.requireContext()
                DialogHelper.showMessageDialog(
                    context, content,
                    ConfirmCallback(fragment, 19, person), true, null,
                )
                return Unit
            }
            1 -> {
                val relations = arg as List<UserSpecialRelation>?
                val coupleRelation = relations?.find { it.relationType == 6 }
                // Only a relation whose relationType is 6 lets the prop be sent; a null list, an
                // empty list or one without such a relation shows the explanation dialog instead.
                if (coupleRelation != null) {
                    fragment.handleSendProp(fragment.propType)
                } else {
                    // fragment.context is null when the fragment is detached, and in that case no
                    // dialog is shown.
                    fragment.context?.run {
                        DialogHelper.showTitledDialog(
                            this,
                            title = getString(R.string.room_confirm_title),
                            msg = getString(R.string.special_relation_carrier_selection_doc),
                            onOkClick = SingletonProvider(28),
                        )
                    }
                }
                return Unit
            }
            2 -> {
                arg as PropPricePackage
                // Stores the chosen price package in the view model under this fragment's prop
                // type.
                fragment.viewModel.putPropPackage(fragment.propType, arg)
                return Unit
            }
            3 -> {
                arg as List<SysPropItem>
                fragment.adapter.apply {
                    items = arg
                    notifyDataSetChanged()
                }
                fragment.activity?.apply {
                    intent?.run {
                        // Preselection applies only when the propsType extra equals this
                        // fragment's propType, and a missing extra reads as -1. For example,
                        // propsType 5 with propId 42 on the type 5 fragment selects the item whose
                        // id is 42 and scrolls to it.
                        val propsType = getIntExtra("propsType", -1)
                        if (propsType == fragment.propType) {
                            val propId = getLongExtra("propId", -1)
                            if (propId != -1L) {
                                val curItem = arg.find { it.id == propId }
                                if (curItem != null) {
                                    val selectIndex = arg.indexOf(curItem)
                                    if (selectIndex != -1) {
                                        fragment.adapter.selectItem(selectIndex)
                                        fragment.selectedPropItem = curItem
                                        fragment.binding?.recyclerView?.layoutManager?.scrollToPosition(
                                            selectIndex
                                        )
                                        // Removing propId keeps later list deliveries from moving
                                        // the selection back to this item.
                                        removeExtra("propId")
                                    }
                                }
                            }
                        }
                    }
                }
                fragment.activity?.apply {
                    intent?.let {
                        // A "selectCoupleCard" action only takes effect on the type 5 fragment,
                        // where it selects the first item of type 6; fragments of other types
                        // leave the extra in place.
                        when(it.getStringExtra("action")) {
                            "selectCoupleCard" -> {
                                if(fragment.propType == 5) {
                                    val card = arg.find { item -> item.type == 6 }
                                    if(card != null) {
                                        val sel = arg.indexOf(card)
                                        fragment.adapter.selectItem(sel)
                                        fragment.selectedPropItem = card
                                        fragment.binding?.recyclerView?.layoutManager?.scrollToPosition(sel)
                                    }
                                    // The action extra is removed even when the list holds no type
                                    // 6 card.
                                    it.removeExtra("action")
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            4 -> {
                arg as Map<Int, PropPricePackage>
                val pkg = arg[fragment.propType]
                // Nothing happens when the map has no package for this prop type.
                pkg ?: return Unit
                (fragment.binding?.emptyBinding?.tag as PropPackageBarView?)?.setCurChooseItem(pkg)
                return Unit
            }
            5 -> {
                arg as DiaEntry
                // The balance is updated only when the view model holds an item for this prop type
                // with a non-null currencyType, and that value is passed as the pay type.
                fragment.viewModel.getPropItem(fragment.propType)?.currencyType?.also { payType ->
                    fragment.updateBalance(arg, payType)
                }
                return Unit
            }
            6 -> {
                arg as View
                // The click is ignored when no item is selected.
                if (!fragment.hasSelectedPropItem()) return Unit
                when (fragment.propType) {
                    5 -> {
                        // For prop type 5, the type5Item value decides the path. Type 6 asks for
                        // confirmation first, while any other type, or a null item, sends prop
                        // type 5 directly.
                        val item = fragment.viewModel.type5Item.value
                        when (item?.type) {
                            6 -> {
                                val context = fragment.requireContext()
                                val onRulesClick = DialogAction(fragment, 0)
                                val onOkClick = DialogAction(fragment, 1)
                                val d = QMUIDialog.MessageDialogBuilder(context)
                                d.setTitle(2131886545)
                                d.setMessage(2131888421)
                                // The OK action wraps DialogAction index 1, which sends prop type
                                // 5, and the rules action wraps index 0, which opens the rules
                                // page.
                                d.addAction(0, R.string.common_ok, 0, A_2(27, onOkClick))
                                d.addAction(0, R.string.special_relation_rules_title, 1, A_2(28, onRulesClick))
                                d.create().show()
                            }
                            else -> {
                                fragment.handleSendProp(5)
                            }
                        }
                    }
                    11 -> {
                        // For type 11, a click event carrying the item's prices is reported first.
                        // Special relations are then requested, and case 1 decides whether to
                        // send.
                        fragment.viewModel.getPropItem(fragment.propType)?.apply {
                            propPrices?.let { prices ->
                                AnalyticsEvent("sto_ring_buy_click", 7).apply {
                                    putString("type", prices.toString())
                                    report()
                                }
                            }
                        }
                        fragment.viewModel.requestSpecialRelations(StorePropsAction(fragment,1))
                    }
                    else -> {
                        fragment.handleSendProp(fragment.propType)
                    }
                }

                return Unit
            }
            else -> {
                arg as View
                if (!fragment.hasSelectedPropItem()) return Unit
                val context = fragment.context ?: return Unit
                // Each missing value ends the click without feedback: no context, no item for the
                // prop type, no package price map, or no price for this type.
                val selectedPropItem = fragment.viewModel.getPropItem(fragment.propType) ?: return Unit
                // Type 5 sends a card without a price, while other types carry the prop type and
                // the priceEnum of the chosen package.
                val sendType = if (fragment.propType == 5) {
                    ContactSelectAction(
                        kind = StoreSendType.STORE_SEND_CARD,
                        sysProp = selectedPropItem,
                    )
                } else {
                    val packagePrices = fragment.viewModel.packagePrices.value
                    if (packagePrices == null) {
                        return Unit
                    } else {
                        val selPrice = packagePrices[fragment.propType] ?: return Unit
                        ContactSelectAction(
                            kind = StoreSendType.STORE_SEND_PROP,
                            sysProp = selectedPropItem,
                            propType = fragment.propType,
                            priceEnum = selPrice.priceEnum,
                        )
                    }
                }
                // The contact picker receives the built ContactSelectAction through the intent
                // made by ChatRoomProvider.
                val intent = ChatRoomProvider.createContactSelectIntent(context, sendType)
                fragment.startActivity(intent)
                return Unit
            }
        }
    }
    }
