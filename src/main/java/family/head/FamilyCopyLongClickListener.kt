/*
 * Long-press handler that copies family data to the system clipboard and then shows a success
 * toast. Type 0 copies the text currently shown in the binding's nameText. Any other type copies
 * shortId from the view model's current family info.
 */
package family.head

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util2.AppUtils
import com.telvilia.vgo.R
import com.telvilia.vgo.module.family.detail.head.FamilyHeadFragment

/**
 * 复制内容
 */
class FamilyCopyLongClickListener(fragment: FamilyHeadFragment, type: Int) : View.OnLongClickListener {
    val mType = type
    val fragment = fragment
    override fun onLongClick(p0: View?): Boolean {
        when (mType) {
            0 -> {
                // When the fragment has no context, nothing is copied and no toast is shown, but
                // the press is still reported as handled.
                fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE)?.let {
                    if (it is ClipboardManager) {
                        val clip = ClipData.newPlainText("family_name", fragment.binding?.nameText?.text)
                        it.setPrimaryClip(clip)
                        AppUtils.postShortToast(fragment.getString(R.string.copy_successfully))
                    }
                }
                // Returning true consumes the long press, so no click follows it.
                return true
            }

            else -> {
                fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE)?.let {
                    if (it is ClipboardManager) {
                        val clip = ClipData.newPlainText(
                            "family_short_id",
                            fragment.viewModel.familyInfoLiveData.value?.familyInfo?.shortId
                        )
                        it.setPrimaryClip(clip)
                        AppUtils.postShortToast(fragment.getString(R.string.copy_successfully))
                    }
                }
                return true
            }
        }
    }
}
