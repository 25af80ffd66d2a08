package app.image.target;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.behavior.PreDrawListener;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.util.ArrayList;

/**
 * Works out the size of a view an image is loaded into: the callbacks waiting for the size, and
 * the pre-draw listener that measures the view once it is laid out.
 */
public final class ViewTargetHolder {
    /** A size not known yet. */
    private static final int PENDING_SIZE = 0;

    public final View view;
    public final ArrayList<SizeReadyCallback> sizeCallbacks = new ArrayList<>();
    public PreDrawListener preDrawListener;

    public ViewTargetHolder(View view) {
        this.view = view;
    }

    /**
     * One dimension without padding: the layout param's size when set, else the laid-out size,
     * else the screen's longest side for wrap_content, else PENDING_SIZE.
     */
    public int getDimension(int viewSize, int paramSize, int paddingSize) {
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return getMaxDisplayLength(view.getContext());
        }
        return PENDING_SIZE;
    }

    private static int getMaxDisplayLength(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point displayDimensions = new Point();
        display.getSize(displayDimensions);
        return Math.max(displayDimensions.x, displayDimensions.y);
    }
}
