/*
 * Serves as one callback class for the ranking dialog, used both as a LiveData observer and as a
 * click handler, with mode selecting what it does with the received value. It reads dialog.binding
 * and dialog.myRankBinding at call time, so it must only fire after the dialog's views exist. Each
 * mode casts the value to the type it expects, so a value of the wrong type throws
 * ClassCastException.
 */
package app.state2

import android.view.View
import app.login.LocalUserRepository
import app.util2.dp
import com.telvilia.appbase.repository.rank.proto.NamingGiftUserRank
import com.telvilia.vgo.R
import app.country2.CountryRepository
import app.event.Event
import app.view.setOnSafeClickListener

class RankUpdateHandler(private val dialog: JaltaRexDialog, private val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val binding = dialog.binding
        when (mode) {
            0 -> {
                val list = value as List<NamingGiftUserRank>
                // Replaces the adapter's items in place rather than assigning a new list, then
                // redraws every row.
                dialog.rankAdapter.items.let {
                    it.clear()
                    it.addAll(list)
                }
                dialog.rankAdapter.notifyDataSetChanged()
            }
            1 -> {
                // Only a non-null content from getContentIfNotHandled finishes the pull-to-refresh
                // animation.
                val finish = (value as Event<Unit>).getContentIfNotHandled()
                if (null != finish) {
                    binding.refreshLayout.finishRefresh()
                }
            }
            2 -> {
                val isEmpty = value as Boolean
                // true shows the empty view and hides the list; false does the reverse.
                if (isEmpty) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }
            3 -> {
                val user = value as NamingGiftUserRank?
                val rankBinding = dialog.myRankBinding
                // With no rank entry for the user, the row shows "-" and a count of x0, but the
                // avatar, flag and nickname are still filled from the logged-in user when there is
                // one.
                if (null == user) {
                    rankBinding.rankText.text = "-"
                    rankBinding.rankText.background = null
                    rankBinding.rankBadgeLeft.visibility = View.GONE
                    rankBinding.rankBadgeRight.visibility = View.GONE
                    rankBinding.rankTag.visibility = View.GONE
                    rankBinding.avatar.setImageURI(null as String?)
                    rankBinding.vivCountry.setImageURI(null as String?)
                    rankBinding.giftImage.setImageURI(dialog.arguments?.getString("giftUrl"))
                    rankBinding.countText.text = "x0"
                    LocalUserRepository.currentUser?.let { currentUser ->
                        rankBinding.avatar.loadWhenAttached(currentUser.faceImage, false, true)
                        currentUser.countryCode?.let { countryCode ->
                            CountryRepository.setFlagImage(rankBinding.vivCountry, countryCode)
                        }
                        rankBinding.nickname.text = currentUser.nickName
                    }
                } else {
                    // A missing index becomes -1, which falls to the plain-number branch and shows
                    // "0".
                    val index = dialog.viewModel.index ?: -1
                    // Resets text, background, badges and tag first, so state left by an earlier
                    // value does not linger.
                    rankBinding.rankText.text = ""
                    rankBinding.rankText.background = null
                    rankBinding.rankBadgeLeft.visibility = View.GONE
                    rankBinding.rankBadgeRight.visibility = View.GONE
                    rankBinding.rankTag.visibility = View.GONE
                    // Index 0 gets the first-place background, both badges and the tag; indices 1
                    // and 2 get their own backgrounds; from index 3 on, the text is the 1-based
                    // place, so index 4 shows "5".
                    if (index == 0) {
                        rankBinding.rankText.setBackgroundResource(R.drawable.bg_reception_rank_1)
                        rankBinding.rankBadgeLeft.visibility = View.VISIBLE
                        rankBinding.rankBadgeRight.visibility = View.VISIBLE
                        rankBinding.rankTag.visibility = View.VISIBLE
                    } else if (index == 1) {
                        rankBinding.rankText.setBackgroundResource(R.drawable.bg_reception_rank_2)
                    } else if (index == 2) {
                        rankBinding.rankText.setBackgroundResource(R.drawable.bg_reception_rank_3)
                    } else {
                        rankBinding.rankText.text = "${(index + 1)}"
                    }
                    // Only the first-place row shifts the nickname 6 dp from the start edge; every
                    // other row resets it to 0.
                    val padding = if (0 == index) 6f.dp else 0
                    rankBinding.nickname.setPaddingRelative(
                        padding,
                        0,
                        0,
                        0
                    )

                    rankBinding.avatar.loadWhenAttached(user.faceImage, false, true)
                    // Clicking the avatar opens that user's profile without clearing the back
                    // stack.
                    rankBinding.avatar.setOnSafeClickListener { user.uid.navigateToProfile(clearTop = false) }
                    rankBinding.nickname.text = user.nickName
                    user.countryCode?.let { countryCode ->
                        CountryRepository.setFlagImage(rankBinding.vivCountry, countryCode)
                    }
                    rankBinding.giftImage.setImageURI(dialog.arguments?.getString("giftUrl"))
                    rankBinding.countText.text = "x${user.count}"
                }
            }
            // Mode 4, like any other unlisted mode, dismisses the dialog.
            4 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
