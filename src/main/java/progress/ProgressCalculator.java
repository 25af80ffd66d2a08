/*
 * Converts success and failure counts into a success percentage.
 */
package progress;

public final class ProgressCalculator {
    public static int percent(long sucNum, long failNum) {
        long total = failNum + sucNum;
        if (total != 0) {
            // Example: 3 successes and 1 failure give 3/4*100 = 75; the cast drops any fraction,
            // and 50 is returned when both counts are zero.
            return (int) (((sucNum * 1.0d) / total) * 100);
        }
        return 50;
    }
}
