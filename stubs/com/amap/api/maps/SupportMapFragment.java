// Stand-in for the AMap SDK's map fragment: a support Fragment showing a plain view for its map object.
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
	private final AMap map = new AMap();
	private float touchX, touchY;

	public AMap getMap() { return map; }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new FrameLayout(inflater.getContext());
		view.setBackgroundColor(0xFFE8E4D8);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				touchX = event.getX() - v.getWidth() / 2f;
				touchY = event.getY() - v.getHeight() / 2f;
				return false;
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				map.onLongPress(touchX, touchY);
				return true;
			}
		});
		// The map counts as loaded once its view is attached.
		view.post(new Runnable() {
			@Override
			public void run() { map.onLoaded(); }
		});
		return view;
	}
}
