/*
 * Function callback that writes one value into a room settings row. Mode 0 puts a String into the
 * password row, and any other mode puts a Long into the membership-fee row.
 */
package app.chatroom.setting;

import app.ui.binding.RoomSettingActivityBinding;

import com.telvilia.selmeria.module.setting.RoomSettingActivity;
import com.telvilia.widget.widget.item.WidgetSettingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomSettingValueSetter implements Function1 {
    public final int mode;
    public final RoomSettingActivityBinding binding;

    /**
     * The caller passes the mode directly: 0 selects the password branch, and any other value
     * selects the fee branch.
     */
    public RoomSettingValueSetter(RoomSettingActivityBinding coupleRelationCardBinding, int i) {
        this.mode = i;
        this.binding = coupleRelationCardBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        RoomSettingActivityBinding coupleRelationCardBinding = this.binding;
        switch (this.mode) {
            case 0:
                String string = (String) obj;
                int i = RoomSettingActivity.defaultValue;
                // The string goes to the row as it is, so null text clears the row.
                coupleRelationCardBinding.itemRoomPassword.getContentTv().setText(string);
                return Unit.INSTANCE;
            default:
                Long l = (Long) obj;
                int i2 = RoomSettingActivity.defaultValue;
                // The value must be a non-null Long, because toString is called on it directly;
                // for example, 500 is shown as 500.
                coupleRelationCardBinding.itemRoomMembershipFee.getContentTv().setText(l.toString());
                return Unit.INSTANCE;
        }
    }
}
