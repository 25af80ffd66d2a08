/*
 * Copies a frame list's frameIndex as duration and builds one ImageTarget per entry, with its
 * label taken from effectId and its target from renderFrame.
 */
package app.image3

import app.effect.data.FrameDataList
import app.effect.data.RenderEffectData

class MixSourceList(data: FrameDataList) {
  val duration: Int
  
  val items: ArrayList<ImageTarget> = ArrayList()
  
  init {
    duration = data.frameIndex
    val i = data.data.size
    for (j in 0 until i) {
      // If an entry is not RenderEffectData, this cast throws ClassCastException.
      val aFrame = data.data[j] as RenderEffectData
      val target = ImageTarget()
      target.label = ""
      target.label = aFrame.effectId.toString()
      target.target = aFrame.renderFrame
      items.add(target)
    }
  }
}
