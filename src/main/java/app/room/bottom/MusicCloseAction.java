package app.room.bottom;

import app.analytics.AnalyticsEvent;
import app.room.state2.RoomState;

import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction$ActionListener;
import com.qmuiteam.qmui.widget.dialog.n_2;
import com.qmuiteam.qmui.widget.dialog.w_2;

/**
 * Dialog button listener: kind 0 dismisses and leaves music playing, any other kind stops music
 * then dismisses; both log the same event with type "0)" or "1)".
 */
public final class MusicCloseAction implements QMUIDialogAction$ActionListener {

   public final int kind;
   public final n_2 dialog;

   public MusicCloseAction(n_2 dialog, int i) {
      this.kind = i;
      this.dialog = dialog;
   }

   @Override
   public final void c(w_2 currentDialog) {
      switch (this.kind) {
         case 0:
            currentDialog.dismiss();
            // Quick messages are re-enabled only when the dialog flag n is set; the flag is never
            // cleared here.
            if (this.dialog.n)
               BottomOperateFragment.syviDorEnabled = true;

            com.bumptech.glide.load.engine.i_2.q("r_mic_click_confirm_close_music", "type", "0)");
            break;
         default:
            if (this.dialog.n)
               BottomOperateFragment.syviDorEnabled = true;

            // Music stops before dismissing, so it has already stopped once the dialog closes.
            RoomState.configHolder.stopMusic();
            currentDialog.dismiss();
            AnalyticsEvent analyticsEvent = new AnalyticsEvent("r_mic_click_confirm_close_music", 7);
            analyticsEvent.putParam("type", "1)");
            analyticsEvent.send();
            break;
      }
   }
}
