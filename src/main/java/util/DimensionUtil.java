package util;

import android.content.Context;
import android.content.res.Resources;

public abstract class DimensionUtil {

    public static final int MODE;

    static {
        MODE = 0;
        float scale = Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * @param dpValue - A value in Dp.
     * @return an integer value in Px.
     */
    public static int dpToPx(int dpValue, Context context){
        // Adding 0.5 before truncation rounds non-negative values to nearest: 3 dp at density 2.75
        // gives 8.25 + 0.5, so 8 px.
        return (int)((float)dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
