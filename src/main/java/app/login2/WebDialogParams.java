/*
 * Mutable bag of inputs for a web login dialog: host activity, client id, nonce, state, target
 * platform, PKCE data, login flags, completion listener and extra parameters.
 */
package app.login2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.facebook.internal.WebDialog;

public final class WebDialogParams {
     public FragmentActivity activity;
     public String nonce;
     public String actionName;
     public AppPlatform target;
     public String state;
     public PkceParams pkceParams;
     public boolean isFamilyLogin;
     public boolean isRerequest;
     public WebDialog.OnCompleteListener completionListener;
     public Bundle parameters;
     public String clientId;
}
