/*
 * Detects two-finger touches using MotionEvent's multi-pointer methods, which the constructor
 * looks up by reflection. a(MotionEvent) measures the distance between pointers 0 and 1. A
 * pointer-down starts a tracked gesture and reports that distance and both positions to listener
 * g. Moves during the gesture are forwarded to g, and a pointer-up ends the gesture and records
 * its time. b() says whether a gesture is active, and c() returns that last end time.
 */
package com.amap.api.mapcore.a;

import android.content.Context;
import android.view.MotionEvent;

import java.lang.reflect.Method;

public class b_2 {
    private final b$a g;
    protected final Context a;
    protected Method b;
    protected Method c;
    protected Method d;
    protected Method e;
    private boolean f = false;
    /**
     * True from a second pointer going down until a pointer goes up.
     */
    private boolean i = false;
    /**
     * Event time of the latest pointer-up; 0 until one occurs.
     */
    private long h = 0L;

    public b_2(Context context, b$a listener) {
        this.a = context;
        this.g = listener;
        this.d();
    }

    /**
     * If any lookup fails, f stays false, which turns off touch handling for this instance.
     */
    private void d() {
        try {
            this.b = MotionEvent.class.getMethod("getPointerCount", new Class[0]);
            this.e = MotionEvent.class.getMethod("getPointerId", new Class[]{Integer.TYPE});
            this.c = MotionEvent.class.getMethod("getX", new Class[]{Integer.TYPE});
            this.d = MotionEvent.class.getMethod("getY", new Class[]{Integer.TYPE});
            this.f = true;
        }
        catch (Exception e) {
            this.f = false;
            e.printStackTrace();
        }
    }

    public boolean a() {
        return this.f;
    }

    public boolean a(MotionEvent motionEvent) {
        boolean handled;
        if(!this.a()) {
            handled = false;
        } else {
            // 255 is the action mask and strips the pointer-index bits. 5, 6 and 2 are
            // ACTION_POINTER_DOWN, ACTION_POINTER_UP and ACTION_MOVE.
            int actionMasked = motionEvent.getAction() & 255;

            try {
                Integer numberOfTouches = (Integer)this.b.invoke(motionEvent, new Object[0]);
                if(numberOfTouches.intValue() < 2) {
                    handled = false;
                } else {
                    Float x0 = (Float)this.c.invoke(motionEvent, new Object[]{Integer.valueOf(0)});
                    Float x1 = (Float)this.c.invoke(motionEvent, new Object[]{Integer.valueOf(1)});
                    Float y0 = (Float)this.d.invoke(motionEvent, new Object[]{Integer.valueOf(0)});
                    Float y1 = (Float)this.d.invoke(motionEvent, new Object[]{Integer.valueOf(1)});
                    // Euclidean distance between pointers 0 and 1: for points (0,0) and (3,4) it
                    // is 5.
                    float secondFingerLength = (float)Math.sqrt((x1.floatValue() - x0.floatValue()) * (x1.floatValue() - x0.floatValue()) + (y1.floatValue() - y0.floatValue()) * (y1.floatValue() - y0.floatValue()));
                    if(actionMasked == 5) {
                        this.g.a(secondFingerLength, x0.floatValue(), y0.floatValue(), x1.floatValue(), y1.floatValue());
                        this.i = true;
                        return true;
                    } else if(actionMasked == 6) {
                        // A pointer-up is not consumed, so other handlers still receive it.
                        this.h = motionEvent.getEventTime();
                        if(this.i) {
                            this.i = false;
                        }

                        return false;
                    } else if(this.i && actionMasked == 2) {
                        boolean consumed = this.g.a(motionEvent, x0.floatValue(), y0.floatValue(), x1.floatValue(), y1.floatValue());
                        return consumed;
                    } else {
                        return false;
                    }
                }
            } catch (Exception e) {
                // Reflection or cast failures are logged, and the event is treated as unhandled.
                e.printStackTrace();
                handled = false;
            }
        }

        return handled;
    }

    public boolean b() {
        return this.i;
    }

    public long c() {
        return this.h;
    }
}
