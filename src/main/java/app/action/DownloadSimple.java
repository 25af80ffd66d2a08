/*
 * Value pair of a download id and its progress. Equality, hash and text form all use both fields.
 */
package app.action;

import logging.ErrorLogger;



public final class DownloadSimple {
    public final int id;
    public final int progress;

    public DownloadSimple(int i10, int i11) {
        this.id = i10;
        this.progress = i11;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadSimple)) {
            return false;
        }
        DownloadSimple downloadSimple = (DownloadSimple) obj;

        // Two objects are equal only when both the id and the progress match.
        if (this.id != downloadSimple.id) {
            return false;
        }
        if (this.progress != downloadSimple.progress) {
            return false;
        }
        return true;

    }

    public final int hashCode() {
        // For example, id 2 and progress 5 give 2 * 31 + 5 = 67. Equal objects give equal hashes
        // because both fields feed in.
        return id * 31
                + progress;
    }

    public final String toString() {
        StringBuilder r10 = new StringBuilder("DownloadSimple(id=");
        r10.append(this.id);
        r10.append(", progress=");
        return ErrorLogger.appendAndBuild(r10, progress,
                ")");
    }
}
