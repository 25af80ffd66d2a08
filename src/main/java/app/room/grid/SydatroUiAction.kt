/*
 * Applies the Sydatro page's UI updates and clicks for a GridListFragment, and kind picks the job:
 * 0 renders a model list, 1 shows or hides the in-use note, 2 renders a countdown, 3 opens the
 * tips dialog, and any other value opens the camera guide dialog. Kinds 0 to 2 read the value
 * passed to invoke. Kinds 3 and above ignore it, and kind 0 creates kind 3 as the click listener
 * of the actual-price text. Each view update re-reads the fragment's binding, casts it to
 * SydatroChildBinding and skips the write when it is null, so calls that arrive after the view is
 * gone change nothing. The long argument "id" chooses which model the page shows.
 */
package app.room.grid

import com.telvilia.vgo.R
import android.view.View
import app.binding2.SydatroChildBinding
import app.confirm.ClickActionDispatcher
import app.log.LogUtil
import app.music.select.ClickHandler
import app.rtc.DispatchFunction0
import app.ui2.DialogHelper
import app.view.ViewUtils
import com.telvilia.appbase.repository.sydatro.proto.SydatroModel

/**
 * One instance serves a single kind for its lifetime. The fragment supplies the binding,
 * arguments, strings, adapter and view model used below.
 */
