/*
 * Handles the outcome of a rejoin attempt and sorts the JoinResultCode by ordinal. Ordinal 0 is
 * logged as success and reports TRUE to onRejoin. Ordinal 6 is logged as a kick: it first calls
 * SelriLioDispatcher.enterRoomWithDefaults with the controller and leave reason, then reports
 * FALSE. Every other code logs the failure with its name and reports FALSE.
 */
package app.chatroom;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.selrilio.SelriLioDispatcher;
import app.log.LogUtil;
import app.net.error.ApiResult;

public final class RejoinResultHandler implements  Function2 {
    public final String roomId;
    public final RoomStateCallback onRejoin;
    public final EnterRoomControllerImpl controller;
    public final String leaveReason;

    public RejoinResultHandler(String roomId, RoomStateCallback onRejoin, EnterRoomControllerImpl enterRoomController, String leaveReason) {
        this.roomId = roomId;
        this.onRejoin = onRejoin;
        this.controller = enterRoomController;
        this.leaveReason = leaveReason;
    }

    @Override
    public Object invoke(Object code, Object error) {
        JoinResultCode joinResultCode = (JoinResultCode) code;
        // A non-null error that is not an ApiResult throws ClassCastException before any branch
        // runs.
        ApiResult errorResult = (ApiResult) error;
        // Branching is on ordinal, so reordering JoinResultCode constants silently changes which
        // branch each code takes.
        int ordinal = joinResultCode.ordinal();
        String roomId = this.roomId;
        RoomStateCallback onRejoin = this.onRejoin;
        if (ordinal != 0) {
            if (ordinal != 6) {
                LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl] " + roomId + " rejoin room failed:" + joinResultCode);
                // onRejoin may be null, and then only the logging happens, plus the dispatcher
                // call for ordinal 6.
                if (onRejoin != null) {
                    onRejoin.invoke(Boolean.FALSE);
                }
            } else {
                LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl] " + roomId + " rejoin failed by kicked, leave room");
                // The dispatcher is called before onRejoin, so the callback sees FALSE only after
                // that call returns.
                SelriLioDispatcher.enterRoomWithDefaults(this.controller, this.leaveReason, 2, 4);
                if (onRejoin != null) {
                    onRejoin.invoke(Boolean.FALSE);
                }
            }
        } else {
            LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl] " + roomId + " rejoin room success");
            if (onRejoin != null) {
                onRejoin.invoke(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
