/*
 * Opens a QMUI edit-text dialog as soon as the activity is created, with a title, a cancel action
 * and an ok action. Cancel goes through a CallbackDispatcher wrapped in a ListenerAdapter. Ok goes
 * to a CreateRoomDispatcher, which receives the builder, a CommonActionLambda and the
 * HomeCreateRoomViewModel. The view model is built lazily from store, factory and extras
 * providers, and it is read before the dialog is built.
 */
package com.telvilia.vgo.module.createroom

import app.diff.ListenerAdapter
import app.image.BaseActivity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.createroom.ui.CreateRoomDispatcher
import app.createroom.ui.CreateRoomFactoryProvider
import app.createroom.ui.CreateRoomStoreProvider
import app.createroom.ui.HomeCreateRoomViewModel
import app.dispatch.CallbackDispatcher
import app.dispatch.CommonActionLambda

class CreateRoomActivity : BaseActivity() {

    companion object {
        const val defaultFlag = 0
    }

    /**
     * The same provider class supplies the ViewModelStore when given 0 and the CreationExtras when
     * given 1.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel by ViewModelLazy(
        HomeCreateRoomViewModel::class,
        CreateRoomStoreProvider(this, 0) as () -> ViewModelStore,
        CreateRoomFactoryProvider(this),
        CreateRoomStoreProvider(this, 1) as () -> CreationExtras,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the lazy property here creates the view model before either action needs it.
        val value = viewModel
        val onCancel = CallbackDispatcher(4, this)
        val onOkClicked = CommonActionLambda(4, this)

        // Builds and shows the dialog with a cancel and an ok action
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(2131887199)
        if (!TextUtils.isEmpty(null)) {
            builder.setDefaultText(null)
        }
        // Icon 0 means the action has no icon. The third argument sets the action's style: 2 here,
        // against 0 for the ok action.
        builder.addAction(0, 2131886419, 2, ListenerAdapter(4, onCancel))
        builder.addAction(0, 2131886504, 0, CreateRoomDispatcher(builder, onOkClicked, value, 0))
        builder.show()
    }
}
