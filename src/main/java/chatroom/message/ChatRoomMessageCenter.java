/*
 * Creates process-wide chat room singletons when the class is first loaded. The static block
 * registers a CytaDorControllerImpl on registry for notify type 51 and a RoomNotifyDispatcher for
 * type 6. Because it runs at class initialization, these listeners exist before any code reads the
 * fields.
 */
package chatroom.message;

import chatroom.im.ChatRoomJoinController;
import chatroom.notify.RoomNotifyDispatcher;
import cytador.CytaDorControllerImpl;
import im.notify.ImNotifyControllerImpl;
import app.chatroom.text.RoomTextChatImpl;

public abstract class ChatRoomMessageCenter {
    public static final ChatRoomJoinController joinController = new ChatRoomJoinController();
    public static final RoomTextChatImpl roomTextChat = new RoomTextChatImpl();
    public static final ImNotifyControllerImpl registry = new ImNotifyControllerImpl(0);
    public static final CytaDorControllerImpl funEvents;

    static {
        CytaDorControllerImpl cytaDorControllerImpl = new CytaDorControllerImpl();
        registry.addTypeNotifyListener(51, cytaDorControllerImpl);
        // funEvents is the same instance registered for type 51.
        funEvents = cytaDorControllerImpl;
        registry.addTypeNotifyListener(6, new RoomNotifyDispatcher(0));
    }
}
