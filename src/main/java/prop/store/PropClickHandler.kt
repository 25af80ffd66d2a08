/*
 * Runs one prop store action, chosen by the action code fixed at construction. The handler is a
 * one-argument function, so the same class works as a click listener and as a LiveData observer.
 * Codes 0 to 3 navigate or open pages and ignore the argument. Code 4 and every other code read
 * the argument as a UserPropItem and redraw the preview through the fragment's binding.
 */
package prop.store

import analytics.Analytics
import androidx.fragment.app.DialogFragment
import app.R
import app.chatroom.proto.ChatBubbleParser
import app.config.UrlConfig
import app.room.prop.BaseFragment
import app.security.ChatRoomAppHolder
import app.util2.AppUtils
import app.webcache.WebBrowseLauncher
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.chatroom.repository.room.proto.DynamicChatBubbleDto
import store2.MineStoreFragment
import androidx.core.os.bundleOf
import ui.getDimensionPixels

/**
 * Any code outside 0 to 4 falls to the media preview branch.
 */
internal class PropClickHandler(
    private val storeFragment: PropStoreFragment,
    private val action: Int
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val parentFragment = storeFragment.parentFragment
                if (parentFragment is MineStoreFragment) {
                    // The new fragment replaces the parent's content view with from_room set, and
                    // addToBackStack lets back navigation return to this page.
                    parentFragment.childFragmentManager.beginTransaction().apply {
                        // Reading the interface fails fast when the chat room module is not initialised.
                        val appInterface = ChatRoomAppHolder.chatRoomAppInterface
                        val fragment = BaseFragment()
                        fragment.arguments = bundleOf("from_room" to true)
                        this.addToBackStack(null)
                        replace(
                            R.id.fragmentContentView,
                            fragment,
                            null
                        )
                    }.commit()
                } else {
                    // Without a MineStoreFragment parent there is no container to navigate in, so
                    // only a toast appears; the event below is logged either way.
                    AppUtils.postShortToastRes(R.string.gift_store_go_room_error)
                }

                Analytics.logEvent("sto_go_store_from_room")
            }

            // With any other kind of parent the click does nothing.
            1 -> {
                (storeFragment.parentFragment as? DialogFragment)?.dismiss()
            }

            2 -> {
                // requireContext throws if the fragment is no longer attached.
                WebBrowseLauncher.open(
                    12,
                    storeFragment.requireContext(),
                    UrlConfig.cRewardBagUrl
                )
                Analytics.logEvent("sto_reward_bag_click")
            }

            3 -> {
                PropDialogFragment().also {
                    // Showing commits a transaction, which throws once the manager has saved its
                    // state, so the dialog is skipped then; the event is still logged.
                    if (storeFragment.isAdded) {
                        val childFragmentManager = storeFragment.parentFragmentManager
                        if (childFragmentManager.isStateSaved) {
                            return@also
                        }
                        it.show(
                            childFragmentManager,
                            PropDialogFragment::class.simpleName
                        )
                    }
                }
                Analytics.logEvent("sto_bag_expiration_rules_click")
            }

            4 -> {
                // The argument must be a non-null UserPropItem; the cast throws for null or any
                // other type.
                val userPropItem = p1 as UserPropItem
                storeFragment.binding?.apply {
                    // Render settings are parsed only when present; otherwise the bubble gets null
                    // media position settings.
                    val chatBubble = DynamicChatBubbleDto(
                        userPropItem.propIconUrl,
                        userPropItem.propRenderSettings?.let(
                            ChatBubbleParser::parseRenderSettings
                        )?.mediaPositionSettings
                    )
                    chatBubbleView.setResource(chatBubble)
                    // Pads the preview card by 23 dp left and right and 13 dp top and bottom.
                    flCardView.setPadding(
                        AppUtils.dpToPxRoundedInt(23),
                        AppUtils.dpToPxRoundedInt(13),
                        AppUtils.dpToPxRoundedInt(23),
                        AppUtils.dpToPxRoundedInt(13)
                    )
                }
            }

            else -> {
                val userPropItem = p1 as UserPropItem?
                storeFragment.binding?.apply {
                    // A null item clears both views; otherwise each branch shows one view and
                    // clears the other.
                    if (userPropItem == null) {
                        giftImage.setImageURI(null as String?)
                        giftSvga.clearSvga()
                    } else {
                        // Type 1 is a rounded still image and type 2 an SVGA sized from v_size_32
                        // and the render settings; other types leave both views unchanged.
                        when (userPropItem.propAnimationType) {
                            1 -> {
                                giftImage.loadRounded(
                                    userPropItem.propMediaUrl
                                )
                                giftSvga.clearSvga()
                            }

                            2 -> {
                                giftSvga.setSizeByRatio(
                                    storeFragment.getDimensionPixels(R.dimen.v_size_32),
                                    userPropItem.propRenderSettings
                                )
                                giftSvga.playSvga(
                                    userPropItem.propMediaUrl
                                )
                                giftImage.setImageURI(null as String?)
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }
}
