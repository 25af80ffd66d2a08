// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the game view answer of its app wrapper.
package tech.renlefen.mgp.LorraDorWrapper.model;

public class GameViewInfoModel {
    public int ret_code;
    public String ret_msg = "success";
    public GameViewSizeModel view_size = new GameViewSizeModel();
    public GameViewRectModel view_game_rect = new GameViewRectModel();

    public static class GameViewSizeModel {
        public int width;
        public int height;
    }

    public static class GameViewRectModel {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
