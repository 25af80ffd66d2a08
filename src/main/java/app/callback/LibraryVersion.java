/*
 * Immutable name and version pair, compared and hashed by both fields, which the user-agent code
 * formats as name/version.
 */
package app.callback;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked here; libraryName is stored as given.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion other = (LibraryVersion) obj;
        if (this.libraryName.equals(other.libraryName) && this.version.equals(other.version)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes with the multiplier 1000003, so pairs that are equal under
        // equals always hash equally.
        return this.version.hashCode() ^ ((this.libraryName.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
