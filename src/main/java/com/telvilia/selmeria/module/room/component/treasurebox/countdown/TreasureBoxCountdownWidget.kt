/*
 * Empty FrameLayout subclass that hands its three constructor parameters straight to FrameLayout
 * and declares only an empty nested OnItemClickListener interface.
 */
package com.telvilia.selmeria.module.room.component.treasurebox.countdown

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TreasureBoxCountdownWidget(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  interface OnItemClickListener
}
