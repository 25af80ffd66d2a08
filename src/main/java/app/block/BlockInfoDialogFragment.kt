/*
 * Shows a block notice dialog that cannot be cancelled, built from the userBlockInfo field plus
 * the "blockCode" and "shortId" arguments. onCreate registers the appeal launcher. onCreateView
 * sizes the window and builds the binding, throwing if a required child view is absent.
 * onViewCreated then fills the reason and duration texts by block type and code, and wires the
 * action and close clicks. If userBlockInfo is still null when the view is created, the dialog
 * dismisses itself.
 */
package app.block

import android.graphics.Color
import views.ViewLookup
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import contract.ResultContract
import app.chatroom.setting.ChatRoomActionLambda
import callback.DialogResultCallback
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.login.data.UserBlockInfo
import com.telvilia.vgo.R
import app.utils2.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.view.ViewUtils

class BlockInfoDialogFragment : DialogFragment() {
    var binding: BlockInfoBinding? = null
    var appealLauncher: ActivityResultLauncher<android.content.Intent>? = null
    var userBlockInfo: UserBlockInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment reaches STARTED.
        appealLauncher = registerForActivityResult(ResultContract(8), DialogResultCallback(2, this))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps cannot close the dialog, so only the click handlers set in
        // onViewCreated can close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // A transparent window lets the inflated layout's own background define the visible shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val params = dialog?.window?.attributes
        // The width is 80% of the screen, truncated; for example, a 1080 px screen gives 864 px.
        params?.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.8).toInt()
        // Assigning the attributes back to the window applies the new width.
        dialog?.window?.attributes = params
        val view = inflater.inflate(R.layout.banner,container,false)
        // missingId always holds the ID of the lookup in progress, so the exception below names
        // the first view that was not found.
        var missingId = 2131362995
        val closeIcon = ViewLookup.findChildViewById(2131362995, view) as ImageView?
        if (closeIcon != null) {
            missingId = 2131364353
            val reasonText = ViewLookup.findChildViewById(2131364353, view) as TextView?
            if (reasonText != null) {
                missingId = 2131364722
                val actionText = ViewLookup.findChildViewById(2131364722, view) as TextView?
                if (actionText != null) {
                    missingId = 2131364425
                    val durationText = ViewLookup.findChildViewById(2131364425, view) as TextView?
                    if (durationText != null) {
                        // Assumes the layout root is a ConstraintLayout; any other root throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        binding = BlockInfoBinding(root, closeIcon, reasonText, actionText, durationText, 17)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing reason text leaves
        // missingId at that view's ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed views; later binding?.let blocks then do
        // nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A local copy lets the mutable field be smart-cast to non-null.
        val userBlockInfo = userBlockInfo
        if (userBlockInfo != null) {
            // This is null when there are no arguments, and 0 when the key is absent; neither
            // matches 20018 or 20026, so the reason text stays as inflated.
            val findFlag = arguments?.getInt("blockCode")
            val shortId = arguments?.getString("shortId")
            if (userBlockInfo.canAppeal) {
                // With an appeal allowed, the action text's click goes to ChatRoomActionLambda
                // with the block info; otherwise it is relabelled OK and just dismisses.
                binding?.let { ViewUtils.setOnSafeClickListener(it.actionText as TextView, ChatRoomActionLambda(userBlockInfo,27,this)) }
            } else{
                binding?.let { (it.actionText as TextView).setText(R.string.common_ok) }
                binding?.let { ViewUtils.setOnSafeClickListener(it.actionText as TextView, BlockDialogClickAction(this,0)) }
            }
            // i_2.u formats the string with the given arguments and shows it on the text view
            when (userBlockInfo.blockType) {
                1 -> {
                    // milliseconds to hours
                    val blockTimer = (userBlockInfo.disableTime / 1000 / 3600)
                    // blockedUntil is read as epoch milliseconds and shown in the device's default
                    // locale and time zone.
                    val formattedTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(userBlockInfo.blockedUntil))
                    binding?.let {
                        i_2.u(arrayOf<Any?>(formattedTime), 1, getString(R.string.auth_block_buy_disable_duration_text), "format(...)", it.durationText as TextView)
                    }

                    // Only codes 20018 and 20026 set a reason text here.
                    when(findFlag){
                        20018->{
                            binding?.let {
                                // The arguments are the short ID followed by the hours; shortId
                                // may be null if the argument is absent.
                                i_2.u(arrayOf<Any?>(shortId, blockTimer), 2, getString(R.string.auth_block_buy_disable_info_text), "format(...)", it.reasonText as TextView)
                            }
                        }
                        20026->{
                            binding?.let {
                                i_2.u(arrayOf<Any?>(blockTimer), 1, getString(R.string.auth_block_payment_off_disable_info_text), "format(...)", it.reasonText as TextView)
                            }
                        }
                    }
                }

                // A permanent block sets no duration text; any block type other than 1 or 2 sets
                // neither text.
                2 -> {
                    when(findFlag){
                        20018->{
                            binding?.let {
                                i_2.u(arrayOf<Any?>(shortId), 1, getString(R.string.auth_block_permanent_disable_info_id_text), "format(...)", it.reasonText as TextView)
                            }
                        }
                        20026->{
                            binding?.let { (it.reasonText as TextView).setText(R.string.auth_block_payment_off_disable_permanent_off_info_text) }
                        }
                    }
                }
            }
            // The close icon dismisses the dialog whether or not an appeal is allowed.
            binding?.let { ViewUtils.setOnSafeClickListener(it.closeIcon as ImageView, BlockDialogClickAction(this,1)) }
            return
        }
        // With no block info there is nothing to show.
        dismiss()
    }
}
