package bridge;

import app.ui.dispatch3.AnalyticsEvent;

/**
 * Handles one message a game page sends to the app: its type, the player, the state name and its
 * JSON value; the answer goes back through returnCallback's success or failure.
 */
public interface JsBridgeHandler {
    void handle(String type, String playerId, String state, String stateValue, AnalyticsEvent returnCallback);
}
