/*
 * Takes SudFSMMGListener callbacks and forwards each one, with the same arguments, to every
 * listener held in the public registry field. Each hook is a single loop that casts
 * registry.listeners to ArrayList<SudFSMMGListener> and calls the same-named method on each
 * element in list order, returning nothing of its own. The registry is the only state, and it is
 * shared: code that registers or removes listeners writes to the same list these loops read. A
 * listener must already be in the list when a callback fires to receive it, and the list must not
 * be changed structurally while a loop is running.
 */
package app.game.mg;

import com.telvilia.utils.component.EventListenerOwner;

import java.util.ArrayList;

import app.listener.ListenerRegistry;
import tech.renlefen.mgp.LorraDorWrapper.decorator.SudFSMMGListener;
import tech.renlefen.mgp.LorraDorWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.core.ISudFSMStateHandle;

/**
 * MG 事件分发器。
 * 实现 SudFSMMGListener，把 SDK 回调扇出到所有已注册的监听器。
 */
public final class MgListenerDispatcher
        implements SudFSMMGListener, EventListenerOwner {

    /** 内部监听器列表 */
    public final ListenerRegistry registry = new ListenerRegistry();

    // ── 47 个 hook ──────────────────────────────────────────────────────────

    @Override
    public void onExpireCode(ISudFSMStateHandle state, String jsonParam) {
        // Listeners are called one after another on the calling thread. With an empty list the
        // hook does nothing. A listener that throws ends the loop, so the listeners after it miss
        // the event and the exception propagates back to whoever invoked the hook.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onExpireCode(state, jsonParam);
    }

    @Override
    public void onGameDestroyed() {
        // Adding or removing a listener while this loop runs, including from inside a listener's
        // own handler, makes the ArrayList iterator throw ConcurrentModificationException. A
        // listener therefore cannot unregister itself directly while handling this or any other
        // hook.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameDestroyed();
    }

    @Override
    public void onGameLoadingProgress(int progress, int total_loading_time, int is_core_mb_load_finished) {
        // The three ints are passed through unchanged and unchecked. For example, progress 40,
        // total_loading_time 3000 and is_core_mb_load_finished 0 reach each listener as exactly
        // those values, so any range handling has to live in the listeners.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameLoadingProgress(progress, total_loading_time, is_core_mb_load_finished);
    }

    @Override
    public void onGameLog(String params) {
        // Order example: with listeners [A, B] registered in that order, onGameLog("x") runs
        // A.onGameLog("x") to completion and then B.onGameLog("x"), because ArrayList iteration
        // follows index order.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameLog(params);
    }

    @Override
    public void onGameMGCommonAPPCommonSelfXResp(ISudFSMStateHandle state, SudMGPMGState.MGCommonAPPCommonSelfXResp param) {
        // Every listener receives the same param object reference, not a copy. A change one
        // listener makes to its fields is therefore visible to the listeners after it in the list.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonAPPCommonSelfXResp(state, param);
    }

    @Override
    public void onGameMGCommonGameASR(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameASR param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameASR(state, param);
    }

    @Override
    public void onGameMGCommonGameAddAIPlayers(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameAddAIPlayers param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameAddAIPlayers(state, param);
    }

    @Override
    public void onGameMGCommonGameBgMusicState(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameBgMusicState param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameBgMusicState(state, param);
    }

    @Override
    public void onGameMGCommonGameDiscoAction(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameDiscoAction param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameDiscoAction(state, param);
    }

    @Override
    public void onGameMGCommonGameDiscoActionEnd(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameDiscoActionEnd param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameDiscoActionEnd(state, param);
    }

    @Override
    public void onGameMGCommonGameNetworkState(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameNetworkState param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameNetworkState(state, param);
    }

    @Override
    public void onGameMGCommonGameSettle(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameSettle param) {
        // Like every hook here, this one has no result of its own. A listener can keep later
        // listeners from seeing the event only by throwing.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameSettle(state, param);
    }

    @Override
    public void onGameMGCommonGameSound(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameSound param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameSound(state, param);
    }

    @Override
    public void onGameMGCommonGameSoundList(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameSoundList param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameSoundList(state, param);
    }

    @Override
    public void onGameMGCommonGameSoundState(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameSoundState param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameSoundState(state, param);
    }

    @Override
    public void onGameMGCommonGameState(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameState param) {
        // The state handle is shared as well: each listener gets the same ISudFSMStateHandle
        // instance, and the dispatcher adds no coordination between listeners that act on it.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonGameState(state, param);
    }

    @Override
    public void onGameMGCommonKeyWordToHit(ISudFSMStateHandle state, SudMGPMGState.MGCommonKeyWordToHit param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonKeyWordToHit(state, param);
    }

    @Override
    public void onGameMGCommonPublicMessage(ISudFSMStateHandle state, SudMGPMGState.MGCommonPublicMessage param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonPublicMessage(state, param);
    }

    @Override
    public void onGameMGCommonSelfClickCancelJoinBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickCancelJoinBtn param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonSelfClickCancelJoinBtn(state, param);
    }

    @Override
    public void onGameMGCommonSelfClickCancelReadyBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickCancelReadyBtn param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonSelfClickCancelReadyBtn(state, param);
    }

    @Override
    public void onGameMGCommonSelfClickGameSettleAgainBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickGameSettleAgainBtn param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonSelfClickGameSettleAgainBtn(state, param);
    }

    @Override
    public void onGameMGCommonSelfClickGameSettleCloseBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickGameSettleCloseBtn param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonSelfClickGameSettleCloseBtn(state, param);
    }

    @Override
    public void onGameMGCommonSelfClickJoinBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickJoinBtn param) {
        // Repeated calls are not filtered or debounced here. If the hook fires twice for two
        // clicks, every listener sees both calls.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonSelfClickJoinBtn(state, param);
    }

    @Override
    public void onGameMGCommonSelfClickReadyBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickReadyBtn param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonSelfClickReadyBtn(state, param);
    }

    @Override
    public void onGameMGCommonSelfClickShareBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickShareBtn param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonSelfClickShareBtn(state, param);
    }

    @Override
    public void onGameMGCommonSelfClickStartBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickStartBtn param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonSelfClickStartBtn(state, param);
    }

    @Override
    public void onGameMGCommonSelfHeadphone(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfHeadphone param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonSelfHeadphone(state, param);
    }

    @Override
    public void onGameMGCommonSelfMicrophone(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfMicrophone param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameMGCommonSelfMicrophone(state, param);
    }

    @Override
    public void onGameStarted() {
        // A null element in the list would throw NullPointerException at this call and skip the
        // remaining listeners, so the registry must hold only non-null listeners.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGameStarted();
    }

    @Override
    public void onGetGameCfg(ISudFSMStateHandle state, String jsonParam) {
        // jsonParam is handed on as the raw string without being parsed. Each listener that needs
        // its contents parses it itself, once per listener.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGetGameCfg(state, jsonParam);
    }

    @Override
    public void onGetGameViewInfo(ISudFSMStateHandle state, String jsonParam) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onGetGameViewInfo(state, jsonParam);
    }

    @Override
    public void onPlayerMGCommonGameCountdownTime(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonGameCountdownTime param) {
        // The player hooks from here on carry an extra eventName string, also forwarded without
        // inspection. The dispatcher does not route by it, so every listener receives every player
        // event whatever its name.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonGameCountdownTime(state, eventName, param);
    }

    @Override
    public void onPlayerMGCommonPlayerCaptain(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerCaptain param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonPlayerCaptain(state, eventName, param);
    }

    @Override
    public void onPlayerMGCommonPlayerChangeSeat(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerChangeSeat param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonPlayerChangeSeat(state, eventName, param);
    }

    @Override
    public void onPlayerMGCommonPlayerIn(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerIn param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonPlayerIn(state, eventName, param);
    }

    @Override
    public void onPlayerMGCommonPlayerOnline(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerOnline param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonPlayerOnline(state, eventName, param);
    }

    @Override
    public void onPlayerMGCommonPlayerPlaying(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerPlaying param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonPlayerPlaying(state, eventName, param);
    }

    @Override
    public void onPlayerMGCommonPlayerReady(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerReady param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonPlayerReady(state, eventName, param);
    }

    @Override
    public void onPlayerMGCommonSelfClickGamePlayerIcon(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonSelfClickGamePlayerIcon param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonSelfClickGamePlayerIcon(state, eventName, param);
    }

    @Override
    public void onPlayerMGCommonSelfDieStatus(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonSelfDieStatus param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonSelfDieStatus(state, eventName, param);
    }

    @Override
    public void onPlayerMGCommonSelfSelectStatus(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonSelfSelectStatus param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonSelfSelectStatus(state, eventName, param);
    }

    @Override
    public void onPlayerMGCommonSelfTurnStatus(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonSelfTurnStatus param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGCommonSelfTurnStatus(state, eventName, param);
    }

    @Override
    public void onPlayerMGDGErroranswer(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGDGErroranswer param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGDGErroranswer(state, eventName, param);
    }

    @Override
    public void onPlayerMGDGPainting(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGDGPainting param) {
        // The cast to ArrayList<SudFSMMGListener> is unchecked, so element types are checked only
        // as each element is taken out for the call. An element of another type fails at that
        // point, during dispatch, rather than when it was registered.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGDGPainting(state, eventName, param);
    }

    @Override
    public void onPlayerMGDGScore(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGDGScore param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGDGScore(state, eventName, param);
    }

    @Override
    public void onPlayerMGDGSelecting(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGDGSelecting param) {
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGDGSelecting(state, eventName, param);
    }

    @Override
    public void onPlayerMGDGTotalscore(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGDGTotalscore param) {
        // The final hook uses the same shape as the others. Supporting another callback follows
        // the same pattern: override it and loop over registry.listeners, calling the matching
        // method with the arguments unchanged.
        for (SudFSMMGListener l : (ArrayList<SudFSMMGListener>) registry.listeners) l.onPlayerMGDGTotalscore(state, eventName, param);
    }
}
