/*
 * Abstract DownloadTaskListener that adds one callback, onDownloadResult, taking a fetch2
 * Download, for subclasses to implement.
 */
package app.download;

import com.telvilia.appbase.utils.download.DownloadTaskUtils;

import com.tonyodev.fetch2.Download;

public abstract class DownloadResultListener implements DownloadTaskUtils.DownloadTaskListener {
    public abstract void onDownloadResult(Download download);
}
