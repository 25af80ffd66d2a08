/*
 * Runs one of five UI actions on a PrinoLiaFragment when invoked; the id given at construction
 * picks the action. Id 0 builds the sort popup, anchors it on the sort container and stores it in
 * the fragment's popup field. Id 1 fills the wall adapters from a GetUserPrinoLiaResult, and id 2
 * ends the pull-to-refresh. Id 3 turns a sort value into the sort label, and any other id writes a
 * Pair into the header as "first/second". Ids 1, 3 and the rest cast value without a check, so the
 * caller must pass the matching type.
 */
package app.prinolia

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.media3.common.h_2
import app.util2.AppUtils
import color.ColorUtil
import com.telvilia.appbase.repository.gift.proto.GetUserPrinoLiaResult
import com.telvilia.vgo.R
import util.DimensionUtil
import chatroom.member.MemberPopupDismissListener
import com.qmuiteam.qmui.widget.popup.QMUIPopups

class PrinoLiaActionHandler(
    private val fragment: PrinoLiaFragment,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                fragment.binding.heartIcon.setImageResource(2131231824)
                // Sort values are row index plus 2, which is how SortItemClickListener stores
                // them, so subtracting 2 gives the row to highlight: sortBy 4 gives row 2. A null
                // value becomes -2 and is clamped to row 0.
                var selectedIndex = (fragment.viewModel.sortBy.value ?: 0) - 2
                if (selectedIndex < 0) {
                    selectedIndex = 0
                }
                val adapter = SortAdapter(selectedIndex, fragment)
                val clickContentListener = SortItemClickListener(0, fragment)
                // A row view is inflated only to borrow its TextView paint, so the titles are
                // measured in the style the rows will use; this view is never shown.
                val view = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.popup_list_sort_item, null)
                    .findViewById<TextView?>(R.id.item_text)
                // Width is the widest of the three sort titles, with only the selected one padded.
                // If the row has no item_text or no paint, maxLength is null and the popup falls
                // back to 150dp.
                val maxLength = if (view != null) {
                    view.paint?.run {
                        // Extra width given to the selected row, which also shows its check icon.
                        val spaceFloor = h_2.e(
                            h_2.g(AppUtils.appContext, "context").densityDpi,
                            160,
                            50f,
                            0.5f
                        ).toInt()
                        maxOf(
                            this.measureText(fragment.getString(R.string.gift_wall_sort_by_1)) + if (selectedIndex == 0) {
                                spaceFloor
                            } else {
                                0
                            },
                            maxOf(
                                this.measureText(fragment.getString(R.string.gift_wall_sort_by_2)) + if (selectedIndex == 1) {
                                    spaceFloor
                                } else {
                                    0
                                },
                                this.measureText(fragment.getString(R.string.gift_wall_sort_by_3)) + if (selectedIndex == 2) {
                                    spaceFloor
                                } else {
                                    0
                                }
                            )
                        )
                    }
                } else {
                    null
                }
                val mPleasurePopUp = QMUIPopups.listPopup(
                    fragment.requireContext(),
                    maxLength?.toInt() ?: DimensionUtil.dpToPx(150, fragment.requireContext()),
                    DimensionUtil.dpToPx(200, fragment.requireContext()),
                    adapter,
                    clickContentListener
                ).apply {
                    animStyle(3)
                    preferredDirection(1)
                    shadow(true)
                    val edgeSize = AppUtils.dpToPxRoundedInt(4)
                    shadowElevation(edgeSize, 0.82f)
                    removeBorderWhenShadow(true)
                    skinManager(ColorUtil.skinManager(fragment.activity))
                    dismissIfOutsideTouch(true)
                    arrow(false)
                    bgColor(Color.parseColor("#302931"))
                    radius(AppUtils.dpToPxRoundedInt(4))
                    // Shifts the popup 12dp toward the layout's start edge: a positive offset in
                    // right-to-left layouts and a negative one otherwise.
                    offsetX(AppUtils.dpToPxRoundedInt(
                        if (fragment.view?.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            12
                        } else {
                            -12
                        }
                    ))
                    onDismiss(MemberPopupDismissListener(2, fragment))
                }
                // Kept on the fragment so SortItemClickListener can dismiss the popup and clear
                // this field once a row is picked.
                fragment.popup = mPleasurePopUp
                mPleasurePopUp.show(fragment.binding.sortContainer)
            }
            1 -> {
                // With giftType 0 only the normal wall is shown; with 2 the music, sydatro and
                // CP sections are made visible and filled; other types change nothing.
                val body = value as GetUserPrinoLiaResult
                // A missing giftType key reads as 0 through Bundle.getInt, so the normal wall is
                // filled. Only null arguments skip both branches.
                when (fragment.arguments?.getInt("giftType")) {
                    0 -> fragment.firstAdapter.setData(body.normalPrinoLia)
                    2 -> {
                        fragment.binding.musicTitle.visibility = View.VISIBLE
                        fragment.firstAdapter.setData(body.preciousMusicPrinoLia)
                        fragment.binding.sydatroTitle.visibility = View.VISIBLE
                        fragment.binding.sydatroList.visibility = View.VISIBLE
                        fragment.secondAdapter.setData(body.preciousSydatroPrinoLia)
                        fragment.binding.cpTitle.visibility = View.VISIBLE
                        fragment.binding.cpList.visibility = View.VISIBLE
                        fragment.thirdAdapter.setData(body.preciousCPPrinoLia)
                    }
                }
            }
            2 -> {
                fragment.binding.refreshLayout.finishRefresh()
            }
            3 -> {
                // Uses the same offset as the popup selection: sort value 3 maps to title 1, and
                // values below 2 clamp to title 0. The value must stay at most tabTitleResIds.size
                // + 1 to index inside the list.
                var index = (value as Int) - 2
                if (index < 0) {
                    index = 0
                }
                val titleResId = fragment.tabTitleResIds[index]
                fragment.binding.sortText.setText(titleResId)
            }
            else -> {
                // Each half is rendered through the string template, so a null half appears as
                // "null".
                val (first, second) = value as Pair<*, *>
                fragment.binding.header.text = "$first/$second"
            }
        }
    }
}
