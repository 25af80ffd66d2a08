package ui.loading;

/**
 * The state of the loading ring that PrinoLiaFragment draws: its arc as fractions of a turn
 * (startTrim to endTrim, turned by rotation), the values a spin cycle starts from, the stroke, and
 * the colours it cycles through.
 */
public final class AppContextHolder {
    public float startTrim;
    public float endTrim;
    public float rotation;
    public float startingStartTrim;
    public float startingEndTrim;
    public float startingRotation;
    public float strokeWidth = 5.0f;
    public float centerRadius = 15.0f;
    public int[] colors = {0xFF000000};
    public int colorIndex;
    public int currentColor = 0xFF000000;

    /** The colour the ring turns to next. */
    public int nextColor() {
        return colors[(colorIndex + 1) % colors.length];
    }
}
