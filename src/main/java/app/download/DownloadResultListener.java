package app.download;

import com.telvilia.appbase.utils.download.DownloadTaskUtils;

import app.fetch.FetchDownload;

/**
 * Download listener that also receives the finished FetchDownload through onDownloadResult.
 */
public abstract class DownloadResultListener implements DownloadTaskUtils.DownloadTaskListener {
    public abstract void onDownloadResult(FetchDownload download);
}
