package com.facebook.internal

import android.content.DialogInterface
import app.invite.mic.InviteOnSeatDialog

/**
 * Dialog cancel listener shared by several dialogs; [kind] says which one:
 * 1: the seat-invite dialog closed by back or an outside tap answers the invite as declined,
 *    like its cancel button, without counting a refusal.
 */
class DialogCancelHandler(private val owner: Any?, private val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            1 -> {
                val viewModel = (owner as InviteOnSeatDialog).getViewModel()
                viewModel.onAccept?.invoke(viewModel.checked, false)
            }
        }
    }
}
