package player

import androidx.viewbinding.ViewBinding

/**
 * What a result animation (app.ui.anim.ResultAnimWrapper) tells when it stops: the emotion
 * player [wrapper] it ran for, and, when it runs in a list item, that item's [holder], whose
 * cover is shown again.
 */
class AnimStopCallback(val wrapper: Any, val holder: Holder?) {
    class Holder(val binding: ViewBinding)
}
