// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the handle a game callback answers through.
package tech.renlefen.mgp.core;

public interface ISudFSMStateHandle {
    void success(String dataJson);

    void failure(String dataJson);
}
