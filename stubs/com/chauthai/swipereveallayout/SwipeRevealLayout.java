package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, a library no registry here
 * serves): the row container of the mesh swipe rows, laid out as a plain frame that shows its main
 * view; swiping to reveal the secondary view is not offered.
 */
public class SwipeRevealLayout extends FrameLayout {

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
