package com.amap.api.mapcore.a;

import android.view.MotionEvent;

/**
 * Listener of b_2, given the positions of pointers 0 and 1.
 */
public interface b$a {
    /** A second finger went down; span is the distance between the two. */
    void a(float span, float x0, float y0, float x1, float y1);

    /** The two fingers moved; returns whether the move was consumed. */
    boolean a(MotionEvent event, float x0, float y0, float x1, float y1);
}
