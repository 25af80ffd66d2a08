// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the game state models of its app wrapper, as the game's JSON fills them.
package tech.renlefen.mgp.LorraDorWrapper.state;

public final class SudMGPMGState {
    private SudMGPMGState() {
    }

    public static class MGCommonAPPCommonSelfXResp {
    }

    public static class MGCommonGameASR {
    }

    public static class MGCommonGameAddAIPlayers {
    }

    public static class MGCommonGameBgMusicState {
    }

    public static class MGCommonGameCountdownTime {
    }

    public static class MGCommonGameDiscoAction {
    }

    public static class MGCommonGameDiscoActionEnd {
    }

    public static class MGCommonGameNetworkState {
    }

    public static class MGCommonGameSettle {
    }

    public static class MGCommonGameSound {
    }

    public static class MGCommonGameSoundList {
    }

    public static class MGCommonGameSoundState {
    }

    /** mg_common_game_state: the game's state (0 idle, 1 loading, 2 playing). */
    public static class MGCommonGameState {
        public int gameState;
    }

    public static class MGCommonKeyWordToHit {
    }

    public static class MGCommonPlayerCaptain {
    }

    public static class MGCommonPlayerChangeSeat {
    }

    public static class MGCommonPlayerIn {
    }

    public static class MGCommonPlayerOnline {
    }

    public static class MGCommonPlayerPlaying {
    }

    public static class MGCommonPlayerReady {
    }

    public static class MGCommonPublicMessage {
    }

    public static class MGCommonSelfClickCancelJoinBtn {
    }

    public static class MGCommonSelfClickCancelReadyBtn {
    }

    public static class MGCommonSelfClickGamePlayerIcon {
    }

    public static class MGCommonSelfClickGameSettleAgainBtn {
    }

    public static class MGCommonSelfClickGameSettleCloseBtn {
    }

    public static class MGCommonSelfClickJoinBtn {
    }

    public static class MGCommonSelfClickReadyBtn {
    }

    public static class MGCommonSelfClickShareBtn {
    }

    public static class MGCommonSelfClickStartBtn {
    }

    public static class MGCommonSelfDieStatus {
    }

    public static class MGCommonSelfHeadphone {
    }

    public static class MGCommonSelfMicrophone {
    }

    public static class MGCommonSelfSelectStatus {
    }

    public static class MGCommonSelfTurnStatus {
    }

    public static class MGDGErroranswer {
    }

    public static class MGDGPainting {
    }

    public static class MGDGScore {
    }

    public static class MGDGSelecting {
    }

    public static class MGDGTotalscore {
    }
}
