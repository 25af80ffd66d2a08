package belmenex

import gamestate.GameStateListener

/**
 * The mini-game side a state handle answers to (held weakly by the handle): it is told whether the
 * app handled a game state.
 */
interface GameFsmHandle : GameStateListener
