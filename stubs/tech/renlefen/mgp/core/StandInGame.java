// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here: a loaded game (see
// LorraDor.loadMG), which draws nothing into its plain view. Its load makes the calls a game makes:
// it asks the app for its view info and then its config, each through a state handle the app answers,
// reports its loading progress, starts, and reports its state (mg_common_game_state: idle). An answer
// that fails (or a view of no size) stops the load, reported as a loading error. destroyMG ends it.
// The join and ready buttons the config marks as the app's own (custom) show in its view as plain
// buttons; a tap is reported to the app as the game reports it (mg_common_self_click_join_btn, ..._ready_btn).
package tech.renlefen.mgp.core;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.json.JSONObject;

final class StandInGame implements ISudFSTAPP {
    static final int STAGE_LOADING = 1;
    static final int STAGE_LOADED = 3;
    static final int ERR_LOAD = -1;

    private final FrameLayout view;
    private final long mgId;
    private ISudFSMMG fsmMG;

    StandInGame(Activity activity, long mgId, ISudFSMMG fsmMG) {
        this.view = new FrameLayout(activity);
        this.mgId = mgId;
        this.fsmMG = fsmMG;
    }

    @Override
    public FrameLayout getGameView() {
        return view;
    }

    @Override
    public boolean destroyMG() {
        ISudFSMMG listener = fsmMG;
        if (listener == null) {
            return false;
        }
        fsmMG = null;
        view.removeAllViews();
        listener.onGameDestroyed();
        return true;
    }

    /** A handle whose success goes on to [next] (with the answer) and whose failure stops the load. */
    private ISudFSMStateHandle step(String what, Next next) {
        return new ISudFSMStateHandle() {
            @Override
            public void success(String dataJson) {
                if (fsmMG != null) {
                    next.run(dataJson);
                }
            }

            @Override
            public void failure(String dataJson) {
                fail(what + " failed: " + dataJson);
            }
        };
    }

    private interface Next {
        void run(String answer);
    }

    private void fail(String why) {
        if (fsmMG != null) {
            fsmMG.onGameLog("game " + mgId + ": " + why);
            fsmMG.onGameLoadingProgress(STAGE_LOADING, ERR_LOAD, 0);
        }
    }

    void load() {
        if (fsmMG == null) {
            return;
        }
        fsmMG.onGameLog("game " + mgId + ": loading");
        fsmMG.onGameLoadingProgress(STAGE_LOADING, 0, 0);
        fsmMG.onGetGameViewInfo(step("view info", this::onViewInfo), "{}");
    }

    private void onViewInfo(String answer) {
        JSONObject info = parse(answer);
        JSONObject size = info == null ? null : info.optJSONObject("view_size");
        if (info == null || info.optInt("ret_code", -1) != 0 || size == null
                || size.optInt("width") <= 0 || size.optInt("height") <= 0) {
            fail("view info " + answer);
            return;
        }
        fsmMG.onGameLoadingProgress(STAGE_LOADING, 0, 50);
        fsmMG.onGetGameCfg(step("config", this::onConfig), "{}");
    }

    private void onConfig(String answer) {
        if (parse(answer) == null) {
            fail("config " + answer);
            return;
        }
        JSONObject ui = parse(answer).optJSONObject("ui");
        LinearLayout buttons = new LinearLayout(view.getContext());
        button(buttons, ui, "join_btn", "Join", "mg_common_self_click_join_btn");
        button(buttons, ui, "ready_btn", "Ready", "mg_common_self_click_ready_btn");
        view.addView(buttons);
        fsmMG.onGameLoadingProgress(STAGE_LOADED, 0, 100);
        fsmMG.onGameStarted();
        fsmMG.onGameStateChange(step("game state", a -> { }), "mg_common_game_state", "{\"gameState\":0}");
    }

    /** A button of the game's lobby that the app handles itself (custom in [ui]): a tap tells the app [state]. */
    private void button(LinearLayout parent, JSONObject ui, String name, String label, String state) {
        JSONObject item = ui == null ? null : ui.optJSONObject(name);
        if (item == null || !item.optBoolean("custom") || item.optBoolean("hide")) {
            return;
        }
        Button button = new Button(view.getContext());
        button.setText(label);
        button.setOnClickListener(v -> {
            if (fsmMG != null) {
                fsmMG.onGameStateChange(step(state, a -> { }), state, "{}");
            }
        });
        parent.addView(button);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
