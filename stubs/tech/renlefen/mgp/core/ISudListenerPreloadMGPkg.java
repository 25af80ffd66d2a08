// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the listener of a game package preload.
package tech.renlefen.mgp.core;

public interface ISudListenerPreloadMGPkg {
    void onPreloadSuccess(long mgId);

    void onPreloadFailure(long mgId, int errorCode, String errorMessage);

    void onPreloadStatus(long mgId, long downloadedSize, long totalSize, PkgDownloadStatus status);
}
