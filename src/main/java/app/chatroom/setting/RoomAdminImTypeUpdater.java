/*
 * Function callback that refreshes the lucky-number and chat-type rows of the room admin settings
 * screen. Its mode, fixed by which constructor built it, decides what it receives. Mode 0 receives
 * a RoomState and fills both rows from it. Mode 1 receives the allowed IM type list and refreshes
 * only the chat-type row. Both paths turn the room's allowed IM message type code into display
 * text by searching the activity view model's imTypes list for the entry with the same code.
 */
package app.chatroom.setting;

import android.widget.TextView;

import app.ui.binding.RoomAdminSettingActivityBinding;
import app.room.RoomState;

import com.telvilia.chatroom.repository.room.proto.RoomAllowIMTypeInfo;
import com.telvilia.chatroom.repository.room.proto.RoomConfig;
import com.telvilia.chatroom.repository.room.proto.RoomInfo;
import com.telvilia.selmeria.module.setting.RoomAdminSettingActivity;
import com.telvilia.widget.widget.item.WidgetSettingItem;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomAdminImTypeUpdater implements Function1 {
    /**
     * Always 0 or 1, set by the constructor's parameter order; it selects the switch branch in
     * invoke.
     */
    public final int mode;
    public final RoomAdminSettingActivity activity;
    public final RoomAdminSettingActivityBinding binding;

    /**
     * Activity-first argument order yields mode 1, the branch that handles an IM type list.
     */
    public RoomAdminImTypeUpdater(RoomAdminSettingActivity roomAdminSettingActivity, RoomAdminSettingActivityBinding activityShareBinding) {
        this.mode = 1;
        this.activity = roomAdminSettingActivity;
        this.binding = activityShareBinding;
    }

    /**
     * Binding-first argument order yields mode 0, the branch that handles a RoomState.
     */
    public RoomAdminImTypeUpdater(RoomAdminSettingActivityBinding activityShareBinding, RoomAdminSettingActivity roomAdminSettingActivity) {
        this.mode = 0;
        this.binding = activityShareBinding;
        this.activity = roomAdminSettingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        RoomAdminSettingActivityBinding activityShareBinding = this.binding;
        RoomAdminSettingActivity roomAdminSettingActivity = this.activity;
        List list;
        switch (this.mode) {
            case 0:
                RoomState roomState = (RoomState) obj;
                int i = RoomAdminSettingActivity.defaultValue;
                TextView contentTv = activityShareBinding.itemLuckyNumber.getContentTv();
                RoomInfo roomInfo = roomState.getRoomInfo();
                Byte byteObj = null;
                RoomConfig roomConfig;
                // Either the room info or its config may be missing, and either gap leaves the
                // digit count null.
                Integer luckyNumberDigits = (roomInfo == null || (roomConfig = roomInfo.getRoomConfig()) == null) ? null : roomConfig.getLuckyNumberDigits();
                contentTv.setText(String.valueOf(luckyNumberDigits));
                RoomInfo roomInfo2 = roomState.getRoomInfo();
                RoomConfig roomConfig1 = (roomInfo2 == null || (roomConfig1 = roomInfo2.getRoomConfig()) == null) ? null : roomConfig1;
                if (roomConfig1 != null) {
                    // With no config, the type code stays null, so the lookup below can match
                    // nothing.
                    byteObj = roomConfig1.getAllowIMMessageType();
                }
                String roomAllowIMTypeText = null;
                // The lookup list comes from the view model, not from the callback argument; if no
                // list has been posted yet, the row text is cleared.
                list = (List) roomAdminSettingActivity.getViewModel().imTypes.getValue();
                if (list != null) {
                    RoomAllowIMTypeInfo matchedInfo = null;
                    Iterator it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            // The first entry whose type code equals the room's wins. For example,
                            // room code 2 against entries coded 1 and 2 picks the second entry and
                            // shows its text.
                            if (byteObj != null && ((RoomAllowIMTypeInfo) next).getRoomAllowIMType() == byteObj.byteValue()) {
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
                // With no match or no list, null text clears the chat-type row.
                activityShareBinding.itemRoomChatType.getContentTv().setText(roomAllowIMTypeText);
                return Unit.INSTANCE;
            default:
                list = (List) obj;
                int i2 = RoomAdminSettingActivity.defaultValue;
                // The posted list only gates the update: a null list leaves the row untouched, and
                // the lookup below still reads imTypes from the view model.
                if (list != null) {
                    // This branch has no RoomState argument, so it reads room info from the static
                    // room store state.
                    RoomInfo roomInfo3 = roomstate.RoomState.roomStore.roomState.getRoomInfo();
                    Byte byteObj2 = null;
                    RoomConfig roomConfig2 = (roomInfo3 == null || (roomConfig2 = roomInfo3.getRoomConfig()) == null) ? null : roomConfig2;
                    if (roomConfig2 != null) {
                        byteObj2 = roomConfig2.getAllowIMMessageType();
                    }
                    String roomAllowIMTypeText2 = null;
                    List list2 = (List) roomAdminSettingActivity.getViewModel().imTypes.getValue();
                    if (list2 != null) {
                        RoomAllowIMTypeInfo matchedInfo2 = null;
                        Iterator it2 = list2.iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                Object next2 = it2.next();
                                // Uses the same first-match rule as the RoomState branch.
                                if (byteObj2 != null && ((RoomAllowIMTypeInfo) next2).getRoomAllowIMType() == byteObj2.byteValue()) {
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
                    // Null text, from no match or no view-model list, clears the row.
                    activityShareBinding.itemRoomChatType.getContentTv().setText(roomAllowIMTypeText2);
                }
                return Unit.INSTANCE;
        }
    }
}
