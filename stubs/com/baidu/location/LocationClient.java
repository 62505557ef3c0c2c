// Stand-in for the Baidu location client: reports Android's last known position, with the nearest place's city and address, to its listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import places.PlaceTable;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private String ak;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	/**
	 * The key is kept but never checked; Baidu's client authenticates with it.
	 */
	public void setAK(String ak) { this.ak = ak; }

	public void setLocOption(LocationClientOption option) { this.option = option; }

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) { listeners.remove(listener); }

	/** Reports one fix (or TypeNone) through the main looper, unless stopped first. */
	public void start() {
		started = true;
		// Posts one report per start whatever scanSpan is set; Baidu's client keeps reporting at
		// that interval when it is set.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started)
					return;
				BDLocation location = locate();
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
					l.onReceiveLocation(location);
			}
		});
	}

	public void stop() { started = false; }

	private BDLocation locate() {
		Location best = null;
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : lm.getProviders(true)) {
				Location l = option.openGps || !LocationManager.GPS_PROVIDER.equals(provider) ? lm.getLastKnownLocation(provider) : null;
				if (l != null && (best == null || l.getTime() > best.getTime()))
					best = l;
			}
		} catch (SecurityException e) {
			best = null;
		}
		if (best == null)
			return new BDLocation(BDLocation.TypeNone, 0, 0, null, null);
		PlaceTable.Place p = PlaceTable.nearest(best.getLatitude(), best.getLongitude());
		return new BDLocation(LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? BDLocation.TypeGpsLocation
				: BDLocation.TypeNetWorkLocation, best.getLatitude(), best.getLongitude(), p == null ? null : p.city,
				p == null ? null : p.fullAddress());
	}
}
