// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the game listener of its app wrapper. The state hooks answer the game with an empty success by
// default; the game's start, end, code expiry, view and config requests are the app's to answer.
package tech.renlefen.mgp.LorraDorWrapper.decorator;

import tech.renlefen.mgp.LorraDorWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.core.ISudFSMStateHandle;

/**
 * Each defaulted hook answers its handle with an empty JSON object, and skips that answer when the
 * handle is null. The player hooks also receive the event name, which the defaults ignore.
 * SudFSMMGDecorator calls the five abstract methods, the loading and log hooks, and only three of
 * the state hooks: game state, join button and ready button, passing the models it parsed from the
 * game's JSON. It never calls the other hooks.
 */
public interface SudFSMMGListener {
    void onExpireCode(ISudFSMStateHandle state, String jsonParam);

    void onGameDestroyed();

    default void onGameLoadingProgress(int progress, int total_loading_time, int is_core_mb_load_finished) {
    }

    default void onGameLog(String params) {
    }

    default void onGameMGCommonAPPCommonSelfXResp(ISudFSMStateHandle state, SudMGPMGState.MGCommonAPPCommonSelfXResp param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameASR(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameASR param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameAddAIPlayers(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameAddAIPlayers param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameBgMusicState(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameBgMusicState param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameDiscoAction(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameDiscoAction param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameDiscoActionEnd(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameDiscoActionEnd param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameNetworkState(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameNetworkState param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameSettle(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameSettle param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameSound(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameSound param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameSoundList(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameSoundList param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameSoundState(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameSoundState param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonGameState(ISudFSMStateHandle state, SudMGPMGState.MGCommonGameState param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonKeyWordToHit(ISudFSMStateHandle state, SudMGPMGState.MGCommonKeyWordToHit param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonPublicMessage(ISudFSMStateHandle state, SudMGPMGState.MGCommonPublicMessage param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonSelfClickCancelJoinBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickCancelJoinBtn param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonSelfClickCancelReadyBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickCancelReadyBtn param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonSelfClickGameSettleAgainBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickGameSettleAgainBtn param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonSelfClickGameSettleCloseBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickGameSettleCloseBtn param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonSelfClickJoinBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickJoinBtn param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonSelfClickReadyBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickReadyBtn param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonSelfClickShareBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickShareBtn param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonSelfClickStartBtn(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfClickStartBtn param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonSelfHeadphone(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfHeadphone param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onGameMGCommonSelfMicrophone(ISudFSMStateHandle state, SudMGPMGState.MGCommonSelfMicrophone param) {
        if (state != null) {
            state.success("{}");
        }
    }

    void onGameStarted();

    void onGetGameCfg(ISudFSMStateHandle state, String jsonParam);

    void onGetGameViewInfo(ISudFSMStateHandle state, String jsonParam);

    default void onPlayerMGCommonGameCountdownTime(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonGameCountdownTime param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGCommonPlayerCaptain(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerCaptain param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGCommonPlayerChangeSeat(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerChangeSeat param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGCommonPlayerIn(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerIn param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGCommonPlayerOnline(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerOnline param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGCommonPlayerPlaying(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerPlaying param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGCommonPlayerReady(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonPlayerReady param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGCommonSelfClickGamePlayerIcon(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonSelfClickGamePlayerIcon param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGCommonSelfDieStatus(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonSelfDieStatus param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGCommonSelfSelectStatus(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonSelfSelectStatus param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGCommonSelfTurnStatus(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGCommonSelfTurnStatus param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGDGErroranswer(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGDGErroranswer param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGDGPainting(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGDGPainting param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGDGScore(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGDGScore param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGDGSelecting(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGDGSelecting param) {
        if (state != null) {
            state.success("{}");
        }
    }

    default void onPlayerMGDGTotalscore(ISudFSMStateHandle state, String eventName, SudMGPMGState.MGDGTotalscore param) {
        if (state != null) {
            state.success("{}");
        }
    }
}
