package com.amap.api.mapcore.a;

/**
 * Listener of the rotation detector c_2.
 */
public interface c$a {
    /** The fingers turned (angle in c_2.b()); true takes this event as the next reference. */
    boolean a(c_2 detector);

    /** A rotation may begin; returns whether to track it. */
    boolean b(c_2 detector);

    /** The rotation ended. */
    void c(c_2 detector);
}
