/*
 * Click handler for a gift banner. It passes the banner's MultipleSendGiftEvent to one of two
 * callbacks exposed by the banner view, and the mode chosen at construction picks which one.
 */
package room.gift2;

import analytics.Analytics;

import android.view.View;

import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent;

import kotlin.jvm.functions.Function1;

public final class GiftFaceClickListener implements View.OnClickListener {

    public final GiftBannerView holder;

    public final MultipleSendGiftEvent event;

    public final int mode;

    public GiftFaceClickListener(GiftBannerView vh, MultipleSendGiftEvent ev, int mode) {
        this.holder = vh;
        this.event = ev;
        this.mode = mode;
    }

    @Override
    public void onClick(View clickedView) {
        // Mode 0 is the avatar click: it calls the avatar listener if one is set and logs an
        // analytics event either way. Any other mode calls the gift listener and logs nothing.
        switch (mode) {
            case 0:
                Function1 ubLookUpCallback = holder.getAvatarClickListener();
                // Each callback is optional, and a null one is skipped without error.
                if (ubLookUpCallback != null) {
                    ubLookUpCallback.invoke(event);
                }
                Analytics.INSTANCE.logEvent("r_gift_fries_user_face_click");
                return;
            default:
                Function1 storeCallback = holder.getGiftClickListener();
                if (storeCallback != null) {
                    storeCallback.invoke(event);
                }
                return;
        }
    }
}
