/*
 * Two code-challenge methods, S256 and PLAIN, carrying no extra data.
 */
package app.login2;

public enum CodeChallengeMethod {
    S256,
    PLAIN;

    CodeChallengeMethod() {
    }
}
