/*
 * Two actions for the room's bottom bar fragment, picked by kind. Kind 0 hides the soft keyboard
 * for the chat input field, and any other value asks the fragment to hide the message input.
 */
package app.room.bottom;

import app.ui.binding.RootContainerBinding;
import keyboard.KeyboardUtils;

import android.widget.EditText;

import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BottomOperateAction implements Function0<Unit> {

   public final int kind;
   public final BottomOperateFragment fragment;

   public BottomOperateAction(BottomOperateFragment bottomOperateFragment, int i) {
      this.kind = i;
      this.fragment = bottomOperateFragment;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 0:
            RootContainerBinding rootContainerBinding = this.fragment.binding;
            // With no binding, the keyboard call is skipped and the action just returns Unit.
            if (rootContainerBinding != null)
               KeyboardUtils.hideKeyboard(rootContainerBinding.chatInput.etMsg);
            return Unit.INSTANCE;
         default:
            this.fragment.hideMsgInput();
            return Unit.INSTANCE;
      }
   }
}
