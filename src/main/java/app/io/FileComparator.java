package app.io;

import java.io.File;
import java.util.Comparator;

import crashlytics.persist.EventFileStore;

/**
 * Orders crash report files. Kind 1: by name, newest session id first (report names begin with
 * the session id). Kind 2: event files by their ordered part ("event" and the 10-digit counter),
 * oldest first, whatever suffix follows.
 */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(File first, File second) {
        if (this.kind == 1) {
            return second.getName().compareTo(first.getName());
        }
        String firstName = first.getName().substring(0, EventFileStore.EVENT_NAME_LENGTH);
        String secondName = second.getName().substring(0, EventFileStore.EVENT_NAME_LENGTH);
        return firstName.compareTo(secondName);
    }
}
