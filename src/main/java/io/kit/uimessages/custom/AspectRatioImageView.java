/*
 * Measures like a plain image view, then replaces the height so it follows the width by the set
 * ratio. setRation asks for a new layout, so a ratio that arrives after the first measure still
 * takes effect.
 */
package io.kit.uimessages.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose height follows its width by the media's aspect ratio, once one is known. */
public class AspectRatioImageView extends AppCompatImageView {
    private AspectRatio ration;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatio getRation() {
        return ration;
    }

    public void setRation(AspectRatio ration) {
        this.ration = ration;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If either side of the ratio is 0 or less, the measured height is kept.
        if (ration != null && ration.getWidth() > 0 && ration.getHeight() > 0) {
            int width = getMeasuredWidth();
            // Integer math truncates: width 300 with ratio 16:9 gives 300*9/16 = 168.
            setMeasuredDimension(width, width * ration.getHeight() / ration.getWidth());
        }
    }
}
