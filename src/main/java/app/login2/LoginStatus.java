/*
 * Three login outcomes, each paired with a lowercase string value.
 */
package app.login2;

public enum LoginStatus {
    SUCCESS("success"),
    CANCEL("cancel"),
    ERROR("error");

    public final String value;

    LoginStatus(String value) {
        this.value = value;
    }
}
