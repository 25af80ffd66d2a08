package gameview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import app.music.ClickDispatcher;
import app.ui.dispatch3.AnalyticsEvent;
import com.telvilia.vgo.R;

/**
 * The cover shown over a game while it loads: the loading picture and the progress text. State 3
 * is loading.
 */
public final class GamePackage {
	public final View view;
	public final TextView progressText;
	/** The share of the overall progress already done before the game's own loading. */
	public int progress;
	public int state;
	public String loadingPic;
	/** Told about taps on the cover (a retry after a failed load). */
	public Object listener;
	/** The holder of the game's GameProxy (as GameSession.gameHolder), which a retry restarts. */
	public AnalyticsEvent proxy;
	/** The retry button, hidden until a load fails; a tap runs ClickDispatcher's retry. */
	public final TextView retryView;

	public GamePackage(Context context) {
		FrameLayout layout = new FrameLayout(context);
		progressText = new TextView(context);
		layout.addView(progressText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		retryView = new TextView(context);
		retryView.setText(R.string.retry);
		retryView.setVisibility(View.INVISIBLE);
		retryView.setOnClickListener(new ClickDispatcher(28, this));
		layout.addView(retryView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
		view = layout;
	}

	public void setLoadingPic(String url) {
		loadingPic = url;
	}

	/** Sets the cover's state; info is the text to show, if any. */
	public void setState(int state, String info) {
		this.state = state;
		if (info != null) {
			progressText.setText(info);
		}
	}

	/** Shows progress done of total, after base of max is already done; delayMs is the animation time. */
	public void updateProgress(int base, int max, int done, long delayMs) {
		int total = base + (max - base) * done / 100;
		progressText.setText(total + "%");
	}
}
