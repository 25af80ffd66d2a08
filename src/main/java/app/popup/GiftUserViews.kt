/*
 * Caches the avatar and name views of a LinearAvatarBinding so callers can set them without going
 * back through the binding.
 */
package app.popup

import android.widget.TextView
import app.ui.binding.LinearAvatarBinding
import com.telvilia.widget.widget.view.VAvatar

class GiftUserViews(binding: LinearAvatarBinding) {
    val avatar: VAvatar = binding.avatar
    val tvUserName: TextView = binding.text
}
