/*
 * Long-click listener that copies one field of the given UserInfo to the system clipboard and
 * toasts a confirmation. Type 0 copies the nickname and any other type copies the short ID. If the
 * fragment has no context or no clipboard service comes back, nothing is copied and no toast
 * appears.
 */
package app.userprofile

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment

internal class ProfilerCopyListener(private val fragment: UserProfilerFragment, private val info: UserInfo, private val type: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (type) {
            0 -> {
                fragment.context?.let {
                    val clipboard = it.getSystemService("clipboard") as ClipboardManager?
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("user_name", info.nickName))
                        val copiedTxt = fragment.getString(R.string.copied_text)
                        AppUtils.postShortToast(copiedTxt)
                    }
                }
            }
            else -> {
                fragment.context?.let {
                    val clipboard = it.getSystemService("clipboard") as ClipboardManager?
                    if (clipboard != null) {
                        // Takes the second space-separated token of the short ID description, so
                        // "ID 12345" would copy "12345".
                        val id = info.getShortIdDesc().split(" ")[1]
                        clipboard.setPrimaryClip(ClipData.newPlainText("user_id", id))
                        val copiedTxt = fragment.getString(R.string.copied_text)
                        AppUtils.postShortToast(copiedTxt)
                    }
                }
            }
        }
        // Returns true in every case, so the long click counts as consumed even when nothing was
        // copied.
        return true
    }
}
