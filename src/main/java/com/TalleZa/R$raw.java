package com.TalleZa;

/**
 * Raw resource IDs use type byte 0x05. For example, 2131034112 is 0x7F050000, entry 0.
 */
public final class R$raw {
    public static final int beep = 2131034112;

    public R$raw() {
    }
}
