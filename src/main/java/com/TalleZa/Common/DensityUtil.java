package com.TalleZa.Common;

import android.content.Context;

/**
 * DensityUtil.
 * 
 */
public final class DensityUtil {

    /**
     * To store scale.
     */
    private static float scale = 1;

    /**
     * To covert dp to px.
     * 
     * @param context
     *            Activity.
     * @return px.
     */
    public static int dipToPixels(Context context) {

        // Returns 20 dp in pixels, rounded to nearest. For example, density 1.5 gives
        // 20*1.5+0.5=30.5, which becomes 30.
        final float scale = context.getResources().getDisplayMetrics().density;

        int px = (int) (20 * scale + 0.5f);

        return px;
    }
}
