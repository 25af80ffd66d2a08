// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which is not served here:
// the stored record of a download, as the app fills it from a Download.
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Error;

import java.util.Map;

public class DownloadInfo {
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
}
