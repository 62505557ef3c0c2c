// Stand-in data for the location and map-search services (Baidu location, AMap search): a small table of places in Chinese cities.
package places;

import java.util.ArrayList;
import java.util.List;

public final class PlaceTable {
	public static final class Place {
		public final String name, province, city, cityCode, district, address;
		public final double lat, lng;

		Place(String row) {
			String[] f = row.split("\\|");
			name = f[0];
			province = f[1];
			city = f[2];
			cityCode = f[3];
			district = f[4];
			address = f[5];
			lat = Double.parseDouble(f[6]);
			lng = Double.parseDouble(f[7]);
		}

		public String fullAddress() { return (province.equals(city) ? "" : province) + city + district + address; }
	}

	// name|province|city|city (zone) code|district|address|lat|lng
	public static final Place[] PLACES = {
		new Place("天安门|北京市|北京市|010|东城区|东长安街|39.9087|116.3975"),
		new Place("王府井|北京市|北京市|010|东城区|王府井大街|39.9149|116.4109"),
		new Place("国贸|北京市|北京市|010|朝阳区|建国门外大街1号|39.9088|116.4595"),
		new Place("中关村|北京市|北京市|010|海淀区|中关村大街|39.9834|116.3162"),
		new Place("人民广场|上海市|上海市|021|黄浦区|人民大道|31.2317|121.4752"),
		new Place("外滩|上海市|上海市|021|黄浦区|中山东一路|31.2400|121.4900"),
		new Place("陆家嘴|上海市|上海市|021|浦东新区|世纪大道|31.2397|121.4998"),
		new Place("虹桥火车站|上海市|上海市|021|闵行区|申贵路1500号|31.1943|121.3205"),
		new Place("北京路步行街|广东省|广州市|020|越秀区|北京路|23.1253|113.2707"),
		new Place("天河城|广东省|广州市|020|天河区|天河路208号|23.1325|113.3229"),
		new Place("广州塔|广东省|广州市|020|海珠区|阅江西路222号|23.1066|113.3245"),
		new Place("市民中心|广东省|深圳市|0755|福田区|福中三路|22.5431|114.0579"),
		new Place("深圳站|广东省|深圳市|0755|罗湖区|建设路1003号|22.5314|114.1176"),
		new Place("深圳湾公园|广东省|深圳市|0755|南山区|滨海大道|22.5159|113.9528"),
		new Place("西湖|浙江省|杭州市|0571|西湖区|龙井路1号|30.2426|120.1486"),
		new Place("杭州东站|浙江省|杭州市|0571|上城区|天城路1号|30.2906|120.2126"),
	};

	/** Great-circle distance in metres. */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	/** The nearest place within 50 km (a city's reach), else null. */
	public static Place nearest(double lat, double lng) {
		// Only points within 50 km of a table place get a result, while the real services cover
		// any point in China.
		List<Place> near = around(lat, lng, 50000);
		return near.isEmpty() ? null : near.get(0);
	}

	/** Places within radius metres, nearest first. */
	public static List<Place> around(double lat, double lng, double radius) {
		List<Place> found = new ArrayList<Place>();
		for (Place p : PLACES) {
			double d = distance(lat, lng, p.lat, p.lng);
			int i = 0;
			while (i < found.size() && distance(lat, lng, found.get(i).lat, found.get(i).lng) < d)
				i++;
			if (d <= radius)
				found.add(i, p);
		}
		return found;
	}

	/** Places whose name, district or address holds the keyword, in the city given by name or zone code (any when empty). */
	public static List<Place> search(String keyword, String city) {
		List<Place> found = new ArrayList<Place>();
		String c = city == null ? "" : city.replace("市", "");
		for (Place p : PLACES) {
			if ((p.city.contains(c) || p.cityCode.equals(c)) && (p.name + p.district + p.address).contains(keyword))
				found.add(p);
		}
		return found;
	}
}
