package com.TalleZa;

/**
 * Menu resource IDs use type byte 0x0E. For example, 2131623936 is 0x7F0E0000, entry 0.
 */
public final class R$menu {
    public static final int menu = 2131623936;

    public R$menu() {
    }
}
