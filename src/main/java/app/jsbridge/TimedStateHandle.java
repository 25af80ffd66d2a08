package app.jsbridge;

import app.ui.dispatch3.AnalyticsEvent;

import flags.FlagRecord;

import tech.renlefen.mgp.core.ISudFSMStateHandle;

/**
 * Passes the game's answer to a bridge request on to JS, after recording when the request ended
 * in its record.
 */
public final class TimedStateHandle implements ISudFSMStateHandle {
	public final GameSession session;
	public final AnalyticsEvent returnCallback;
	public final FlagRecord record;

	public TimedStateHandle(GameSession session, AnalyticsEvent returnCallback, FlagRecord record) {
		this.session = session;
		this.returnCallback = returnCallback;
		this.record = record;
	}

	private void finish() {
		record.endTime = System.currentTimeMillis();
		record.duration = record.endTime - record.startTime;
		GameSession.trackRequest(session, record);
	}

	@Override
	public void success(String dataJson) {
		finish();
		returnCallback.success(dataJson);
	}

	@Override
	public void failure(String dataJson) {
		finish();
		returnCallback.failure(dataJson);
	}
}
