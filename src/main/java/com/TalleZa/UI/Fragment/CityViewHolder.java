/*
 * Caches the header layout, header text and city name views of one city row; CityAdapter builds it
 * through the byte-taking constructor and stores it as the row's tag.
 */
package com.TalleZa.UI.Fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CityViewHolder {
    TextView cityName;
    TextView headerText;
    LinearLayout headerLayout;
    final CityAdapter adapter;

    private CityViewHolder(CityAdapter adapter) {
	this.adapter = adapter;
    }

    // Package-level entry to the private constructor
    CityViewHolder(CityAdapter adapter, byte unused) {
	this(adapter);
    }
}
