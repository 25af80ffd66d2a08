/*
 * A dialog fragment sliding in from the bottom whose text input is first checked by the user
 * repository's verifyUserDefinedMessageContent and only then handed to onSave. The host sets
 * onSave, onShown and onDismissCallback before calling show(fragment), and the Boolean returned by
 * onSave decides whether the dialog closes. Confirm runs the check in lifecycleScope, so if the
 * fragment is destroyed before the check returns, the check is cancelled. Input has '<' and '>'
 * stripped and is capped at 20 characters, and an editingMsg argument pre-fills the field.
 */
package app.syvidor.edit

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.net.error.ErrorResult
import app.net.error.Failure
import com.telvilia.appbase.repository.user.proto.VerifyUserDefinedMessageContentResult
import app.ui.binding.FriendItemBinding
import app.utils2.ScreenUtils
import search.MultiTextWatcher
import component.AppComponentProvider
import keyboard.KeyboardUtils
import app.util2.AppUtils.Companion.appContext
import app.util2.dp
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R
import kotlinx.coroutines.launch

/**
 * 包含输入框的编辑弹窗，同时用作新建与编辑
 *
 * 输入完成后先调用Server校验内容，校验通过再回调onSave
 * 在Bundle传入editingMsg以开启编辑模式
 */
class EditSyviDorDialog: DialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FriendItemBinding

    /**
     * Receives the verified text. Returning true closes the dialog, while false or a null callback
     * leaves it open.
     */
    var onSave: ((msg: String) -> Boolean)? = null

    var onShown: (() -> Unit)? = null

    /**
     * Invoked after the framework's own onDismiss handling, however the dialog was closed.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_edit_quick_msg, container, false)
        binding = FriendItemBinding.bind(view)

        dialog?.apply {
            val dialogWindow = this.window
            // Drops the title bar and gives the window a fully transparent background (color 0),
            // so only the layout's own background shows.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
            dialogWindow?.setWindowAnimations(R.style.AlertDialog_Bottom_In_Out_Animation)
        }

        return view
    }

    // 限制宽度
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes?.apply {
                // Example: at density 3, 24.dp is 72px, so on a 1080px-wide screen the dialog is
                // 1080 - 144 = 936px wide.
                width = ScreenUtils.getScreenWidth(this@EditSyviDorDialog.requireContext()) - 24.dp * 2
            }?.let {
                // Assigning the modified attributes back to the window is what makes it apply the
                // new width.
                setAttributes(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvCancel.setOnSafeClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnSafeClickListener {
            // The text is read at tap time, so onSave gets this snapshot even if the field changes
            // while the check runs.
            val msg = binding.etSyviDor.text.toString()
            lifecycleScope.launch {
                when (val result =
                    AppComponentProvider.userRepository().verifyUserDefinedMessageContent(listOf(msg))) {
                    is ApiSuccess<*> -> {
                        val shouldDismiss = onSave?.invoke(msg) ?: false
                        if (shouldDismiss) {
                            dismiss()
                        }
                    }
                    is ErrorResult -> {
                        // Code 30093 builds the sensitive-word tip text and shows it as a toast.
                        if (result.code() == 30093) {
                            // If the result is not a Failure, or its data is null, null is passed
                            // to format in place of the sensitive word.
                            val tip = getString(R.string.vgo_sensitive_warning_tip).format(((result as? Failure)?.data as VerifyUserDefinedMessageContentResult?)?.sensitiveWord)
                            app.util2.AppUtils.postShortToast(tip)
                        } else {
                            LogUtil.debug(TAG, "verifyUserDefinedMessageContent failed $result")
                            ErrorHandler.toastResult(result)
                        }
                    }
                    else -> {
                        // A result that is neither ApiSuccess nor ErrorResult is logged and
                        // toasted the same way as other error codes.
                        LogUtil.debug(TAG, "verifyUserDefinedMessageContent failed $result")
                        ErrorHandler.toastResult(result)
                    }
                }
            }
        }

        binding.apply {
            // Filters run in array order. Example: pasting "a<b>" first becomes "ab", and the
            // 20-character LengthFilter then counts only those two characters.
            etSyviDor.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
                source.filterNot { it in listOf('<', '>') }
            }, InputFilter.LengthFilter(20))
            etSyviDor.addTextChangedListener(
                MultiTextWatcher(afterTextChanged =
                    {
                        onContentChanged()
                    }
                )
            )
        }

        // The text is set after the filters are installed, so a pre-filled message is also
        // stripped of angle brackets and cut to 20 characters.
        arguments?.getString("editingMsg")?.let {
            binding.etSyviDor.setText(it)
        }

        // Opens the soft keyboard on the field as soon as the view is created.
        KeyboardUtils.showKeyboard(binding.etSyviDor)
    }

    private fun onContentChanged() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    /**
     * Skips showing when the host fragment is not added or its state is already saved, since
     * committing then would fail. onShown fires right after show is requested, not once the dialog
     * is drawn.
     */
    fun show(fragment: Fragment) {
        if (!fragment.isAdded || fragment.isStateSaved) {
            return
        }
        // Uses the host's parent fragment manager and the class's simple name as the tag.
        show(fragment.parentFragmentManager, EditSyviDorDialog::class.simpleName)
        onShown?.invoke()
    }

    private companion object {
        const val TAG = "EditNewSyviDorDialog"
    }
}
