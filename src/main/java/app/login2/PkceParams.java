package app.login2;

/**
 * The PKCE part of a web login dialog's inputs (WebDialogParams.pkceParams); no caller reads any
 * of its values yet.
 */
public final class PkceParams {
}
