// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the listener of LorraDor.initSDK.
package tech.renlefen.mgp.core;

public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int errCode, String errMsg);
}
