package com.amap.api.mapcore.a;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of the gesture detectors: a(MotionEvent) hands each event to a(int, MotionEvent) until a
 * gesture is in progress (b), then to b(int, MotionEvent).
 */
public abstract class a_2 {
    protected final Context a;
    protected boolean b;
    // Previous and current event; e, f are their pressures and g the time between them.
    protected MotionEvent c;
    protected MotionEvent d;
    protected float e;
    protected float f;
    protected long g;

    public a_2(Context context) {
        this.a = context;
    }

    public boolean a(MotionEvent event) {
        // Masking drops the pointer index bits, so a second finger's ACTION_POINTER_DOWN arrives
        // as that constant rather than as a combined value.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if(!this.b) {
            this.a(action, event);
        } else {
            this.b(action, event);
        }

        // Always true: every event is taken, whether or not a gesture is under way.
        return true;
    }

    protected abstract void a(int action, MotionEvent event);

    protected abstract void b(int action, MotionEvent event);

    /**
     * Takes a copy of the event as the current one, measured against the previous event c.
     */
    protected void b(MotionEvent event) {
        if(this.d != null) {
            this.d.recycle();
        }

        // A copy is kept because the event passed in belongs to the caller; the copy is recycled
        // on the next call or in a().
        this.d = MotionEvent.obtain(event);
        // c must already be set or this throws; g is in milliseconds, e.g. 1016 - 1000 = 16.
        this.g = event.getEventTime() - this.c.getEventTime();
        this.e = event.getPressure(event.getActionIndex());
        this.f = this.c.getPressure(this.c.getActionIndex());
    }

    /**
     * Recycles both events and ends the gesture.
     */
    protected void a() {
        if(this.c != null) {
            this.c.recycle();
            this.c = null;
        }

        if(this.d != null) {
            this.d.recycle();
            this.d = null;
        }

        // Clearing b sends the next event back to a(int, MotionEvent), which may start a new
        // gesture.
        this.b = false;
    }
}
