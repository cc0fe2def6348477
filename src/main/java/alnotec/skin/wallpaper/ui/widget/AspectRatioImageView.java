/*
 * Image view that sizes itself to a width-to-height ratio set in XML, defaulting to 1:1. Each
 * constructor reads the two ratio attributes; onMeasure takes whichever side the parent fixes
 * exactly, derives the other from the ratio, and measures with both sides fixed.
 */
package alnotec.skin.wallpaper.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.vollvozskin.powerrangerswallpaper.R;

/**
 * default aspect ratio: 1:1
 */
@SuppressLint("AppCompatCustomView")
public class AspectRatioImageView extends ImageView {

    private int ratioWidth = 1;
    private int ratioHeight = 1;

    public AspectRatioImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Construction from code alone keeps the 1:1 defaults.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
            // Each ratio defaults to 1 when the attribute is unset.
            ratioWidth = a.getInteger(R.styleable.AspectRatioImageView_ratioWidth, 1);
            ratioHeight = a.getInteger(R.styleable.AspectRatioImageView_ratioHeight, 1);
            // Returns the typed array to its pool, so it must not be read afterwards.
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int wSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

        if (wSpecMode == View.MeasureSpec.EXACTLY) {
            // When both sides are exact, the parent's sizes win and the ratio is ignored.
            if (hSpecMode != View.MeasureSpec.EXACTLY) {
                // Width fixed, height derived: 600 at ratio 3:2 gives 600 / 3 * 2 = 400; the float
                // keeps fractions, and the cast truncates.
                hSpecSize = (int) (1.0F * wSpecSize / ratioWidth * ratioHeight);
            }
        } else {
            if (hSpecMode == View.MeasureSpec.EXACTLY) {
                // Height fixed, width derived: 400 at ratio 3:2 gives 400 / 2 * 3 = 600.
                wSpecSize = (int) (1.0F * hSpecSize / ratioHeight * ratioWidth);
            } else {
                // With neither side fixed there is nothing to scale from, so measuring fails.
                throw new IllegalStateException("Either width or height must be EXACTLY.");
            }
        }

        // Both sizes are final now, so super keeps them as they are.
        wSpecMode = View.MeasureSpec.EXACTLY;
        hSpecMode = View.MeasureSpec.EXACTLY;

        int finalWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(wSpecSize, wSpecMode);
        int finalHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(hSpecSize, hSpecMode);

        super.onMeasure(finalWidthMeasureSpec, finalHeightMeasureSpec);
    }
}
