/*
 * Receives preload callbacks for one game package and mirrors them into MatchGameRoomController.
 * Each callback replaces the matchCache entry for the callback's id with a PkgDownloadItem, then
 * publishes a new PreloadState wrapping that same cache on the match status flow. The pending and
 * third-game id sets are keyed by the listener's own pkgId, not by the callback id. On success,
 * the match also starts when the controller's current game is this package.
 */
package app.game.match;

import app.log.LogUtil;

import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition;

import tech.renlefen.mgp.core.ISudListenerPreloadMGPkg;
import tech.renlefen.mgp.core.PkgDownloadStatus;

public final class PreloadListener implements ISudListenerPreloadMGPkg {

    public final long pkgId;

    public PreloadListener(long pkgId) {
        this.pkgId = pkgId;
    }

    @Override
    public void onPreloadFailure(long id, int errorCode, String errorMessage) {
        MatchGameRoomController.pendingGameIds.remove(pkgId);

        // A state and progress of -1 mark the failure for readers of the cache.
        MatchGameRoomController.matchCache.put(id, new PkgDownloadItem(-1, -1));
        MatchGameRoomController.INSTANCE.getMatchStatusFlow().setValue(new PreloadState(MatchGameRoomController.matchCache));

        StringBuilder builder = new StringBuilder("onPreloadFailure po ");
        builder.append(id).append(" p1 ").append(errorCode).append(" p2 ").append(errorMessage);
        LogUtil.logError("MatchGameRoomController", builder.toString());
    }

    @Override
    public void onPreloadStatus(long id, long loaded, long total, PkgDownloadStatus status) {
        StringBuilder sb = new StringBuilder("onPreloadStatus po ");
        sb.append(id).append(" p1 ").append(loaded).append(" p2 ").append(total).append(" p3 ").append(status);
        LogUtil.info("MatchGameRoomController", sb.toString());

        // Example: 512 of 2048 bytes gives 25; a zero total gives 0.
        // A null status gives -1.
        MatchGameRoomController.matchCache.put(id, new PkgDownloadItem(status != null ? status.ordinal() : -1, total > 0 ? (int) (((float) loaded / total) * 100.0) : 0));
        MatchGameRoomController.INSTANCE.getMatchStatusFlow().setValue(new PreloadState(MatchGameRoomController.matchCache));
    }

    @Override
    public void onPreloadSuccess(long id) {
        MatchGameRoomController.thirdGameIds.add(pkgId);
        MatchGameRoomController.pendingGameIds.remove(pkgId);

        // Completion is stored as the COMPLETED ordinal with progress 100, the same encoding that
        // onPreloadStatus uses for status values.
        MatchGameRoomController.matchCache.put(id, new PkgDownloadItem(PkgDownloadStatus.PKG_DOWNLOAD_COMPLETED.ordinal(), 100));
        MatchGameRoomController.INSTANCE.getMatchStatusFlow().setValue(new PreloadState(MatchGameRoomController.matchCache));

        final MatchGameContext matchState = MatchGameRoomController.matchState;
        MultipleUserGameSimpleDefinition gameInfo = matchState.gameInfo;
        // The match starts only if a game is selected and its third game id equals this package;
        // otherwise the success only updates the sets and the cache.
        if (gameInfo != null && gameInfo.getThirdGameId() == pkgId) {
            MatchGameRoomController.startMatch(gameInfo, matchState.modeType);
        }
        LogUtil.info("MatchGameRoomController", "onPreloadSuccess po " + id);
    }
}
