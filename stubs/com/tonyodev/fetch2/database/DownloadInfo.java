// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which is not served here:
// the stored record of a download, as the app fills it from a Download.
package com.tonyodev.fetch2.database;

import android.net.Uri;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;

import java.io.File;
import java.util.Map;

/**
 * A mutable download record behind the Download interface; paths start empty, total at -1 and the
 * error at NONE.
 */
public class DownloadInfo implements Download {
    public int id;
    private String namespace = "";
    private String url = "";
    private String file = "";
    public int group;
    public Object priority;
    public Map<String, String> headers;
    public long downloaded;
    public long total = -1L;
    public int status;
    public Object networkType;
    private Error error = Error.NONE;
    public long created;
    public String tag;
    public Object enqueueAction;
    public long identifier;
    public boolean downloadOnEnqueue = true;
    public Object extras;
    public int autoRetryMaxAttempts;
    public int autoRetryAttempts;

    public String getNamespace() { return namespace; }
    public void setNamespace(String namespace) { this.namespace = namespace; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public Error getError() { return error; }
    public void setError(Error error) { this.error = error; }

    @Override public int getId() { return id; }
    @Override public Uri getFileUri() { return Uri.fromFile(new File(file)); }
    @Override public int getGroup() { return group; }
    @Override public int getStatus() { return status; }
    /**
     * Gives -1 while total is unknown, 100 once bytes arrived with total 0, and otherwise a capped
     * percent: 50 of 200 bytes gives 25.
     */
    @Override public int getProgress() {
        if (total <= 0L) return downloaded > 0L && total == 0L ? 100 : -1;
        return (int) Math.min(100L, downloaded * 100L / total);
    }
    @Override public Object getNetworkType() { return networkType; }
    @Override public Map<String, String> C() { return headers; }
    @Override public Object c() { return extras; }
    @Override public Object getPriority() { return priority; }
    @Override public long getDownloaded() { return downloaded; }
    @Override public long getTotal() { return total; }
    @Override public long getCreated() { return created; }
    @Override public String getTag() { return tag; }
    @Override public Object getEnqueueAction() { return enqueueAction; }
    @Override public long getIdentifier() { return identifier; }
    @Override public boolean getDownloadOnEnqueue() { return downloadOnEnqueue; }
    @Override public int getAutoRetryMaxAttempts() { return autoRetryMaxAttempts; }
    @Override public int getAutoRetryAttempts() { return autoRetryAttempts; }
}
