/*
 * No-argument callback that sends its stored gift through RoomGiftPanelFragment.sendGift, with the
 * fixed first argument 6 and the stored fragment.
 */
package app.action;

import com.telvilia.appbase.repository.gift.proto.SysGiftDto;
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftPanelAction implements Function0 {
    public final SysGiftDto dto;

    public final int type;
    public final RoomGiftPanelFragment viewModel;

    public GiftPanelAction(int i10, SysGiftDto roomGiftDto, RoomGiftPanelFragment roomGiftPanelFragment) {
        this.type = i10;
        this.viewModel = roomGiftPanelFragment;
        this.dto = roomGiftDto;
    }

    public final Object invoke() {
        // Both branches make the same call, so the type value does not change what runs.
        switch (type) {
            case 0:
                RoomGiftPanelFragment.sendGift(6, dto, viewModel);
                return Unit.INSTANCE;
            default:
                RoomGiftPanelFragment.sendGift(6, dto, viewModel);
                return Unit.INSTANCE;
        }
    }
}
