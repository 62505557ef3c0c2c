// Stand-in for the AMap POI search (no search server): the keyword within the city in the place table, paged, answered through the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

import places.PlaceTable;
import places.PlaceTable.Place;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int resultCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode);
	}

	public static class Query {
		final String keyword, category, city;
		int pageSize = 20, pageNum;

		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int pageSize) { this.pageSize = pageSize; }

		public void setPageNum(int pageNum) { this.pageNum = pageNum; }
	}

	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

	/** Answers with result code 0; with no match in the city, the other cities that have matches are suggested. */
	public void searchPOIAsyn() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Category is ignored here, while the SDK also filters matches by it.
				List<Place> found = PlaceTable.search(query.keyword, query.city);
				ArrayList<PoiItem> page = new ArrayList<PoiItem>();
				for (int i = query.pageNum * query.pageSize; i < found.size() && page.size() < query.pageSize; i++)
					page.add(new PoiItem(found.get(i)));
				List<SuggestionCity> suggestions = new ArrayList<SuggestionCity>();
				List<String> cities = new ArrayList<String>();
				for (Place p : found.isEmpty() ? PlaceTable.search(query.keyword, null) : found) {
					if (found.isEmpty() && !cities.contains(p.city)) {
						cities.add(p.city);
						suggestions.add(new SuggestionCity(p.city, p.cityCode));
					}
				}
				if (listener != null)
					listener.onPoiSearched(new PoiResult(query, page, suggestions), 0);
			}
		});
	}
}
