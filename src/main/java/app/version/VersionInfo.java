/*
 * Version name held as a compile-time constant, which is inlined into any code that reads it.
 */
package app.version;

public final class VersionInfo {

    public static final String VERSION_NAME = "8.0.0";
}
