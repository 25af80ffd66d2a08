/*
 * Two target platforms, each with a lowercase string that toString returns in place of the
 * constant name.
 */
package app.login2;

public enum AppPlatform {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    public final String value;

    AppPlatform(String str) {
        this.value = str;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
