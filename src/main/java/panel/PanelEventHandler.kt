package panel

import android.view.View
import androidx.core.view.isVisible
import app.security.ChatRoomAppHolder
import app.ui.binding.GiftPanelBinding
import app.wallet2.DiaEntry
import com.telvilia.appbase.repository.gift.proto.SysGiftActivityDto
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment

/**
 * The room gift panel's observers and clicks, one class for all; [kind] picks the event:
 * 1 the balances, 2 the crystal balance, 3 a newly selected gift (a lucky one shows the record entry), 4 and 5 the coin and crystal
 * balances tapped (the wallet opens on that tab), 7 the selected gift's activity banner, 8 the
 * activity's top user, 9 the recharge entry tapped.
 */
class PanelEventHandler(private val fragment: RoomGiftPanelFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val binding = fragment.binding as GiftPanelBinding?
        when (kind) {
            1 -> {
                val balance = value as DiaEntry? ?: return
                binding?.tvCoins?.text = balance.coins.toString()
                binding?.tvCrystals?.text = balance.crystals.toString()
            }

            2 -> {
                val balance = value as DiaEntry? ?: return
                binding?.tvCrystals?.text = balance.crystals.toString()
            }

            // A combo belongs to one gift, so picking another gift ends it.
            3 -> {
                fragment.handleSelectCallback()
                // The lucky gift records' entry shows while a lucky gift is chosen.
                binding?.recordLayout?.isVisible = (value as com.telvilia.appbase.repository.gift.proto.SysGiftDto?)?.isBelriLor() == true
            }

            4 -> openWallet(value as View, 0, "1")

            5 -> openWallet(value as View, 1, "2")

            7 -> {
                val activity = value as SysGiftActivityDto?
                val image = activity?.giftBigImg
                fragment.setBannerVisible(!image.isNullOrEmpty())
                if (binding != null && activity != null && !image.isNullOrEmpty()) {
                    binding.bannerImage.setImageURI(image)
                    binding.bannerTitle.text = activity.activityDesc
                    val url = activity.url
                    val gift = fragment.viewModel.selectedGift.value
                    if (!url.isNullOrEmpty() && gift != null) {
                        binding.bannerView.setOnClickListener {
                            RoomGiftPanelFragment.onGiftBannerClick(gift, fragment, it.context, url)
                        }
                    } else {
                        binding.bannerView.setOnClickListener(null)
                    }
                }
            }

            8 -> {
                val activity = value as SysGiftActivityDto?
                binding?.userBannerLayout?.isVisible = activity != null && !fragment.isChatMode()
            }

            else -> openWallet(value as View, 0, "3")
        }
    }

    private fun openWallet(view: View, tab: Int, type: String) {
        fragment.trackWalletEntry(type)
        ChatRoomAppHolder.chatRoomAppInterface.openWallet(tab, view.context)
    }
}
