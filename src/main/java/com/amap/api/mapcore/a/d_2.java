/*
 * Adds two-pointer geometry on top of a_2. b(MotionEvent) computes the vector from pointer 0 to
 * pointer 1 in both the stored event c and the new event, and c() gives the current span.
 * d(MotionEvent) tests whether either pointer lies within the system edge slop of the display.
 */
package com.amap.api.mapcore.a;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class d_2 extends a_2 {
    private final float l;
    private float m;
    private float n;
    private float o;
    private float p;
    protected float h;
    protected float i;
    protected float j;
    protected float k;

    public d_2(Context context) {
        super(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        // Edge slop in pixels for this display, read from ViewConfiguration.
        this.l = (float)vc.getScaledEdgeSlop();
    }

    /**
     * Screen X of the pointer at index: rawX minus getX gives the view's offset, which is added to
     * the pointer's local X. For example, rawX 300, getX 250 and getX(1) 100 give 150. Returns 0
     * when that pointer does not exist.
     */
    protected static float a(MotionEvent event, int index) {
        float ret = event.getRawX() - event.getX();
        if(index < event.getPointerCount()) {
            ret += event.getX(index);
        } else {
            ret = 0.0F;
        }

        return ret;
    }

    /**
     * Same as a, for the Y axis.
     */
    protected static float b(MotionEvent event, int index) {
        float ret = event.getRawY() - event.getY();
        if(index < event.getPointerCount()) {
            ret += event.getY(index);
        } else {
            ret = 0.0F;
        }

        return ret;
    }

    protected void b(MotionEvent event) {
        super.b(event);
        MotionEvent prev = this.c;
        // Clears the cached span so that c() recomputes it for this event.
        this.o = this.p = -1.0F;
        float px0 = prev.getX(0);
        float py0 = prev.getY(0);
        float px1 = prev.getX(1);
        float py1 = prev.getY(1);
        // (h, i) is the earlier vector and (j, k) the current one; both events need at least two
        // pointers.
        this.h = px1 - px0;
        this.i = py1 - py0;
        float cx0 = event.getX(0);
        float cy0 = event.getY(0);
        float cx1 = event.getX(1);
        float cy1 = event.getY(1);
        this.j = cx1 - cx0;
        this.k = cy1 - cy0;
    }

    public float c() {
        if(this.o == -1.0F) {
            float cX = this.j;
            float cY = this.k;
            // Computed once per b call: j of 3 and k of 4 give 5.
            this.o = (float)Math.sqrt(cX * cX + cY * cY);
        }

        return this.o;
    }

    protected boolean d(MotionEvent event) {
        DisplayMetrics metrics = this.a.getResources().getDisplayMetrics();
        // Right and bottom limits are the display size minus the slop, recomputed on each call.
        this.m = (float)metrics.widthPixels - this.l;
        this.n = (float)metrics.heightPixels - this.l;
        float edgeBorder = this.l;
        float edgeRight = this.m;
        float edgeBottom = this.n;
        float x0 = event.getRawX();
        float y0 = event.getRawY();
        float x1 = a(event, 1);
        float y1 = b(event, 1);
        boolean p0 = x0 < edgeBorder || y0 < edgeBorder || x0 > edgeRight || y0 > edgeBottom;
        boolean p1 = x1 < edgeBorder || y1 < edgeBorder || x1 > edgeRight || y1 > edgeBottom;
        // The branches reduce to p0 || p1. With only one pointer, a and b return 0, which lies
        // below the slop and so counts as near the edge whenever the slop is positive.
        if(p0 && p1) {
            return true;
        } else if(p0) {
            return true;
        } else {
            return p1;
        }
    }
}