internal class SydatroUiAction(val fragment: GridListFragment, val kind: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // This cast is unchecked. Kind 0 expects a List of SydatroModel, and a value that
                // is not a List fails with ClassCastException here.
                val model = it as List<SydatroModel>
                // A missing arguments bundle and a missing "id" key both give 0, so in that case
                // only a model with id 0 matches.
                val defaultId = fragment.arguments?.getLong("id", 0L) ?: 0L
                for (item in model) {
                    // Only the first model whose id equals the page id is rendered, because the
                    // break below ends the loop. With no match, the views keep their current
                    // content.
                    if (item.id == defaultId) {
                        val priceTextContainer = fragment;
                        val binding = (priceTextContainer).binding as SydatroChildBinding?
                        if (binding != null) {
                            binding.priceContainer.visibility = View.VISIBLE
                        }
                        val priceText = fragment.getString(R.string.chat_store_room_sydatro_price);
                        // String.format uses the default locale and fills in price first, then
                        // expireDays, in the resource pattern.
                        val text = String.format(priceText, item.price, item.expireDays)
                        val binding2 = (priceTextContainer).binding as SydatroChildBinding?
                        if (binding2 != null) {
                            binding2.expireText.text = text
                        }
                        val renewPriceText = fragment.getString(R.string.chat_store_room_sydatro_renew_price);
                        val formattedText = String.format(renewPriceText, item.renewPrice)
                        val binding3 = (priceTextContainer).binding as SydatroChildBinding?
                        if (binding3 != null) {
                            binding3.renewPriceText.text = formattedText
                        }
                        // buyType 3 also reveals the actual price and makes it tappable. Other
                        // types leave that view as it is.
                        if (item.buyType == 3) {
                            val binding4 = (priceTextContainer).binding as SydatroChildBinding?
                            if (binding4 != null) {
                                binding4.actualPriceText.visibility = View.VISIBLE
                            }
                            val actualPriceText = fragment.getString(R.string.chat_store_room_actual_price);
                            val actualPriceValue = String.format(actualPriceText, item.actualPrice)
                            val binding5 = (priceTextContainer).binding as SydatroChildBinding?
                            if (binding5 != null) {
                                binding5.actualPriceText.text = actualPriceValue
                            }
                            val binding6 = (priceTextContainer).binding as SydatroChildBinding?
                            if (binding6 != null) {
                                // Tapping the actual price runs kind 3, which shows the tips
                                // dialog.
                                ViewUtils.setOnSafeClickListener(binding6.actualPriceText, SydatroUiAction(priceTextContainer, 3))
                            }
                        }
                        // The button label depends on buyType: 1 and 4 both show the open label, 2
                        // shows renew and 3 shows upgrade. Type 4 also disables the button, and
                        // any other value leaves the button untouched.
                        when (item.buyType) {
                            1 -> {
                                val binding7 = (priceTextContainer).binding as SydatroChildBinding?
                                if (binding7 != null) {
                                    binding7.button.setText(R.string.chat_store_room_sydatro_open)
                                }
                            }
                            2 -> {
                                val binding8 = (priceTextContainer).binding as SydatroChildBinding?
                                if (binding8 != null) {
                                    binding8.button.setText(R.string.chat_store_room_sydatro_renew)
                                }
                            }
                            3 -> {
                                val binding9 = (priceTextContainer).binding as SydatroChildBinding?
                                if (binding9 != null) {
                                    binding9.button.setText(R.string.chat_store_room_sydatro_upgrade)
                                }
                            }
                            4 -> {
                                val binding10 = (priceTextContainer).binding as SydatroChildBinding?
                                if (binding10 != null) {
                                    binding10.button.setText(R.string.chat_store_room_sydatro_open)
                                }
                                val binding11 = (priceTextContainer).binding as SydatroChildBinding?
                                if (binding11 != null) {
                                    binding11.button.setEnabled(false)
                                }
                            }
                        }
                        val binding12 = (priceTextContainer).binding as SydatroChildBinding?
                        if (binding12 != null) {
                            binding12.iconImage.setImageURI(item.iconUrl)
                        }
                        val privilegeCountText = fragment.getString(R.string.chat_store_room_sydatro_privilege_count);
                        // The valid privilege count is passed first, then the total size of the
                        // privilege list.
                        val privilegeCountText1 = String.format(privilegeCountText, item.privilegeValidSize, item.privileges.size)
                        val binding13 = (priceTextContainer).binding as SydatroChildBinding?
                        if (binding13 != null) {
                            binding13.privilegeCountText.text = privilegeCountText1
                        }
                        // The privilege grid gets the matched model's list as a whole and is fully
                        // redrawn with notifyDataSetChanged, with no diffing.
                        val adapter = priceTextContainer.adapter
                        val list = item.privileges
                        adapter.items = list
                        adapter.notifyDataSetChanged()
                        break
                    }
                }
                // This runs whether or not a model matched. For page id 5, the whole child view
                // follows the view model's showEntry flag, and the name and avatar views get click
                // handlers.
                if (defaultId == 5L) {
                    val binding14 = (fragment).binding as SydatroChildBinding?
                    if (binding14 != null) {
                        binding14.root.visibility = (if (fragment.viewModel.showEntry) View.VISIBLE else View.GONE)
                    }
                    val binding15 = (fragment).binding as SydatroChildBinding?
                    if (binding15 != null) {
                        ViewUtils.setOnSafeClickListener(binding15.nameText, ClickHandler(26))
                    }
                    val binding16 = (fragment).binding as SydatroChildBinding?
                    if (binding16 != null) {
                        ViewUtils.setOnSafeClickListener(binding16.avatar, ClickHandler(27))
                    }
                }
            }
            1 -> {
                // This cast is unchecked. Kind 1 takes one nullable model, and a null model or a
                // model for another page hides the in-use text.
                val item1 = it as SydatroModel?
                val defaultId2 = fragment.arguments?.getLong("id", 0L) ?: 0L
                if (item1 != null && defaultId2 == item1.id) {
                    LogUtil.debug("SydatroChildFragment", "showInUsedSydatroInfo. id:" + item1.id + " valid days:" + item1.inUsedExpireDays)
                    val binding17 = (fragment).binding as SydatroChildBinding?
                    if (binding17 != null) {
                        binding17.inUseText.visibility = View.VISIBLE
                    }
                    val inUsedText = fragment.getString(R.string.chat_store_room_sydatro_inused_text);
                    val inUsedText1 = String.format(inUsedText, item1.inUsedExpireDays)
                    val binding18 = (fragment).binding as SydatroChildBinding?
                    if (binding18 != null) {
                        binding18.inUseText.text = inUsedText1
                    }
                } else {
                    LogUtil.debug("SydatroChildFragment", "hide in used sydatro info view. id:" + defaultId2)
                    val binding19 = (fragment).binding as SydatroChildBinding?
                    if (binding19 != null) {
                        binding19.inUseText.visibility = View.GONE
                    }
                }
            }
            2 -> {
                // Kind 2 takes the remaining milliseconds. A null value shows the unused text
                // instead of a countdown.
                val item2 = it as Long?
                if (item2 != null) {
                    // Remaining time arrives in milliseconds
                    val totalSeconds = item2 / 1000
                    val sixty = 60L
                    val duration = 24L
                    // Each unit comes from integer division, so a partial second, minute or hour
                    // is dropped.
                    val totalMinutes = totalSeconds / sixty
                    val totalHours = totalMinutes / sixty
                    val countdownText = fragment.resources.getString(R.string.chat_store_room_sydatro_count_down);
                    // For example, 93,784,000 ms gives 93,784 s, 1,563 min and 26 h, which yields
                    // day 1, hour 2, minute 3 and second 4.
                    val day = totalHours / duration
                    // This is the hours left after whole days, from 0 to 23. Minutes and seconds
                    // below wrap at 60 in the same way.
                    val hour = totalHours % duration
                    val minute = totalMinutes % sixty
                    val second = totalSeconds % sixty
                    val text2 = String.format(countdownText, day, hour, minute, second)
                    val binding20 = (fragment).binding as SydatroChildBinding?
                    binding20?.countdownText?.text = text2
                } else {
                    val binding21 = (fragment).binding as SydatroChildBinding?
                    binding21?.countdownText?.text = fragment.resources.getString(R.string.chat_store_room_sydatro_un_used)
                }
            }
            // Kind 3 ignores its argument. It shows the tips text in a message dialog whose action
            // is ClickActionDispatcher(7) bound to the fragment.
            3 -> {
                val context = fragment.requireContext()
                DialogHelper.showMessageDialog(
                    context,
                    context.resources.getString(R.string.chat_store_room_sydatro_tips),
                    ClickActionDispatcher(7, fragment),
                    true,
                    null
                )
            }
            else -> {
                // Any other kind also ignores its argument. It shows the camera guide text with
                // DispatchFunction0(15) as the dialog action.
                val context = fragment.requireContext()
                DialogHelper.showMessageDialog(
                    context,
                    context.getString(R.string.permission_camera_guide_tips),
                    DispatchFunction0(15),
                    true,
                    null
                )
            }
        }
    }
}
