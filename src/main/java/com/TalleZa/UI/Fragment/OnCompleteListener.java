/*
 * Single-method callback interface; onComplete carries no data, so implementers receive only the
 * signal.
 */
package com.TalleZa.UI.Fragment;

public interface OnCompleteListener {

	public abstract void onComplete();
}
