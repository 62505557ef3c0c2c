/*
 * Single-method callback interface through which a BrandInfo is handed to its implementer.
 */
package com.TalleZa.UI.Fragment;

import com.TalleZa.entity.BrandInfo;

public interface OnBrandSelectedListener {

	public abstract void onBrandSelected(BrandInfo brandinfo);
}
