// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the game config answer of its app wrapper, with the UI parts the app sets.
package tech.renlefen.mgp.LorraDorWrapper.model;

public class GameConfigModel {
    public int gameMode = 1;
    public int gameCPU = 0;
    public int gameSoundControl = 0;
    public int gameSoundVolume = 100;
    public GameUi ui = new GameUi();

    public static class GameUi {
        public Item join_btn = new Item();
        public Item lobby_players = new Item();
        public Item ready_btn = new Item();
        public Item cancel_join_btn = new Item();
        public Item cancel_ready_btn = new Item();
        public Item start_btn = new Item();
        public Item game_settle_again_btn = new Item();
        public Item game_settle_close_btn = new Item();
    }

    /** One UI element: hidden, and whether the app handles it itself. */
    public static class Item {
        public boolean hide;
        public boolean custom;
    }
}
