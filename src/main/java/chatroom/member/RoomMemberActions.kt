/*
 * Handles the room member screen's callbacks and observed values, one behaviour per `initKey`, on
 * one RoomMemberFragment. Key 0 opens the management menu for a member, and key 1 builds and shows
 * the sort option popup. Keys 2 to 5 update the screen from view model results: ending the
 * refresh, the member count, the member list and the chevron. Any other key sets the sort title.
 * Every view update goes through the fragment's nullable binding, so once the view is gone those
 * updates do nothing.
 */
package chatroom.member

import app.ui.dispatch3.AnalyticsEvent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import color.ColorUtil
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMembersResult
import com.telvilia.chatroom.repository.roommember.proto.RoomSimpleMember
import com.telvilia.selmeria.R
import app.opening.ads.OpeningAdComponent
import app.ui.binding.FragmentRoomMembersBinding
import util.DimensionUtil
import app.event.Event
import pk.FeeOptionAdapter
import app.chatroom.menu.RoomMemberMenu
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import app.roommember.model.SortOption
import app.util2.AppUtils

class RoomMemberActions(
    val fragment: RoomMemberFragment,
    val initKey: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (initKey) {
            0 -> {
                // The menu is built from the member's admin, super admin and member flags, and a
                // show is then reported to analytics as source "1".
                val member = data as RoomSimpleMember
                val menu = RoomMemberMenu(
                    fragment.requireActivity(),
                    member.admin,
                    member.superAdmin,
                    member.member,
                    true
                )
                menu.callback = AnalyticsEvent(menu, 14, fragment)
                menu.show(member.userId)
                val event = AnalyticsEvent("room_member_manage_dialog_show", 7)
                event.putString("source", "1")
                event.report()
            }

            1 -> {
                (fragment.binding as FragmentRoomMembersBinding?)?.arrow?.rotation = 180.0f
                val viewModel = fragment.memberViewModel
                // With no sort chosen yet, join room time counts as current; if the value is not a
                // key in the map, indexOf gives -1 and no row is highlighted.
                val current = viewModel.sortTypeData.value ?: SortOption.JoinRoomTime
                val indexOf = viewModel.sortOptions.keys.toList().indexOf(current)
                // Map.toList gives the entries in the same order as `keys`, so `indexOf` matches
                // the adapter's positions.
                val options = viewModel.sortOptions.toList()
                // Type 0 adapter: getView highlights the row at indexOf.
                val memberAdapter = MultiTypeListAdapter(options, indexOf, fragment)
                val feeOptionAdapter = FeeOptionAdapter(fragment, 1, options)
                val inflater = LayoutInflater.from(fragment.requireContext())

                // Popup width: widest of the first two option labels plus 50dp
                val width = (OpeningAdComponent.bind(
                    inflater.inflate(R.layout.admin_room_member_size_layout, null, false)
                ).tertiary as TextView).paint?.let { paint ->
                    val padding =
                        (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 50f + 0.5f).toInt()
                    // Only options 0 and 1 are measured, so the map needs at least two entries or
                    // this throws IndexOutOfBoundsException.
                    maxOf(
                        paint.measureText(fragment.getString(options[0].second)),
                        paint.measureText(fragment.getString(options[1].second))
                    ) + padding
                }

                val popup = QMUIPopups.listPopup(
                    fragment.requireContext(),
                    width?.toInt() ?: DimensionUtil.dpToPx(150, fragment.requireContext()),
                    DimensionUtil.dpToPx(100, fragment.requireContext()),
                    memberAdapter,
                    feeOptionAdapter
                )
                popup.animStyle(3)
                popup.preferredDirection(1)
                popup.shadow(true)
                val shadowElevation = AppUtils.dpToPxRoundedInt(4)
                popup.shadowElevation(shadowElevation, 0.82f)
                popup.removeBorderWhenShadow(true)
                popup.skinManager(ColorUtil.skinManager(fragment.context))
                popup.dismissIfOutsideTouch(true)
                popup.arrow(false)
                popup.bgColor(Color.parseColor("#232323"))
                popup.radius(AppUtils.dpToPxRoundedInt(4))
                // Dismissal turns the arrow back and drops the fragment's reference to the popup.
                popup.onDismiss {
                    (fragment.binding as FragmentRoomMembersBinding?)?.arrow?.rotation = 0f
                    fragment.popupMenu = null
                }
                // The fragment keeps the popup while it is open, and the dismiss listener clears
                // that reference.
                fragment.popupMenu = popup
                (fragment.binding as FragmentRoomMembersBinding?)?.anchor?.let {
                    // Without an anchor view the popup is built and stored but not shown.
                    popup.show(it)
                }
            }

            // getContentIfNotHandled yields content only once, so the refresh animation is ended a
            // single time per loading event.
            2 -> {
                (data as Event<Boolean>).getContentIfNotHandled()?.let {
                    (fragment.binding as FragmentRoomMembersBinding?)?.refreshLayout?.finishRefresh()
                }
            }

            3 -> {
                val result = data as GetRoomMembersResult
                (fragment.binding as FragmentRoomMembersBinding?)?.countView?.apply {
                    // The format string is filled with the current member count and the room's
                    // maximum count.
                    text = String.format(
                        resources.getString(R.string.room_member_size),
                        result.roomMemberCount.toString(),
                        result.maxRoomMemberCount.toString()
                    )
                }
            }

            4 -> {
                // A null list throws NullPointerException here.
                val members = (data as List<RoomSimpleMember>?)!!
                val adapter = fragment.memberAdapter
                // The list is replaced in place, because the adapter keeps a reference to the same
                // `items` collection.
                adapter.items.clear()
                adapter.items.addAll(members)
                adapter.notifyDataSetChanged()
                // Once the extra info flag has a value, it is copied onto every member and the
                // list is redrawn a second time; while it is null, members keep their own flags.
                fragment.memberViewModel.extraInfoExpandedData.value?.let { show ->
                    for (member in adapter.items.filterIsInstance<RoomSimpleMember>()) {
                        member.showExtraInfo = show
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            5 -> {
                val expanded = data as Boolean
                (fragment.binding as FragmentRoomMembersBinding?)?.chevron?.let {
                    // Expanded shows the chevron at 0 degrees and collapsed at 180 degrees.
                    it.rotation = if (expanded) {
                        0f
                    } else {
                        180f
                    }
                }
            }

            else -> {
                // The sort option's map value is a string resource id; an option missing from the
                // map leaves the title unchanged.
                fragment.memberViewModel.sortOptions[data as SortOption]?.let {
                    (fragment.binding as FragmentRoomMembersBinding?)?.titleText?.setText(it)
                }
            }
        }
    }
}
