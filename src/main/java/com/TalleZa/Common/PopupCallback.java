/*
 * Empty interface; AreaPopup stores an instance as its popup listener.
 */
package com.TalleZa.Common;

public interface PopupCallback {
}
