/*
 * Backs a city list in which each row shows a city's display name and, in the main list, a group
 * header when the row's group differs from the previous row's. Rows are inflated once and their
 * views cached in a CityViewHolder stored as the view's tag, so recycled rows skip the lookups.
 * The adapter compares itself with the fragment's alternateAdapter, and when it is that instance,
 * headers stay hidden.
 */
package com.TalleZa.UI.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.entity.CityInfo;

import java.util.List;

final class CityAdapter extends BaseAdapter {
    /**
     * Group of the row before the one being bound. It is rewritten on every getView call, so it
     * carries nothing from one row to the next.
     */
    private String lastLetter;
    final CityFragment fragment;
    private List cities;

    public CityAdapter(CityFragment fragment,
	    List cities) {
	this.fragment = fragment;
	this.cities = cities;
    }

    /**
     * Returns null when the list is null or the position is at or past its end; a negative
     * position still reaches List.get.
     */
    public final CityInfo getCity(int position) {
	if ((this.cities != null) && (this.cities.size() > position))
	    return (CityInfo) this.cities.get(position);
	return null;
    }

    public final int getCount() {
	if (this.cities == null)
	    return 0;
	return this.cities.size();
    }

    public final Object getItem(int position) {
	return getCity(position);
    }

    public final long getItemId(int position) {
	return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
	View view = convertView;
	CityViewHolder viewHolder = null;
	if (view == null) {
	    view = LayoutInflater.from(this.fragment.activity)
		    .inflate(R.layout.voip_city_hint_item, null);
	    viewHolder = new CityViewHolder(this, (byte) 0);
	    viewHolder.headerLayout = ((LinearLayout) view.findViewById(R.id.layout_city_item_header));
	    viewHolder.headerText = ((TextView) view.findViewById(R.id.text_city_item_header));
	    viewHolder.cityName = ((TextView) view.findViewById(R.id.text_city_name));
	    view.setTag(viewHolder);
	} else {
	    viewHolder = (CityViewHolder) view.getTag();
	}
	CityInfo cityInfo = (CityInfo) this.cities.get(position);
	viewHolder.cityName.setText(cityInfo.getDisplayName());
	String s;
	// Group headers are shown only in the full list, not in search results
	if (this != this.fragment.alternateAdapter) {

	    // With groups A, A, B, row 0 compares "" with A and shows header A. Row 1 compares A with
	    // A and hides it. Row 2 compares A with B and shows header B.
	    if (position > 0)
		this.lastLetter = ((CityInfo) this.cities.get(position - 1)).cityGroup;
	    else
		this.lastLetter = "";
	    // A null previous group hides the header, just as a matching group does.
	    if ((this.lastLetter == null)
		    || (this.lastLetter.equals(((CityInfo) this.cities
			    .get(position)).cityGroup)))
		viewHolder.headerLayout.setVisibility(View.GONE);
	    else {
		viewHolder.headerLayout.setVisibility(View.VISIBLE);
		s = ((CityInfo)this.cities.get(position)).cityGroup;
		// Any group starting with this character is labelled with one fixed title instead of its
		// own text.
		if (s != null && s.startsWith("热"))
		    s = "热门城市";
		viewHolder.headerText.setText(s);
	    }
	} else
	    viewHolder.headerLayout.setVisibility(View.GONE);
	return view;
    }
}
