/*
 * Holds a core version string, empty until set from JSON or createInfo.
 */
package gamecore;

public final class CoreVersionInfo {
    public String version;

    public CoreVersionInfo() {
        this.version = "";
    }
}
