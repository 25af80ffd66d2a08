/*
 * Acts as one callback whose constructor kind chooses how an observed value is handled. Kind 0
 * takes a list of PrinoLiaData, fills the couple card from the first entry and hands the whole
 * list to the fragment's auto-scrolling adapter. Kind 1 ends the pull-to-refresh. Any other kind
 * resets the view model timer when the fragment is resumed and the event is unhandled. Each branch
 * casts the value for its kind, so a stream of the wrong type throws ClassCastException.
 */
package app.home

import android.view.View
import app.event.Event
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.rank.proto.PrinoLiaData
import com.telvilia.vgo.R
import java.util.Locale

class PrinoLiaUpdater(private val fragment: HomeTabFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The list's element type is not checked at runtime. An empty list hides the card
                // and skips the whole binding block.
                val value = value as List<PrinoLiaData>
                fragment.binding?.coupleCard?.root?.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
                value.firstOrNull()?.let { prinoLiaData ->
                    fragment.binding?.coupleCard?.apply {
                        // Every part of the card is reset first because the same views are rebound
                        // on each update; otherwise wings, relation badges, medals or colours from
                        // an earlier entry would remain.
                        ivCpWingLeft.visibility = View.GONE
                        ivCpWingRight.visibility = View.GONE
                        fromAvatar.setImageURI(null as String?)
                        toAvatar.setImageURI(null as String?)
                        srViewLeft.visibility = View.GONE
                        srViewRight.visibility = View.GONE

                        fromName.setTextColor(fragment.resources.getColor(R.color.white))
                        toName.setTextColor(fragment.resources.getColor(R.color.white))
                        fromMedal.setImageURI(null as String?)
                        toMedal.setImageURI(null as String?)

                        fromAvatar.loadWhenAttached(prinoLiaData.fromUserFace, false, true)
                        // Kind 0 opens the sender's profile and kind 1 the receiver's.
                        fromAvatar.setOnSafeClickListener(PrinoLiaUserClick(fromAvatar, prinoLiaData, 0))
                        fromName.text = prinoLiaData.fromUserName
                        giftImage.setImageURI(prinoLiaData.giftUrl)
                        giftPrice.text = "${prinoLiaData.giftPrice}"
                        toAvatar.loadWhenAttached(prinoLiaData.toUserFace, false, true)
                        toAvatar.setOnSafeClickListener(PrinoLiaUserClick(toAvatar, prinoLiaData, 1))
                        toName.text = prinoLiaData.toUserName

                        // The special relation layout needs type 1 or 6 together with gift type 5;
                        // a type-1 relation with any other gift falls through to the normal
                        // layout.
                        if ((prinoLiaData.specialRelationType == 1 || prinoLiaData.specialRelationType == 6) && prinoLiaData.giftType == 5) {
                            ivCpWingLeft.visibility = View.VISIBLE
                            ivCpWingRight.visibility = View.VISIBLE
                            srViewLeft.visibility = View.VISIBLE
                            srViewRight.visibility = View.VISIBLE
                            val levelTxt = fragment.resources.getString(R.string.special_relation_level_msg)
                                .format(prinoLiaData.specialRelationLevel.toString())
                            srLevelLeft.text = levelTxt
                            srLevelRight.text = levelTxt
                            // 关系等级背景图，最高5级
                            val context = AppUtils.appContext
                            // The level is clamped to 5 for the name: level 7 yields
                            // bg_message_tv_sr_lv5, and level 0 yields 0. When getIdentifier finds
                            // no drawable it also returns 0, and the backgrounds are then left
                            // untouched.
                            val level = prinoLiaData.specialRelationLevel.toInt()
                            val drawableIcon = if (level < 1) {
                                0
                            } else {
                                val name = "bg_message_tv_sr_lv%s".format(Locale.US, level.coerceAtMost(5))
                                context.resources.getIdentifier(name, "drawable", context.packageName)
                            }
                            if (drawableIcon != 0) {
                                srLevelLeft.setBackgroundResource(drawableIcon)
                                srLevelRight.setBackgroundResource(drawableIcon)
                            }
                            if (prinoLiaData.specialRelationType == 6) {
                                srIconRight.setImageResource(R.drawable.ic_message_valentine)
                                srIconLeft.setImageResource(R.drawable.ic_message_valentine)
                            } else {
                                srIconRight.setImageResource(R.drawable.ic_message_wedding)
                                srIconLeft.setImageResource(R.drawable.ic_message_wedding)
                            }
                            // This return leaves only the apply block, so the medal setup below is
                            // skipped, and both medals keep the cleared images set above.
                            return@apply
                        } else if (prinoLiaData.giftType == 4) {
                            // Only gift type 4 recolours the names; a null colour keeps the white
                            // set during the reset.
                            val defaultColor = prinoLiaData.getFontColorInt()
                            defaultColor?.let {
                                fromName.setTextColor(it)
                                toName.setTextColor(it)
                            }
                        }
                        // A medal with bizType 3 is preferred. Without one, the icon comes from
                        // the sender's wealth level instead.
                        fromMedal.visibility = View.VISIBLE
                        // 根据不同的max值获取不同的等级图标
                        prinoLiaData.fromUserActiveMedals.find { it.bizType == 3 }?.let { medal ->
                            fromMedal.setImageURI(medal.iconUrl)
                        } ?: run {
                            val context = fragment.requireContext()
                            val wealthLevel = prinoLiaData.fromUserWealthLevel
                            // Wealth 150 is clamped to ic_lev_wealth_100, and wealth 0 sets no
                            // icon. An unresolved name also gives 0, which leaves the image
                            // cleared.
                            val iconId = if (wealthLevel == 0) {
                                0
                            } else {
                                val name = "ic_lev_wealth_%s".format(Locale.US, wealthLevel.coerceAtMost(100))
                                context.resources.getIdentifier(name, "drawable", context.packageName)
                            }
                            if (iconId != 0) {
                                fromMedal.setActualImageResource(iconId)
                            }
                        }

                        // The receiver's medal follows the same rule as the sender's, using the
                        // receiver's medals and wealth level.
                        toMedal.visibility = View.VISIBLE
                        // 根据不同的max值获取不同的等级图标
                        prinoLiaData.toUserActiveMedals.find { it.bizType == 3 }?.let { medal ->
                            toMedal.setImageURI(medal.iconUrl)
                        } ?: run {
                            val context = fragment.requireContext()
                            val wealthLevel = prinoLiaData.toUserWealthLevel
                            val iconId = if (wealthLevel == 0) {
                                0
                            } else {
                                val name = "ic_lev_wealth_%s".format(Locale.US, wealthLevel.coerceAtMost(100))
                                context.resources.getIdentifier(name, "drawable", context.packageName)
                            }
                            if (iconId != 0) {
                                toMedal.setActualImageResource(iconId)
                            }
                        }
                    }
                }
                // Scrolling is stopped before the data is swapped, and it restarts below only when
                // there is something to scroll.
                fragment.binding?.autoScrollList?.stopAutoScroll()
                // 礼物墙奉献榜
                fragment.adapter.data = value
                fragment.adapter.notifyDataSetChanged()
                if (value.isNotEmpty() && fragment.adapter.data.size > 0) {
                    fragment.binding?.autoScrollList?.startAutoScroll()
                }
                // The empty view is shown exactly when the card and the list have nothing to
                // display.
                fragment.binding?.emptyView?.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
            }
            1 -> {
                val value = value as Event<*>
                // The event's content is never read, so every emission finishes the refresh.
                fragment.binding?.refreshLayout?.finishRefresh()
            }
            else -> {
                val value = value as Event<*>
                // Because of short-circuiting, the content is only requested while the fragment is
                // resumed, so an event arriving while paused is not consumed by this check.
                if (fragment.isResumed && value.getContentIfNotHandled() != null) {
                    fragment.viewModel.resetTimer()
                }
            }
        }
    }
}
