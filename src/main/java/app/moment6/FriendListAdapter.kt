/*
 * Shows paged FriendUser rows with avatar, nickname, a check mark for ids in selectedIds and a
 * green dot for online friends, and reports taps through onFriendToggle. Rows are matched by id
 * and redrawn only when nickname, face image or online flag changes. The adapter never changes
 * selectedIds itself, so a caller must replace the set and rebind rows to show a new selection.
 */
package app.moment6

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import app.adapter.SwitchedFunction2
import app.databinding.FriendItemBinding
import app.diff.ItemDiffCallback as DiffCallback
import app.drawable.Orientation
import app.drawable.ZoomElevationSoftShape
import app.util2.dpToPxRoundedInt as dpToPxInt
import com.telvilia.appbase.repository.friend.proto.FriendUser

class FriendListAdapter(
    @JvmField
    var onFriendToggle: (FriendUser, Boolean) -> Unit,
) : PagingDataAdapter<FriendUser, FriendViewHolder>(DIFF_CALLBACK) {
    /**
     * Plain field with no change notification; rows already on screen keep their old check mark
     * until they are bound again.
     */
    var selectedIds: Set<Long> = emptySet()

    companion object {
        val DIFF_CALLBACK = DiffCallback<FriendUser>(
            { oldItem, newItem -> oldItem.id == newItem.id },
            { oldItem, newItem ->
                oldItem.id == newItem.id &&
                        oldItem.nickName == newItem.nickName &&
                        oldItem.faceImage == newItem.faceImage &&
                        oldItem.online == newItem.online
            },
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        return FriendViewHolder(
            this,
            FriendItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        // getItem is null for paging placeholders, and such a holder keeps whatever it showed
        // before.
        getItem(position)?.let { item ->
            val isSelected = item.id != null && item.id in selectedIds

            with(holder.binding) {
                avatar.loadWhenAttached(item.faceImage, true, true)
                nickName.text = item.nickName
                ivSelectedCheck.isVisible = isSelected

                // A null online flag counts as offline and hides the dot.
                if (item.online == true) {
                    ivOnlineStatus.isVisible = true

                    val strokeWidth = 1.dpToPxInt().toFloat().coerceAtLeast(0f)
                    val radius = Int.MAX_VALUE.dpToPxInt().toFloat().coerceAtLeast(0f)

                    // Corner radius for the fill, shrunk by the stroke width and floored at zero
                    // so the fill never gets negative radii.
                    val strokeInRadius = (radius - strokeWidth)
                        .coerceAtLeast(0f)

                    val borderColors = intArrayOf(Color.WHITE, Color.WHITE)
                    val fillColor = Color.parseColor("#77CE3A")

                    val outer = floatArrayOf(
                        radius, radius, radius, radius,
                        radius, radius, radius, radius
                    )

                    val inner = FloatArray(8).apply {
                        fill(strokeInRadius)
                    }

                    // Outline ring whose stroke is painted through a shader factory fed the two
                    // white colours rather than a flat paint colour.
                    val borderDrawable = ShapeDrawable(RoundRectShape(outer, null, null)).apply {
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = strokeWidth
                        shaderFactory = ZoomElevationSoftShape(Orientation.HORIZONTAL,
                            colors = borderColors)
                    }

                    val fillDrawable = ShapeDrawable(RoundRectShape(inner, null, null)).apply {
                        paint.color = fillColor
                        paint.style = Paint.Style.FILL
                    }

                    // Index 0 is drawn first, so the green fill sits under the ring. The fill is
                    // inset by half the stroke, truncated, so a 3 px stroke gives a 1 px inset,
                    // while the ring keeps the full bounds.
                    val layer = LayerDrawable(arrayOf(fillDrawable, borderDrawable)).apply {
                        val offset = (strokeWidth / 2).toInt()
                        setLayerInset(0, offset, offset, offset, offset)
                        setLayerInset(1, 0, 0, 0, 0)
                    }

                    ivOnlineStatus.background = layer
                } else {
                    ivOnlineStatus.isVisible = false
                }

                val itemClickListener = object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Passes the selection state captured at bind time, before the tap, so a
                        // tap on a selected row reports true.
                        onFriendToggle.invoke(item, isSelected)
                    }
                }
                root.setOnClickListener(itemClickListener)
            }
        }
    }
}
