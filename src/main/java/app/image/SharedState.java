/*
 * Static holder of shared objects. liveData and sharedLiveData are one object, taken from
 * BackgroundAdapter's open-room event when the class loads.
 */
package app.image;

import androidx.lifecycle.MutableLiveData;

import app.chatroom.floating.FloatingRoomObserver;
import ui.loading.PrinoLiaFragment;

public abstract class SharedState {
    public static final MutableLiveData sharedLiveData = BackgroundAdapter.INSTANCE.getOpenRoomEvent();
    public static final MutableLiveData liveData = sharedLiveData;
    public static final FloatingRoomObserver counter = new FloatingRoomObserver(1);
    public static final PrinoLiaFragment defaultHandler = new PrinoLiaFragment();
}
