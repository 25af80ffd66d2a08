package app.periodic;

import com.telvilia.chatroom.manager.controller.media.velnevan.MediaVelnevanWatchDog.OnEconomizedListener;

/**
 * Adds nothing beyond the listener interface's own defaults.
 */
public final class VelnevanListener implements OnEconomizedListener {
    public VelnevanListener() {
    }
}
