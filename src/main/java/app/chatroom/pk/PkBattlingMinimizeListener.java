/*
 * Handles a click on the minimized PK battling widget by calling setShowStatus(false) on the PK
 * component it was built with.
 */
package app.chatroom.pk;

import com.telvilia.selmeria.module.room.component.pk.PkComponent;
import com.telvilia.selmeria.module.room.component.pk.battling.PkBattlingMinimizeWidget;

public final class PkBattlingMinimizeListener implements PkBattlingMinimizeWidget.OnWidgetClickListener {

    public final PkComponent component;

    public PkBattlingMinimizeListener(PkComponent pkComponent) {
        this.component = pkComponent;
    }

    @Override
    public final void onClick() {
        this.component.setShowStatus(false);
    }
}
