/*
 * Function callback that fills the room settings screen from view-model data. Mode 0, built by the
 * activity-first constructor, receives the allowed IM type list. It updates only the chat-type
 * row, using the room info the view model currently holds. Mode 1, built by the binding-first
 * constructor, receives a RoomInfo and fills the name, memo, lucky-number and chat-type rows. It
 * resolves the chat-type text against the list held in the view model's loading data.
 */
package app.chatroom.setting;

import app.ui.binding.RoomSettingActivityBinding;

import android.widget.TextView;

import com.telvilia.chatroom.repository.room.proto.RoomAllowIMTypeInfo;
import com.telvilia.chatroom.repository.room.proto.RoomConfig;
import com.telvilia.chatroom.repository.room.proto.RoomInfo;
import com.telvilia.selmeria.module.setting.RoomSettingActivity;
import com.telvilia.widget.widget.item.WidgetSettingItem;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomSettingInfoBinder implements Function1 {
    /**
     * Fixed by the constructor's argument order; it selects the branch that invoke runs.
     */
    public final int mode;
    public final RoomSettingActivityBinding binding;
    public final RoomSettingActivity activity;

    public RoomSettingInfoBinder(RoomSettingActivity roomSettingActivity, RoomSettingActivityBinding coupleRelationCardBinding) {
        this.mode = 0;
        this.activity = roomSettingActivity;
        this.binding = coupleRelationCardBinding;
    }

    public RoomSettingInfoBinder(RoomSettingActivityBinding coupleRelationCardBinding, RoomSettingActivity roomSettingActivity) {
        this.mode = 1;
        this.binding = coupleRelationCardBinding;
        this.activity = roomSettingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        RoomSettingActivity roomSettingActivity = this.activity;
        RoomSettingActivityBinding coupleRelationCardBinding = this.binding;
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                int i = RoomSettingActivity.defaultValue;
                // The room's type code comes from the view model's current room info, while the
                // incoming list supplies the display names.
                RoomInfo roomInfo = roomSettingActivity.getViewModel().getRoomInfoData$vgo().getValue();
                Byte allowIMMessageType = null;
                RoomConfig roomConfig = (roomInfo == null || (roomConfig = roomInfo.getRoomConfig()) == null) ? null : roomConfig;
                if (roomConfig != null) {
                    allowIMMessageType = roomConfig.getAllowIMMessageType();
                }
                String roomAllowIMTypeText = null;
                if (list != null) {
                    RoomAllowIMTypeInfo matchedInfo = null;
                    Iterator it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            // Linear first-match search. A room code of 3 against entries coded 1,
                            // 3, 3 picks the first code-3 entry; a null code matches nothing.
                            if (allowIMMessageType != null && ((RoomAllowIMTypeInfo) next).getRoomAllowIMType() == allowIMMessageType.byteValue()) {
                                matchedInfo = (RoomAllowIMTypeInfo) next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (matchedInfo != null) {
                        roomAllowIMTypeText = matchedInfo.getRoomAllowIMTypeText();
                    }
                }
                // This runs even when the list is null, so a missing list clears the row's text.
                coupleRelationCardBinding.itemRoomChatType.getContentTv().setText(roomAllowIMTypeText);
                return Unit.INSTANCE;
            default:
                RoomInfo roomInfo2 = (RoomInfo) obj;
                int i2 = RoomSettingActivity.defaultValue;
                // A null RoomInfo leaves every row as it was.
                if (roomInfo2 != null) {
                    coupleRelationCardBinding.itemRoomName.getContentTv().setText(roomInfo2.getRoomName());
                    coupleRelationCardBinding.itemRoomMemo.getContentTv().setText(roomInfo2.getRoomMemo());
                    TextView contentTv = coupleRelationCardBinding.itemLuckyNumber.getContentTv();
                    RoomConfig roomConfig2 = roomInfo2.getRoomConfig();
                    // Without a config, no digit count is read, and null is passed to
                    // String.valueOf.
                    contentTv.setText(String.valueOf(roomConfig2 != null ? Integer.valueOf(roomConfig2.getLuckyNumberDigits()) : null));
                    RoomConfig roomConfig3 = roomInfo2.getRoomConfig();
                    Byte allowIMMessageType2 = null;
                    if (roomConfig3 != null) {
                        allowIMMessageType2 = roomConfig3.getAllowIMMessageType();
                    }
                    // Here the type list is taken from the view model's loading data rather than
                    // from the callback argument.
                    List list2 = (List) roomSettingActivity.getViewModel().getLoadingData().getValue();
                    String roomAllowIMTypeText2 = null;
                    if (list2 != null) {
                        RoomAllowIMTypeInfo matchedInfo2 = null;
                        Iterator it2 = list2.iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                Object next2 = it2.next();
                                // Applies the same first-match rule as mode 0, using the code from
                                // the incoming RoomInfo.
                                if (allowIMMessageType2 != null && ((RoomAllowIMTypeInfo) next2).getRoomAllowIMType() == allowIMMessageType2.byteValue()) {
                                    matchedInfo2 = (RoomAllowIMTypeInfo) next2;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (matchedInfo2 != null) {
                            roomAllowIMTypeText2 = matchedInfo2.getRoomAllowIMTypeText();
                        }
                    }
                    // Null text, from no match or no loaded list, clears the chat-type row.
                    coupleRelationCardBinding.itemRoomChatType.getContentTv().setText(roomAllowIMTypeText2);
                }
                return Unit.INSTANCE;
        }
    }
}
