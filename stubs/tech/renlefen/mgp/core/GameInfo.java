// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the description of a game package.
package tech.renlefen.mgp.core;

public class GameInfo {
}
