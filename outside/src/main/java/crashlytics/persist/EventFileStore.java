/*
 * Persists Crashlytics events as UTF-8 files in per-session directories and lists report and
 * session files. persistEvent serializes an event, writes it under a counter-numbered name, and
 * then trims the session's event files down to the configured limit. The static readFile and
 * writeFile helpers do the raw UTF-8 I/O, and the directory layout comes from the shared
 * AppContextHolder.
 */
package crashlytics.persist;

import android.util.Log;

import app.io.FileComparator;
import logging.ErrorLogger;

import com.google.firebase.crashlytics.internal.common.i_2;

import crashlytics.core.CrashlyticsEvent;
import crashlytics.core.CrashlyticsSettings;

import settings.SessionSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventFileStore {
    public static final int MAX_EVENT_FILES_IN_STORAGE = 15;
    /** Length of the ordered part of an event file name: "event" and its 10-digit counter. */
    public static final int EVENT_NAME_LENGTH = "event".length() + 10;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final com.google.firebase.crashlytics.internal.model.serialization.b_2 EVENT_SERIALIZER = new com.google.firebase.crashlytics.internal.model.serialization.b_2();
    public static final FileComparator FILE_COMPARATOR = new FileComparator(1);
    /**
     * Concurrent persistEvent calls share this counter, and getAndIncrement gives each call a
     * distinct number, starting from 0 for each store instance.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final AppContextHolder fileStore;
    public final i_2 logger;
    public final CrashlyticsSettings config;

    public static final RoomSwitchRequest FILE_FILTER = new RoomSwitchRequest(0);

    public EventFileStore(AppContextHolder fileStore, CrashlyticsSettings crashlyticsSettings, i_2 crashlyticsController) {
        this.fileStore = fileStore;
        this.config = crashlyticsSettings;
        this.logger = crashlyticsController;
    }

    /**
     * The boolean result of delete is ignored, so a file that cannot be removed is left in place
     * without notice.
     */
    public static void deleteFiles(List<File> list) {
        for (File file : list) {
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            // Copies 8192-byte chunks until read reports the end of the stream; an empty file
            // yields an empty string.
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    return new String(byteArrayOutputStream.toByteArray(), UTF_8);
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        }
    }

    public static void writeFile(File file, String str) throws IOException {
        // FileOutputStream truncates an existing file, so the string replaces any earlier content,
        // and try-with-resources closes and flushes the writer.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            outputStreamWriter.write(str);
        }
    }

    public final ArrayList listAllFiles() {
        ArrayList arrayList = new ArrayList();
        AppContextHolder fileStore = this.fileStore;
        arrayList.addAll(AppContextHolder.safeArrayToList(((File) fileStore.priorityReportsDir).listFiles()));
        arrayList.addAll(AppContextHolder.safeArrayToList(((File) fileStore.nativeReportsDir).listFiles()));
        // Priority and native reports are merged and sorted together, while regular reports are
        // sorted on their own and appended, so they always follow both other kinds whatever the
        // comparator order.
        FileComparator fileComparator = FILE_COMPARATOR;
        Collections.sort(arrayList, fileComparator);
        List reportFiles = AppContextHolder.safeArrayToList(((File) fileStore.reportsDir).listFiles());
        Collections.sort(reportFiles, fileComparator);
        arrayList.addAll(reportFiles);
        return arrayList;
    }

    public final NavigableSet listSessionsDescending() {
        // The TreeSet drops duplicate names and orders them by string comparison, and the
        // descending view turns names a, b, c into c, b, a.
        return new TreeSet(AppContextHolder.safeArrayToList(((File) this.fileStore.sessionsDir).list())).descendingSet();
    }

    public final void persistEvent(CrashlyticsEvent crashlyticsEvent, String sessionId, boolean addSuffix) {
        // These settings are read before the write, and their maxEventCount caps how many matching
        // event files stay in the session directory.
        SessionSettings sessionSettings = this.config.getSettings().sessionData;
        EVENT_SERIALIZER.getClass();
        String serialized = com.google.firebase.crashlytics.internal.model.serialization.b_2.a.h(crashlyticsEvent);
        // Zero-padding to ten digits keeps string order equal to numeric order for non-negative
        // counters: counter 7 gives event0000000007, or event0000000007_ when addSuffix is set.
        int andIncrement = this.eventCounter.getAndIncrement();
        String fileName = ErrorLogger.concat("event", String.format(Locale.US, "%010d", andIncrement), addSuffix ? "_" : "").toString();
        try {
            writeFile(this.fileStore.getSessionFile(sessionId, fileName), serialized);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        RoomSwitchRequest roomSwitchRequest = new RoomSwitchRequest(1);
        AppContextHolder appContextHolder = this.fileStore;
        appContextHolder.getClass();
        File file = new File((File) appContextHolder.sessionsDir, sessionId);
        file.mkdirs();
        List<File> eventFiles = AppContextHolder.safeArrayToList(file.listFiles(roomSwitchRequest));
        Collections.sort(eventFiles, new FileComparator(2));
        // Delete files past the session's event limit.
        int size = eventFiles.size();
        // Files are removed from the front of the sorted list. With 10 matches and a maxEventCount
        // of 8, the first two are deleted and the loop returns at the third.
        for (File file2 : eventFiles) {
            if (size <= sessionSettings.maxEventCount) {
                return;
            }
            File file3 = file2;
            AppContextHolder.recursiveDelete(file3);
            size--;
        }
    }
}
