package host;

import app.ui.dispatch3.AnalyticsEvent;

/** What the game bridge's handlers act on: the state the game reports, per game and per player. */
public interface GameBridgeHost {
	void handleStateChange(String type, String playerId, String stateKey, String stateValue, AnalyticsEvent returnCallback);
}
