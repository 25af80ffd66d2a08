/*
 * Shows a pop-up that lists rewards under a title, sized to 80% of the screen width and raised by
 * 40dp. The caller sets title and rewards before the view is created. onCreateView sizes the
 * window, inflates the layout, checks that five child views exist and keeps three of them in
 * binding. onViewCreated then fills the list, sets the title and makes the button close the
 * dialog.
 */
package reward.newuser

import app.profile.adapters.MultiTypeListAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import app.binding2.MultiLayoutBinding
import app.utils2.ScreenUtils
import app.log.LogUtil
import views.ViewLookup
import app.view.ViewUtils

class NewUserInvitedRewardDialog : DialogFragment() {
    /**
     * Set in onCreateView and read in onViewCreated; it stays null if onCreateView never ran.
     */
    var binding: MultiLayoutBinding? = null

    /**
     * Items go to the list adapter unchanged; the list must be non-empty when the view is created,
     * or the dialog closes.
     */
    var rewards: List<Any>? = null

    var title: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.setWindowAnimations(2131951856)
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        val layoutParams = dialog?.window?.attributes
        // Example: on a screen 1080 px wide, the window becomes 864 px wide.
        layoutParams?.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.8).toInt()
        // The 40dp offset uses densityDpi / 160 as the scale, plus 0.5 for rounding: at 420 dpi,
        // 2.625 × 40 + 0.5 = 105.5, which becomes 105 px.
        if (layoutParams != null) {
            // move the dialog up by 40dp
            layoutParams.y -= (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 40f + 0.5f).toInt()
        }
        // The attributes are written back so that the new width and offset take effect.
        dialog?.window?.attributes = layoutParams

        val view = inflater.inflate(2131559126, container, false)
        val listId = 2131364032
        val listView = ViewLookup.findChildViewById(listId, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(listId)}")
        // Looked up only so a layout without this view fails here; the result is not kept. The
        // header lookup below works the same way.
        val labelId = 2131364348
        ViewLookup.findChildViewById(labelId, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(labelId)}")
        val titleId = 2131364778
        val titleView = ViewLookup.findChildViewById(titleId, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(titleId)}")
        val buttonViewId = 2131365001
        val buttonView = ViewLookup.findChildViewById(buttonViewId, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(buttonViewId)}")
        val headerId = 2131365169
        ViewLookup.findChildViewById(headerId, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(headerId)}")
        val rootView = view as ConstraintLayout
        // Only the list, title and button are kept; onViewCreated reads them back as secondView,
        // thirdView and fourthView.
        binding = MultiLayoutBinding(rootView, listView, titleView, buttonView, 12)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Neither field is saved to a Bundle, so a dialog that the system recreates finds them
        // null and closes here.
        if (title.isNullOrEmpty() || rewards.isNullOrEmpty()) {
            LogUtil.logError(TAG, "data error")
            dismiss()
            return
        }
        val bindingData = binding
        if (bindingData != null) {
            val recyclerView = bindingData.secondView as RecyclerView
            val baseAdapter = MultiTypeListAdapter(4)
            // The !! cannot fail here, because the check above returns on a null list.
            val list = rewards!!
            baseAdapter.items.clear()
            baseAdapter.items.addAll(list)
            baseAdapter.notifyDataSetChanged()
            recyclerView.adapter = baseAdapter
        }
        binding?.let {
            (it.thirdView as TextView).text = title
        }
        binding?.let {
            val closeButton = it.fourthView as TextView
            ViewUtils.setOnSafeClickListener(closeButton) {
                dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "NewUserInvitedRewardDialog"
    }
}
