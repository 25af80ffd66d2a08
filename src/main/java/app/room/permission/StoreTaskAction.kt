/*
 * A deferred action whose work is chosen by kind, with target and value read differently for each
 * kind. Kind 0 calls target as an (Int) callback with value, 1 builds a LabelEntry, 2 calls the
 * navigator with value minus one, 3 buys the selected store prop of type value, 4 changes the seat
 * mode, and any other kind opens a picture selector. It returns the LabelEntry for kind 1 and Unit
 * otherwise. target must be the type its kind casts to, or invoke throws ClassCastException.
 * Purchases start in coroutines, so invoke returns before they finish.
 */
package app.room.permission

import navigation.AristocracyNavigator
import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import dispatch.MainDispatcher
import app.misc2.AppHub as ImageLoaderEngine
import app.label.LabelEntry
import app.log.LogUtil
import app.media.layout.TypedHolder
import app.photo.PhotoPickGuard as PhotoUtils
import app.props.StorePropsFragment
import app.ui.binding.DecoderInputBuffer.Config as SelectionConfig
import app.room.prop.BuyPropAction
import app.room.prop.BuySelectedCardAction
import app.room.seat2.changeSeatMode
import app.room.seat2.SetSeatModeFragment
import app.listeners.DispatchListener as SelectorEngine
import app.ui.binding.DecoderInputBuffer
import com.luck.picture.lib.basic.PictureSelector
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.vgo.R

/**
 * Deferred action whose behaviour is picked by [kind].
 */
class StoreTaskAction(
    val target: Any?,
    val value: Int,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as (Int) -> Unit).invoke(value)
            }

            1 -> {
                return LabelEntry(target as String, value)
            }

            2 -> {
                // value is shifted down by one before it is passed on, so 3 becomes 2.
                AristocracyNavigator.openSydatro(target as Context, value - 1)
            }

            3 -> {
                val fragment = target as StorePropsFragment
                // Loading is shown before any check. Every later path either reports through
                // chainOutput or hands chainOutput to a purchase action.
                fragment.showLoading()
                // The result holder built from the fragment and prop type. It is passed to both
                // purchase actions and is called with onError(null) on each failure below.
                val chainOutput = TypedHolder(fragment, value, 3)
                val physicsBody = fragment.viewModel
                val tag = "StoreViewModel"
                val pd: SysPropItem?
                val tag2: String
                // value is the prop type, and each supported type reads its own selected item from
                // the view model. tag2 only names the type in logs. An unsupported type, such as
                // 3, leaves pd null and ends in the error path.
                when (value) {
                    1 -> {
                        pd = physicsBody.mutableType1Item.getValue()
                        tag2 = "head wear"
                    }

                    2 -> {
                        pd = physicsBody.mutableType2Item.getValue()
                        tag2 = "mounts"
                    }

                    4 -> {
                        pd = physicsBody.mutableType4Item.getValue()
                        tag2 = "chat bubble"
                    }

                    5 -> {
                        pd = physicsBody.mutableType5Item.getValue()
                        tag2 = "card"
                    }

                    9 -> {
                        pd = physicsBody.mutableType9Item.getValue()
                        tag2 = "floating"
                    }

                    11 -> {
                        pd = physicsBody.mutableType11Item.getValue()
                        tag2 = "ring"
                    }

                    12 -> {
                        pd = physicsBody.mutableType12Item.getValue()
                        tag2 = "mic outfit"
                    }

                    1000001 -> {
                        pd = physicsBody.mutableType1000001Item.getValue()
                        tag2 = "static background"
                    }

                    1000002 -> {
                        pd = physicsBody.mutableType1000002Item.getValue()
                        tag2 = "dynamic background"
                    }

                    else -> {
                        tag2 = ""
                        pd = null
                    }
                }
                // With no selected item, the holder gets an error, the user sees a toast and the
                // missing type is logged.
                if (pd == null) {
                    chainOutput.onError(null)
                    AppUtils.postShortToastRes(R.string.str_error_other)
                    a_2.q(StringBuilder("cur selected ").append(tag2), " props is null.", tag)
                } else if (value == 5) {
                    // card
                    val event = AnalyticsEvent("sto_buy_card", 7)
                    // Cards skip the price-package lookup. Their own price is logged, with a
                    // missing price logged as 0.
                    event.putString("type", pd.type.toString())
                    event.putLong(pd.price ?: 0L, "price")
                    Analytics.logEvent(event)
                    // Card purchases run in the view model's scope, so they are cancelled with it.
                    // Other props launch in AppCoroutineScope on the main dispatcher.
                    val viewModelScope = physicsBody.viewModelScope
                    CoroutineLauncher.launch(
                        viewModelScope,
                        null,
                        null,
                        BuySelectedCardAction(pd, chainOutput, null),
                        3
                    )
                } else {
                    // Other props need a price package keyed by their type. If the map or the
                    // entry is missing, an error is logged and the holder is told, but no toast is
                    // shown.
                    val propPricePackage = physicsBody.packagePrices.getValue()?.get(value)
                    if (propPricePackage == null) {
                        chainOutput.onError(null)
                        LogUtil.logError(
                            tag,
                            "cur selected $tag2 props price is null."
                        )
                    } else {
                        val id = pd.id
                        val priceEnum = propPricePackage.priceEnum
                        // The same parameter bundle goes into the analytics event and into
                        // BuyPropAction, so both see identical data.
                        val createEventParamBundle = pd.createEventParamBundle()
                        LogUtil.info(tag, "doBuyProp propId: $id")
                        val event = AnalyticsEvent("sto_prop_buy", 7)
                        event.putAll(createEventParamBundle)
                        event.report()
                        CoroutineLauncher.launch(
                            AppCoroutineScope,
                            MainDispatcher.dispatcher,
                            null,
                            BuyPropAction(
                                id,
                                priceEnum,
                                chainOutput,
                                createEventParamBundle,
                                false,
                                null
                            ), 2
                        )
                    }
                }
            }

            4 -> {
                val fragment2 = target as SetSeatModeFragment
                // The seat-mode change is launched and the click is logged right away, without
                // waiting for the change to finish.
                CoroutineLauncher.launch(
                    AppCoroutineScope,
                    MainDispatcher.dispatcher,
                    null
                ) {
                    changeSeatMode(
                        fragment2,
                        value
                    )
                }
                Analytics.logEvent("r_seat_mode_queue_dialog_click", "type", "2")
                return Unit
            }

            else -> {
                val activity = target as Activity
                // A finishing activity can't host the picker, so the photo-pick state is reset
                // instead.
                if (activity.isFinishing) {
                    LogUtil.logError("PhotoUtils", "activity is finishing")
                    PhotoUtils.reset()
                } else {
                    val nameFutureFile =
                        PictureSelector.create(activity)
                    // A selection is built from a PictureSelector for this activity. value becomes
                    // the maximum count unless single selection is in effect.
                    val albumFragment = DecoderInputBuffer(nameFutureFile, 1)
                    val config = albumFragment.config as SelectionConfig
                    config.imageEngine = ImageLoaderEngine.getInstance()
                    albumFragment.setSelectionMode(2)
                    config.fileEngine = SelectorEngine(15)
                    config.useFileEngine = true
                    config.previewEnabled = true
                    // Single selection mode is limited to one picture.
                    config.maxSelectCount = if (config.selectionMode != 1) value else 1
                    albumFragment.forResult(188)
                }
            }
        }
        // All kinds except 1 and 4 return Unit here.
        return Unit
    }
}
