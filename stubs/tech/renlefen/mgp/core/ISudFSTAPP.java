// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the type of the app-to-game interface.
package tech.renlefen.mgp.core;

public interface ISudFSTAPP {
}
