/*
 * An OnEconomizedListener that declares nothing beyond an empty constructor.
 */
package app.periodic;

import app.velnevan.MediaVelnevanWatchDog.OnEconomizedListener;

public final class VelnevanListener implements OnEconomizedListener {
    public VelnevanListener() {
    }
}
