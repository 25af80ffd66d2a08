/*
 * Deferred action that, when invoked, launches a JoinRoomTask in the controller's coroutine scope
 * with the join arguments captured at construction, and then returns Unit. Nothing runs at
 * construction time; the work starts only in invoke.
 */
package app.chatroom;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import coroutines.CoroutineLauncher;

public final class LaunchRoomCoroutineAction implements Function0 {
    public final EnterRoomControllerImpl owner;
    public final boolean isRejoin;
    public final String roomId;
    public final Function2 callback;
    public final String tag;
    public final String title;
    public final Integer mode;
    public final String label;
    public final Integer source;

    /**
     * The third argument, inRoomId, is stored in roomId, while the fifth, named roomId, is stored
     * in tag, so take care with argument order at call sites.
     */
    public LaunchRoomCoroutineAction(EnterRoomControllerImpl controller, boolean isRejoin, String inRoomId, Function2 callback, String roomId, String inTitle, Integer inMode, String inLabel, Integer inSource) {
        this.owner = controller;
        this.isRejoin = isRejoin;
        this.roomId = inRoomId;
        this.callback = callback;
        this.tag = roomId;
        this.title = inTitle;
        this.mode = inMode;
        this.label = inLabel;
        this.source = inSource;
    }

    @Override
    public final Object invoke() {
        EnterRoomControllerImpl controller = this.owner;
        CoroutineScope scope = controller.scope;
        Function2 callback = this.callback;
        String bag = this.label;
        Integer delaySeconds = this.source;
        boolean rejoin = this.isRejoin;
        String roomId = this.roomId;
        String tagValue = this.tag;
        String titleValue = this.title;
        Integer modeValue = this.mode;
        // JoinRoomTask takes its arguments in a different order than this constructor: rejoin,
        // roomId, controller, callback, title, tag, mode, label, source.
        JoinRoomTask block = new JoinRoomTask(rejoin, roomId, controller, callback, titleValue, tagValue, modeValue, bag, delaySeconds);
        CoroutineLauncher.launch( scope,  null,  null, block, 3);
        return Unit.INSTANCE;
    }
}
