package com.TalleZa;

/**
 * Integer resource IDs use type byte 0x0A. For example, 2131361792 is 0x7F0A0000, entry 0.
 */
public final class R$integer {
    public static final int abs__max_action_buttons = 2131361792;
    public static final int num_cols = 2131361793;

    public R$integer() {
    }
}
