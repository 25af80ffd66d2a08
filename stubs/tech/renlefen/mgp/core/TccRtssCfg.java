// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the speech recognition settings a game's config carries.
package tech.renlefen.mgp.core;

public class TccRtssCfg {
}
