// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the game-to-app helper of its app wrapper: the ISudFSMMG a game is loaded with, which forwards the
// game's calls to one listener, the game states read into their models (mg_common_game_state, the taps
// on the join and ready buttons). A state
// it has no hook for, or a call while no listener is set, is answered with an empty success.
package tech.renlefen.mgp.LorraDorWrapper.decorator;

import tech.renlefen.mgp.LorraDorWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.LorraDorWrapper.utils.SudJsonUtils;
import tech.renlefen.mgp.core.ISudFSMMG;
import tech.renlefen.mgp.core.ISudFSMStateHandle;

public class SudFSMMGDecorator implements ISudFSMMG {
    public static final String MG_COMMON_GAME_STATE = "mg_common_game_state";
    public static final String MG_COMMON_SELF_CLICK_JOIN_BTN = "mg_common_self_click_join_btn";
    public static final String MG_COMMON_SELF_CLICK_READY_BTN = "mg_common_self_click_ready_btn";

    private SudFSMMGListener listener;

    public void setSudFSMMGListener(SudFSMMGListener listener) {
        this.listener = listener;
    }

    public void destroyMG() {
        listener = null;
    }

    @Override
    public void onGameLog(String str) {
        if (listener != null) listener.onGameLog(str);
    }

    @Override
    public void onGameLoadingProgress(int stage, int retCode, int progress) {
        if (listener != null) listener.onGameLoadingProgress(stage, retCode, progress);
    }

    @Override
    public void onGameStarted() {
        if (listener != null) listener.onGameStarted();
    }

    @Override
    public void onGameDestroyed() {
        if (listener != null) listener.onGameDestroyed();
    }

    @Override
    public void onExpireCode(ISudFSMStateHandle handle, String dataJson) {
        if (listener != null) listener.onExpireCode(handle, dataJson); else handle.success("{}");
    }

    @Override
    public void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson) {
        if (listener != null) listener.onGetGameViewInfo(handle, dataJson); else handle.success("{}");
    }

    @Override
    public void onGetGameCfg(ISudFSMStateHandle handle, String dataJson) {
        if (listener != null) listener.onGetGameCfg(handle, dataJson); else handle.success("{}");
    }

    @Override
    public void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson) {
        if (listener != null && MG_COMMON_GAME_STATE.equals(state)) {
            listener.onGameMGCommonGameState(handle, SudJsonUtils.fromJson(dataJson, SudMGPMGState.MGCommonGameState.class));
        } else if (listener != null && MG_COMMON_SELF_CLICK_JOIN_BTN.equals(state)) {
            listener.onGameMGCommonSelfClickJoinBtn(handle, SudJsonUtils.fromJson(dataJson, SudMGPMGState.MGCommonSelfClickJoinBtn.class));
        } else if (listener != null && MG_COMMON_SELF_CLICK_READY_BTN.equals(state)) {
            listener.onGameMGCommonSelfClickReadyBtn(handle, SudJsonUtils.fromJson(dataJson, SudMGPMGState.MGCommonSelfClickReadyBtn.class));
        } else {
            handle.success("{}");
        }
    }

    @Override
    public void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson) {
        handle.success("{}");
    }
}
