/*
 * Button handler for the close-music confirm dialog, which has a checkbox. Kind 0 only dismisses
 * the dialog and logs type "0". Any other kind also stops the music and logs type "1" through an
 * AnalyticsEvent. In both cases, a checked box sets BottomOperateFragment.syviDorEnabled.
 */
package app.room.bottom;

import analytics.Analytics;
import app.ui.dispatch3.AnalyticsEvent;
import roomstate.RoomState;

import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public final class MusicCloseAction implements QMUIDialogAction.ActionListener {

   public final int kind;
   public final QMUIDialog.CheckBoxMessageDialogBuilder dialog;

   public MusicCloseAction(QMUIDialog.CheckBoxMessageDialogBuilder dialog, int i) {
      this.kind = i;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(QMUIDialog currentDialog, int index) {
      switch (this.kind) {
         case 0:
            currentDialog.dismiss();
            // The flag is static, so once set it holds for every fragment instance; nothing here
            // clears it.
            if (this.dialog.isChecked())
               BottomOperateFragment.syviDorEnabled = true;

            Analytics.logEvent("r_mic_click_confirm_close_music", "type", "0");
            break;
         default:
            if (this.dialog.isChecked())
               BottomOperateFragment.syviDorEnabled = true;

            RoomState.configHolder.stopMusic();
            currentDialog.dismiss();
            AnalyticsEvent analyticsEvent = new AnalyticsEvent("r_mic_click_confirm_close_music", 7);
            analyticsEvent.putString("type", "1");
            analyticsEvent.report();
            break;
      }
   }
}
