// Stand-in for androidribbon's ShimmerRibbonView (not served here): a plain view group for the
// ribbon; it draws no shimmer.
package com.skydoves.androidribbon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerRibbonView extends FrameLayout {
    public ShimmerRibbonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
