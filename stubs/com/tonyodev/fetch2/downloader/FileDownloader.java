// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which is not served here:
// the type of the downloader that fetches a file.
package com.tonyodev.fetch2.downloader;

public interface FileDownloader {
}
