package luckybagrain

import android.animation.Animator
import android.view.View

/** One falling lucky-bag drop of the room's rain: its view and the animation that moves it. */
class RainDrop(val view: View, val animation: Animator)
