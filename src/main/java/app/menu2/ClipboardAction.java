/*
 * Runs one of three chat-message menu actions, picked by kind: 0 recalls the message, 1 copies its
 * text to the clipboard, and any other value reports it. Each path reaches the message holder and
 * the message through the nested adapter in item.target. That adapter's own target is the
 * RoomMessageHolder, and its delegate is the ChatRoomMessage. Each action is then logged with its
 * own menu code.
 */
package app.menu2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import chatroom.message.ChatRoomMessage;
import app.dispatch3.CallbackAdapter;
import app.util2.AppUtils;
import chat.room.message.RoomMessageHolder;

public final class ClipboardAction implements Function0<Unit> {

   public final int kind;
   public final CallbackAdapter item;

   public ClipboardAction(CallbackAdapter callbackAdapter, int i) {
      this.kind = i;
      this.item = callbackAdapter;
   }

   @Override
   public final Unit invoke() {
      CallbackAdapter callbackAdapter;
      switch (this.kind) {
         case 0: {
            callbackAdapter = (CallbackAdapter) this.item.target;
            // When the nested adapter is null, both the action and its log entry are skipped, but
            // Unit is still returned.
            if (callbackAdapter != null) {
               RoomMessageHolder holder = (RoomMessageHolder) callbackAdapter.target;
               holder.msgItemClickListener.onMsgRecall((ChatRoomMessage) callbackAdapter.getDelegate());
               RoomMessageHolder.reportMenuItemClick(holder, "1");
            }
            return Unit.INSTANCE;
         }
         case 1: {
            callbackAdapter = (CallbackAdapter) this.item.target;
            if (callbackAdapter != null) {
               String text = ((ChatRoomMessage) callbackAdapter.getDelegate()).text;
               RoomMessageHolder holder = (RoomMessageHolder) callbackAdapter.target;
               Context object = holder.itemView.getContext();
               Object systemService = object.getSystemService("clipboard");
               // If no ClipboardManager comes back, the copy and its toast are skipped, yet the
               // click is still logged below.
               if ((systemService instanceof ClipboardManager)) {
                  ClipboardManager systemService_ = (ClipboardManager)systemService;
                  ClipData clipData = ClipData.newPlainText("message", text);
                  systemService_.setPrimaryClip(clipData);
                  AppUtils.postShortToastRes(2131886430);
               }

               // Code "0" marks copy here, against "1" for recall and "4" for report in the other
               // branches.
               RoomMessageHolder.reportMenuItemClick(holder, "0");
            }
            return Unit.INSTANCE;
         }
         default: {
            callbackAdapter = (CallbackAdapter) this.item.target;
            if (callbackAdapter != null) {
               RoomMessageHolder roommessageholder = (RoomMessageHolder) callbackAdapter.target;
               roommessageholder.msgItemClickListener.onReportClick((ChatRoomMessage) callbackAdapter.getDelegate());
               RoomMessageHolder.reportMenuItemClick(roommessageholder, "4");
            }
            return Unit.INSTANCE;
         }
      }
   }
}
