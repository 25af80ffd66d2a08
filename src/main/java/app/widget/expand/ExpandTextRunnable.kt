/*
 * Runs one of three unrelated jobs chosen by notifyEditText. It casts the untyped context to the
 * type that job needs and gives the two Int parameters a different meaning in each: a text offset
 * and a line index in mode 0, the two size arguments for new bitmaps in mode 1, and a screen y and
 * a height threshold otherwise. Mode 1 writes the loader's cache, middleIndex and needsRefresh.
 * The other modes write a view's click bounds or translation.
 */
package app.widget.expand

import android.graphics.Bitmap
import android.graphics.Rect
import app.binding2.CommentInputBinding
import app.moment6.MomentPostFragment
import com.telvilia.widget.widget.view.ExpandTextView
import frames.FrameBitmapLoader
import frames.FrameBitmapSlot
import java.util.ArrayDeque
import frames.ProbeResult

/*
* Mode 0 sets the click bounds of the expand icon of an ExpandTextView,
* mode 1 loads frame bitmaps, other modes shift the input layout up
* */
class ExpandTextRunnable(val context:Any, val viewHeight : Int, val inputLayoutHeight: Int, val notifyEditText:Int) : Runnable {
    override fun run() {
        when (notifyEditText){
            0 -> {
                val viewExpandable = context as ExpandTextView
                // With no layout yet, nothing is set and the previous bounds stay.
                if (viewExpandable.getLayout() != null) {
                    // x is the horizontal position of character offset viewHeight plus left
                    // padding; y puts the icon's top iconSize above the bottom of line
                    // inputLayoutHeight, less bottom padding.
                    val xPosition =
                        viewExpandable.getLayout().getPrimaryHorizontal(viewHeight) + viewExpandable.getPaddingLeft()
                    val yPosition =
                        viewExpandable.getLayout()
                            .getLineBottom(inputLayoutHeight) - viewExpandable.iconSize - viewExpandable.getPaddingBottom()
                    // The rect from expandBounds is set in place rather than replaced.
                    val textRect: Rect = viewExpandable.expandBounds
                    val paddingInPx: Int = xPosition.toInt()
                    // The icon square grows by iconClickPadding on every side; e.g. x=100, y=40,
                    // iconSize=24, padding=8 gives (92, 32, 132, 72).
                    if (viewExpandable.useIconClickPadding) {
                        val clickAreaPadding = viewExpandable.iconClickPadding
                        val iconSize = viewExpandable.iconSize
                        textRect.set(
                            paddingInPx - clickAreaPadding,
                            yPosition - clickAreaPadding,
                            paddingInPx + iconSize + clickAreaPadding,
                            iconSize + yPosition + clickAreaPadding
                        )
                    } else {
                        // Only the width is scaled by iconClickScale and centered on the icon;
                        // e.g. iconSize=24 and scale 1.5 give width 36 and offset 6, so x=100
                        // yields left 94 and right 130.
                        val iconSize = viewExpandable.iconSize
                        val scaledWidth = (iconSize * viewExpandable.iconClickScale).toInt()
                        val offset = (scaledWidth - iconSize) / 2
                        textRect.set(
                            paddingInPx - offset,
                            yPosition,
                            paddingInPx - offset + scaledWidth,
                            iconSize + yPosition
                        )
                    }
                }
            }

            1 -> {
                val loader = context as FrameBitmapLoader
                val startIndex = viewHeight
                val endIndex = inputLayoutHeight

                // The label lets the inner check restart the whole pass. A pass that finishes
                // reaches the break at its end.
                outer@ while (true) {
                    // A negative startIndex is treated as 0 for the window start.
                    val index = if (loader.startIndex >= 0) loader.startIndex else 0
                    val interval: ProbeResult = loader.probe
                    val count: Int = loader.count()

                    // 从起始位置映射出可加载的帧序号
                    val targetProbeIndices = (0 until count)
                        .map { interval.toProbeIndex(it + index) }
                        .filter { loader.loadableIndices.contains(it) }
                    // Targets keep window order for the loop below, and the set serves the
                    // membership checks.
                    val targetSet = targetProbeIndices.toSet()

                    // 不在目标中的缓存位可以回收
                    val recycleIndices = ArrayDeque(loader.bitmapCache.keys - targetSet)

                    // Cached targets are skipped. Each missing one takes a slot from a non-target
                    // key, in the deque's order, or a new bitmap when no usable slot remains.
                    for (probeIdx in targetProbeIndices) {
                        if (loader.bitmapCache[probeIdx] != null) {
                            continue
                        }
                        // startIndex is read again here and compared with the value this pass
                        // started from.
                        val anchorIdx = loader.startIndex
                        // 起始帧不在目标中时重新计算
                        if (anchorIdx != -1 && anchorIdx != index && !targetSet.contains(anchorIdx)) {
                            continue@outer
                        }
                        // With the deque empty, -1 is used as the key, and a missing entry or a
                        // failed clone leads to a freshly created bitmap.
                        val bestIdx = recycleIndices.pollFirst() ?: -1

                        var placeholder = loader.bitmapCache[bestIdx]
                        var uiBitmap = placeholder?.reference?.cloneOrNull()
                        if (placeholder == null || uiBitmap == null) {
                            val created = loader.bitmapFactory.createBitmap(startIndex, endIndex, Bitmap.Config.ARGB_8888)
                            placeholder = FrameBitmapSlot(created)
                            uiBitmap = created.clone()
                        }
                        // isLoading stays true only while putBitmap fills the clone. use closes
                        // the clone afterwards, and the slot then moves from its old key to
                        // probeIdx.
                        placeholder.isLoading = true
                        uiBitmap.use {
                            loader.putBitmap(probeIdx, it)
                        }

                        loader.bitmapCache.remove(bestIdx)
                        placeholder.isLoading = false

                        loader.bitmapCache[probeIdx] = placeholder
                    }

                    // 中间帧
                    loader.middleIndex = when {
                        // With no targets, the middle is half of count, e.g. count 5 gives 2.
                        // Otherwise it is the target at half the list size, clamped, e.g. 4
                        // targets give the one at position 2.
                        targetProbeIndices.isEmpty() -> (loader.count() * 0.5f).toInt()
                        else -> {
                            val size = targetProbeIndices.size
                            targetProbeIndices[(size * 0.5f).toInt().coerceIn(0, size - 1)]
                        }
                    }

                    // needsRefresh is cleared only after a full pass, never on a restart.
                    loader.needsRefresh = false

                    break
                }
            }

            else -> {
                val fragment = context as MomentPostFragment
                // With no binding, nothing is moved.
                val postFragment = fragment.binding as CommentInputBinding?
                if (postFragment != null) {
                    val location = IntArray(2)
                    postFragment.getRoot().getLocationOnScreen(location)
                    val y = location[1]
                    val bottomY: Int = y + postFragment.getRoot().getHeight()
                    // This is how far the root's bottom edge lies below viewHeight on screen. E.g.
                    // top 1500, height 300 and viewHeight 1600 give 200, so with a threshold of
                    // 150 the layout moves up by 200. At or below the threshold it returns to 0.
                    val calculatedHeight = bottomY - viewHeight
                    val rvShowMore =
                        if (calculatedHeight > inputLayoutHeight) -calculatedHeight.toFloat() else 0f
                    postFragment.inputLayout.setTranslationY(rvShowMore)
                }
            }
        }
    }
}
