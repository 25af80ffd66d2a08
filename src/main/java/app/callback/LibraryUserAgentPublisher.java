/*
 * Formats a set of LibraryVersion entries once, at construction, into a space-separated
 * name/version user-agent string. Each getUserAgent call returns that string, and when the
 * dispatcher's target set is non-empty it also appends the dispatcher's listeners, formatted the
 * same way.
 */
package app.callback;

import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryUserAgentPublisher implements UserAgentPublisher {
    public final CallbackDispatcher registry;
    public final String userAgent;

    public LibraryUserAgentPublisher(Set libraryVersions, CallbackDispatcher registry2) {
        this.userAgent = buildUserAgentString(libraryVersions);
        this.registry = registry2;
    }

    /**
     * Every element must be a LibraryVersion or the cast throws; e.g. {a/1, b/2} yields "a/1 b/2"
     * with no trailing space, and an empty set yields an empty string.
     */
    public static String buildUserAgentString(Set libraryVersions) {
        StringBuilder agent = new StringBuilder();
        Iterator iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) iterator.next();
            agent.append(libraryVersion.libraryName);
            agent.append('/');
            agent.append(libraryVersion.version);
            if (iterator.hasNext()) {
                agent.append(' ');
            }
        }
        return agent.toString();
    }

    @Override
    public final String getUserAgent() {
        CallbackDispatcher dispatcher = this.registry;
        Set registered;
        synchronized ((HashSet) dispatcher.target) {
            registered = Collections.unmodifiableSet((HashSet) dispatcher.target);
        }
        if (registered.isEmpty()) {
            return this.userAgent;
        }
        return this.userAgent + " " + buildUserAgentString(dispatcher.getListeners());
    }
}
