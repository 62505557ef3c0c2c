/*
 * Tracks a two-finger rotation using d_2's pointer vectors and reports it to listener l. a(int,
 * MotionEvent) starts a gesture when a second pointer goes down, but delays the l.b call while a
 * pointer is near a screen edge. b(int, MotionEvent) updates the vectors on each move and ends the
 * gesture on pointer-up or cancel. b() gives the rotation in degrees between the stored event c
 * and the current one.
 */
package com.amap.api.mapcore.a;

import android.content.Context;
import android.view.MotionEvent;

public class c_2 extends d_2 {
    private final c$a l;
    /**
     * True while the gesture has a pointer inside the edge slop, as checked by d_2.d.
     */
    private boolean m;

    public c_2(Context context, c$a listener) {
        super(context);
        this.l = listener;
    }

    protected void a() {
        super.a();
        this.m = false;
    }

    protected void a(int action, MotionEvent event) {
        switch(action) {
            case MotionEvent.ACTION_MOVE:
                if(this.m) {
                    // Edges are re-checked on each move. Once both pointers leave the slop zone,
                    // l.b is called as the delayed start.
                    this.m = this.d(event);
                    if(!this.m) {
                        this.b = this.l.b(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            default:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                boolean wasSloppy = this.m;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.a();
                // A copy of the starting event becomes the reference for later vector and angle
                // measurements.
                this.c = MotionEvent.obtain(event);
                this.g = 0L;
                this.b(event);
                this.m = this.d(event);
                if(!this.m) {
                    this.b = this.l.b(this);
                }
        }

    }

    public float b() {
        // Angle of the earlier vector (h, i) minus angle of the current one (j, k), in degrees:
        // going from (1,0) to (0,1) gives 0 - 90 = -90.
        return (float)((Math.atan2((double)this.i, (double)this.h) - Math.atan2((double)this.k, (double)this.j)) * 180.0D / 3.141592653589793D);
    }

    protected void b(int action, MotionEvent event) {
        switch(action) {
            case MotionEvent.ACTION_MOVE:
                this.b(event);
                float scaleFactor = this.e / this.f;
                // Only a ratio of e to f above 0.67 reaches the listener.
                if(scaleFactor > 0.67F) {
                    boolean handled = this.l.a(this);
                    if(handled) {
                        // When the listener accepts the move, this event replaces the reference,
                        // so the next angle is measured from here. Otherwise the reference stays
                        // and the angle keeps growing.
                        this.c.recycle();
                        this.c = MotionEvent.obtain(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // l.c is called only for gestures whose start was reported, that is, gestures no
                // longer held in the edge slop.
                if(!this.m) {
                    this.l.c(this);
                }

                this.a();
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_POINTER_DOWN:
            default:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                this.b(event);
                if(!this.m) {
                    this.l.c(this);
                }

                this.a();
        }

    }
}
