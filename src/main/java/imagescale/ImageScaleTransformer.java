/*
 * Shifts and resizes the centre image of a page according to a progress value. computeScale maps a
 * position to a progress capped at 1. applyScale uses a progress as the image's horizontal bias
 * and shrinks its width and height from maxSize toward minSize.
 */
package imagescale;

import com.telvilia.vgo.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.transform.BaseScaleTransformer;

import android.view.View;
import android.view.ViewGroup;

import com.telvilia.widget.widget.view.VImageView;

public final class ImageScaleTransformer extends BaseScaleTransformer {

    public final int spanCount;
    public final int maxSize;
    public final int minSize;

    public ImageScaleTransformer(int spanCount, int maxDp, int minDp) {
        this.spanCount = spanCount;
        this.maxSize = maxDp;
        this.minSize = minDp;
    }

    @Override
    public final float computeScale(float position) {
        int spanCount = this.spanCount;
        // (spanCount - 1) / 2 is integer division. With spanCount 5 it is 2, so position 1 or -1
        // gives 0.5 and position 2 or more gives 1.
        return Math.min(1.0f, Math.abs((1.0f / ((spanCount - 1) / 2)) * position));
    }

    @Override
    public final void applyScale(View page, float progress) {
        VImageView imageView = (VImageView) page.findViewById(R.id.imgCenter);
        // Pages without the image, or whose params are not ConstraintLayout ones, are left
        // unchanged.
        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            ConstraintLayout.LayoutParams params = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
            if (params != null) {
                // The bias follows progress directly: 0 places the image at the start of its
                // constraints and 1 at the end.
                params.horizontalBias = progress;
                // Shrinks linearly from maxSize towards minSize as progress grows
                int size = Math.max((int) (this.maxSize - (progress * (this.maxSize - this.minSize))), this.minSize);
                // For example, maxSize 100, minSize 60 and progress 0.5 give 100 - 20 = 80. For
                // progress above 1, the max keeps the size at minSize.
                params.width = size;
                params.height = size;
                imageView.setLayoutParams(params);
            }
        }
    }
}
