/*
 * Value that holds a game type, game mode and time, and is stamped with an ordinal from a static
 * counter when it is constructed; equals, hashCode and toString all include that ordinal.
 */
package app.game.match;

public final class MatchState {

    /**
     * Incremented once per construction, so the first MatchState gets index 0, the next gets 1,
     * and so on.
     */
    public static int instanceCount;

    public final int gameType;
    public final int gameMode;
    public final int timeInMills;
    public final int instanceIndex;

    public MatchState(int gameType, int gameMode, int timeInMills) {
        int i = instanceCount;
        instanceCount = i + 1;
        instanceIndex = i;
        this.gameType = gameType;
        this.gameMode = gameMode;
        this.timeInMills = timeInMills;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MatchState)) return false;
        MatchState other = (MatchState) obj;
        if (gameType != other.gameType) return false;
        if (gameMode != other.gameMode) return false;
        if (timeInMills != other.timeInMills) return false;
        // Each instance gets its own index, so two separately built states with equal game fields
        // still compare unequal; a state equals only itself or one with a matching index.
        if (instanceIndex != other.instanceIndex) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(gameType);
        result = 31 * result + Integer.hashCode(gameMode);
        result = 31 * result + Integer.hashCode(timeInMills);
        result = 31 * result + Integer.hashCode(instanceIndex);
        return result;
    }

    @Override
    public String toString() {
        return "MatchState(gameType=" + gameType + ", gameMode=" + gameMode + ", timeInMills=" + timeInMills + ", index=" + instanceIndex + ")";
    }
}
