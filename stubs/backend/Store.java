// Stand-in for the app's own server (the server replacement), not the real one: state and endpoints.
package backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Members, orders, rewards and check codes held in memory; cities, brands and hotels come from
 * the seed file. Each reply is computed from the request and this state.
 */
final class Store {
    /** Calls that need a valid Token whose member's sign key signed the request. */
    private static final Set<String> AUTH = Set.of("/guest/Logout/", "/guest/ModifyPwd/", "/guest/GetCheckCode/",
            "/guest/ModifyMobile/", "/guest/ModifyMemberinfo/", "/guest/ModifyAlipay/", "/guest/GetEffectiveOrderlist/",
            "/guest/GetOrderinfo/", "/resv/CancelOrder/", "/guest/DeleteOrder/", "/guest/GetReward/",
            "/guest/GetWaitConfirmRewardList/", "/guest/GetReceivingRewardList/", "/guest/GetWithdrawalsList/",
            "/guest/ApplyWithdrawal/");
    private static final Map<String, String> STATUS = Map.of("1", "未确认", "2", "已确认", "3", "入住中", "4", "已退房",
            "6", "待点评", "-2", "已撤销", "-1", "失败");
    private static final Set<String> STAYING = Set.of("1", "2", "3"), STAYED = Set.of("4", "6");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String KEEP = "18:00";
    private static final Random RANDOM = new SecureRandom();

    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Channel id per push user id (push_token) of each registered device, a guest's too. */
    final Map<String, String> channels = new ConcurrentHashMap<>();
    private final JSONObject seed;
    /** The newest version of the app offered for download (the update service's answer). */
    final JSONObject release;
    private final Map<String, JSONObject> hotels = new LinkedHashMap<>();
    private final Map<String, Member> members = new HashMap<>(), tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private int lastOrderId = 20140000;

    private static final class Member {
        String mobile, pwd, name = "", ident = "", alipay = "", token, key, pushChannel, pushToken;
        int cash;
        final List<JSONObject> withdrawals = new ArrayList<>();

        /** The ID number goes out masked the way the app keeps it (ModifyIdnoFragment): first and last character shown. */
        JSONObject json() throws Exception {
            String masked = ident.length() > 2 ? ident.charAt(0) + "*".repeat(ident.length() - 2) + ident.charAt(ident.length() - 1) : ident;
            return new JSONObject().put("signKey", key).put("Name", name).put("Mobile", mobile).put("Token", token)
                    .put("IdentNumber", masked).put("Alipay", alipay);
        }
    }

    private static final class Order {
        final Member member;
        final JSONObject json;
        boolean deleted;

        Order(Member member, JSONObject json) {
            this.member = member;
            this.json = json;
        }
    }

    Store(JSONObject seed) throws Exception {
        this.seed = seed;
        release = seed.getJSONObject("Release");
        for (JSONObject h : list(seed.getJSONArray("Hotels")))
            hotels.put(h.getString("HotelId"), h);
        for (JSONObject s : list(seed.getJSONArray("Members"))) {
            Member m = join(s.getString("Mobile"), s.getString("Pwd"), s.getString("Name"));
            m.ident = s.getString("IdentNumber");
            m.alipay = s.getString("Alipay");
            m.cash = s.getInt("Cash");
        }
        LocalDate today = LocalDate.now();
        for (JSONObject s : list(seed.getJSONArray("Orders"))) {
            Member m = members.get(s.getString("Mobile"));
            JSONObject h = hotels.get(s.getString("HotelId"));
            LocalDate in = today.plusDays(s.getInt("InDays"));
            status(order(m, h, room(h, s.getString("RoomType")), in, in.plusDays(s.getInt("Nights")), s.getInt("RoomCount"),
                    m.name, m.mobile, in.minusDays(3).atTime(12, 0)), s.getString("Status"));
        }
        for (JSONObject s : list(seed.getJSONArray("Withdrawals")))
            members.get(s.getString("Mobile")).withdrawals.add(withdrawal(s.getInt("Amount"), s.getString("PayAccount"),
                    today.plusDays(s.getInt("Days")).atTime(10, 0), s.getInt("Status")));
    }

    static JSONObject reply(int code, String message) {
        return new JSONObject(Map.of("resultCode", code, "resultMessage", message));
    }

    private static JSONObject ok() {
        return reply(0, "");
    }

    JSONObject call(String route, JSONObject q, String key) throws Exception {
        Member m = tokens.get(q.optString("Token"));
        if (AUTH.contains(route) && (m == null || !m.key.equals(key)) || route.equals("/guest/AutoLogin/") && m == null)
            return reply(-10001, "请先登录");
        return switch (route) {
            case "/app/start/" -> ok().put("obj", new JSONObject().put("activity", seed.getString("Activity"))
                    .put("version", release.getString("Version")).put("updateNotes", release.getString("Notes"))
                    .put("updateUrl", release.getString("Url")));
            case "/app/PushRegister/" -> push(m, q);
            case "/app/GetTips/" -> tips(q);
            case "/hotel/GetCity/" -> stamped(q, "CityList");
            case "/hotel/GetBrandGroup/" -> stamped(q, "BrandList");
            case "/hotel/GetHotelList/" -> hotelList(q);
            case "/hotel/GetHotelinfo/" -> hotelInfo(q);
            case "/hotel/GetMultiHotelinfo/" -> multiHotelInfo(q);
            case "/guest/Login/" -> login(q);
            case "/guest/AutoLogin/" -> ok().put("obj", m.json());
            case "/guest/Register/" -> register(q);
            case "/guest/Logout/" -> logout(m);
            case "/guest/ForgetPwd/" -> members.containsKey(q.optString("mobile")) ? sms(q.optString("mobile"))
                    : reply(-1, "该手机号尚未注册");
            case "/guest/ResetPwd/" -> resetPwd(q);
            case "/guest/ModifyPwd/" -> modifyPwd(m, q);
            case "/guest/GetCheckCode/" -> getCheckCode(q);
            case "/guest/ModifyMobile/" -> modifyMobile(m, q);
            case "/guest/ModifyMemberinfo/" -> modifyMemberInfo(m, q);
            case "/guest/ModifyAlipay/" -> modifyAlipay(m, q);
            case "/resv/Book/" -> book(m, q);
            case "/guest/GetEffectiveOrderlist/" -> orderList(m);
            case "/guest/GetOrderinfo/" -> orderInfo(m, q);
            case "/resv/CancelOrder/" -> cancelOrder(m, q);
            case "/guest/DeleteOrder/" -> deleteOrder(m, q);
            case "/guest/GetReward/" -> reward(m);
            case "/guest/GetWaitConfirmRewardList/" -> ok().put("list", new JSONArray(rewards(m, STAYING)));
            case "/guest/GetReceivingRewardList/" -> ok().put("list", new JSONArray(rewards(m, STAYED)));
            case "/guest/GetWithdrawalsList/" -> ok().put("list", new JSONArray(m.withdrawals));
            case "/guest/ApplyWithdrawal/" -> applyWithdrawal(m, q);
            default -> reply(-1, "未知接口 " + route);
        };
    }

    // ---- app and reference data

    /** The app registers without asking for a login (a guest's device too); a valid Token ties the channel to its member. */
    private JSONObject push(Member m, JSONObject q) throws Exception {
        channels.put(q.optString("push_token"), q.optString("channel_id"));
        if (m != null) {
            m.pushChannel = q.optString("channel_id");
            m.pushToken = q.optString("push_token");
        }
        return ok();
    }

    /** The push channel the member with this mobile registered last, or null. */
    String pushChannel(String mobile) {
        Member m = members.get(mobile);
        return m == null ? null : m.pushChannel;
    }

    /**
     * The tips of the city: for each hotel (the tip id) its lowest free price tonight, or that it is full;
     * those above "since" are new. A request without "sid" gets a new one as userId.
     */
    private JSONObject tips(JSONObject q) throws Exception {
        JSONObject city = find("CityList", "CityCode", q.optString("cityCode")), conf = seed.getJSONObject("Tips");
        if (city == null)
            return reply(-1, "城市不存在");
        JSONArray list = new JSONArray();
        int fresh = 0;
        for (JSONObject h : hotels.values())
            if (h.getString("CityCode").equals(city.getString("CityCode"))) {
                JSONObject r = hotel(h, stay(q), false);
                fresh += h.getInt("HotelId") > q.optInt("since") ? 1 : 0;
                list.put(new JSONObject().put("id", h.getInt("HotelId")).put("text", r.getString("Abbreviation")
                        + (r.getBoolean("IsFull") ? "今晚满房" : "今晚¥" + r.getInt("LowestPrice") + "起")));
            }
        String sid = q.optString("sid");
        return ok().put("list", list).put("tipsFlag", 1).put("newTipsCount", fresh).put("userId", sid.isEmpty() ? id() : sid)
                .put("plan", city.getString("CityName")).put("extraData", seed.getString("Activity"))
                .put("serverVersion", Integer.parseInt(seed.getString("TimeStamp"))).put("interval", conf.getInt("Interval"))
                .put("openInterval", conf.getInt("OpenInterval"));
    }

    /** A stamp equal to the current one gets code 1 and no data: the caches store only a code 0 reply. */
    private JSONObject stamped(JSONObject q, String listKey) throws Exception {
        String stamp = seed.getString("TimeStamp");
        if (stamp.equals(q.optString("timeStamp")))
            return reply(1, "数据已是最新");
        return ok().put("TimeStamp", stamp).put("obj", new JSONObject().put("TimeStamp", stamp).put(listKey, seed.getJSONArray(listKey)));
    }

    // ---- hotels

    private JSONObject hotelList(JSONObject q) throws Exception {
        LocalDate[] stay = stay(q);
        double[] from = point(q.optString("coordinates"));
        double range = number(q.optString("range"), 0);
        String city = q.optString("cityCode"), brand = q.optString("brand"), keyword = q.optString("keyword").trim().toLowerCase();
        String name = q.optString("hotelKeyword");
        String[] prices = q.optString("priceRange").split("-");
        double low = prices.length > 1 ? number(prices[0], 0) : 0, high = number(prices[prices.length - 1], Double.MAX_VALUE);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : hotels.values()) {
            JSONObject r = hotel(h, stay, false);
            double distance = from == null ? 0 : meters(from, point(h.getString("Geo")));
            r.put("Distance", String.format(Locale.ROOT, "%.1f", distance));
            String text = (r.getString("HotelName") + r.getString("Addr") + r.getString("BrandName") + r.getString("IntroBrief")).toLowerCase();
            int price = r.getInt("LowestPrice");
            if ((city.isEmpty() || city.equals(h.getString("CityCode"))) && (brand.isEmpty() || brand.equalsIgnoreCase(h.getString("Brand")))
                    && text.contains(keyword) && r.getString("HotelName").contains(name) && price >= low && price <= high && (from == null || range <= 0 || distance <= range))
                found.add(r);
        }
        // Natural order: nearest, cheapest, best rated first; isDescending reverses it.
        String field = q.optString("sortField");
        Comparator<JSONObject> order = Comparator.comparingDouble(r -> field.equals("Price") ? r.optDouble("LowestPrice")
                : field.equals("Comment") ? -r.optDouble("Score") : r.optDouble("Distance"));
        found.sort(q.optBoolean("isDescending") ? order.reversed() : order);
        int size = Math.max(1, q.optInt("pageSize", 20)), first = Math.max(0, q.optInt("currentPageIndex", 1) - 1) * size;
        List<JSONObject> page = found.subList(Math.min(first, found.size()), Math.min(first + size, found.size()));
        return ok().put("list", new JSONArray(page)).put("pageRecordCount", found.size());
    }

    private JSONObject hotelInfo(JSONObject q) throws Exception {
        JSONObject h = hotels.get(q.optString("hotelId"));
        return h == null ? reply(-1, "酒店不存在") : ok().put("obj", hotel(h, stay(q), true));
    }

    private JSONObject multiHotelInfo(JSONObject q) throws Exception {
        JSONArray list = new JSONArray();
        for (String id : q.optString("hotelIds").split(","))
            if (hotels.containsKey(id.trim()))
                list.put(hotel(hotels.get(id.trim()), stay(q), false));
        return ok().put("list", list).put("pageRecordCount", list.length());
    }

    /** The seed hotel in the reply shape, priced and counted for the stay; rooms only when asked. */
    private JSONObject hotel(JSONObject h, LocalDate[] stay, boolean withRooms) throws Exception {
        JSONObject r = new JSONObject(h.toString());
        r.remove("Rooms");
        JSONObject brand = find("BrandList", "BrandCode", h.getString("Brand")), city = find("CityList", "CityCode", h.getString("CityCode"));
        r.put("BrandName", brand == null ? "" : brand.getString("Name")).put("CityName", city == null ? "" : city.getString("CityName"));
        JSONArray amenities = new JSONArray();
        for (int i = 0; i < h.getJSONArray("Amenities").length(); i++) {
            String code = h.getJSONArray("Amenities").getString(i);
            JSONArray a = seed.getJSONObject("Amenities").getJSONArray(code);
            amenities.put(new JSONObject().put("AmenityCode", code).put("Name", a.getString(0)).put("ImgUrl", a.getString(1)));
        }
        int nights = (int) ChronoUnit.DAYS.between(stay[0], stay[1]), lowest = Integer.MAX_VALUE, lowestFree = Integer.MAX_VALUE;
        JSONArray rooms = new JSONArray();
        for (JSONObject s : list(h.getJSONArray("Rooms"))) {
            int price = s.getInt("Price"), market = s.getInt("MarketPrice"), left = available(h, s, stay[0], stay[1]);
            // A type with no online allotment (Count 0) is booked by phone: its button dials the hotel.
            String book = left > 0 ? "BOOK" : s.getInt("Count") == 0 ? "TEL" : "NONE";
            JSONArray days = new JSONArray();
            for (LocalDate d = stay[0]; d.isBefore(stay[1]); d = d.plusDays(1))
                days.put(new JSONObject().put("RateCode", "MEMBER").put("BizDay", d.toString()).put("MemberPrice", price).put("MarketPrice", market));
            rooms.put(new JSONObject().put("RoomType", s.getString("RoomType")).put("RoomTypeName", s.getString("RoomTypeName"))
                    .put("RoomTypeDesc", s.getString("RoomTypeDesc")).put("BookType", book)
                    .put("BookAction", book).put("Tip", book.equals("BOOK") ? "预订" : book.equals("TEL") ? "电话预订" : "满房")
                    .put("TotalReward", s.getInt("Reward") * nights)
                    .put("IsTeHui", price * 10 < market * 7).put("FirstMemberPrice", price).put("FirstMarketPrice", market)
                    .put("AvailableNum", left).put("TotalCount", s.getInt("Count")).put("keepTime", KEEP)
                    .put("TotalPrice", price * nights).put("AvgPrice", price).put("DailyPrice", days)
                    .put("dailyPrice", String.join(",", Collections.nCopies(nights, String.valueOf(price)))));
            lowest = Math.min(lowest, price);
            if (left > 0)
                lowestFree = Math.min(lowestFree, price);
        }
        boolean full = lowestFree == Integer.MAX_VALUE;
        r.put("Amenities", amenities).put("IsAvailable", !full).put("IsFull", full).put("LowestPrice", full ? lowest : lowestFree)
                .put("Distance", "0.0").put("ShareContent", h.getString("HotelName") + "，" + h.getString("Addr") + "，电话" + h.getString("Tel"));
        return withRooms ? r.put("RoomPrices", rooms) : r;
    }

    /** Rooms of this type left on the busiest night of the stay. */
    private int available(JSONObject h, JSONObject room, LocalDate in, LocalDate out) throws Exception {
        int busiest = 0;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
            int taken = 0;
            for (Order o : orders) {
                JSONObject j = o.json;
                if (j.getString("HotelId").equals(h.getString("HotelId")) && j.getString("RoomType").equals(room.getString("RoomType"))
                        && STAYING.contains(j.getString("OrderStatus")) && !d.isBefore(LocalDate.parse(j.getString("checkIn")))
                        && d.isBefore(LocalDate.parse(j.getString("checkOut"))))
                    taken += j.getInt("RoomCount");
            }
            busiest = Math.max(busiest, taken);
        }
        return Math.max(0, room.getInt("Count") - busiest);
    }

    // ---- members

    private Member join(String mobile, String pwd, String name) {
        Member m = new Member();
        m.mobile = mobile;
        m.pwd = pwd;
        m.name = name;
        members.put(mobile, m);
        return m;
    }

    /** A new token and sign key for the member; the previous token stops working. */
    private JSONObject signIn(Member m) throws Exception {
        tokens.remove(m.token);
        m.token = id();
        m.key = id();
        tokens.put(m.token, m);
        return m.json();
    }

    private JSONObject login(JSONObject q) throws Exception {
        Member m = members.get(q.optString("mobile"));
        if (m == null || !m.pwd.equals(q.optString("pwd")))
            return reply(-1, "手机号或密码错误");
        return ok().put("obj", signIn(m));
    }

    private JSONObject register(JSONObject q) throws Exception {
        String mobile = q.optString("mobile").trim(), pwd = q.optString("pwd");
        if (!mobile.matches("1\\d{10}") || pwd.isEmpty())
            return reply(-1, "请输入正确的手机号和密码");
        if (members.containsKey(mobile))
            return reply(-2, "该手机号已注册");
        return ok().put("obj", signIn(join(mobile, pwd, "")));
    }

    private JSONObject logout(Member m) {
        tokens.remove(m.token);
        m.token = null;
        return ok();
    }

    private JSONObject sms(String mobile) throws Exception {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("backend: SMS to " + mobile + ": 验证码 " + code);
        return ok().put("resultMessage", "验证码已发送");
    }

    /** True and used up when the code is the last one sent to this mobile. */
    private boolean checked(String mobile, String code) {
        return code.trim().equals(codes.get(mobile)) && codes.remove(mobile) != null;
    }

    private JSONObject resetPwd(JSONObject q) throws Exception {
        Member m = members.get(q.optString("mobile"));
        if (m == null)
            return reply(-1, "请先获取验证码");
        if (q.optString("newPwd").isEmpty())
            return reply(-2, "请输入新密码");
        if (!checked(m.mobile, q.optString("checkCode")))
            return reply(-3, "验证码错误");
        m.pwd = q.getString("newPwd");
        return ok().put("resultMessage", "密码已重置");
    }

    private JSONObject modifyPwd(Member m, JSONObject q) throws Exception {
        if (!m.pwd.equals(q.optString("oldPwd")))
            return reply(-1, "原密码错误");
        if (q.optString("newPwd").isEmpty())
            return reply(-2, "请输入新密码");
        m.pwd = q.getString("newPwd");
        return ok().put("resultMessage", "密码修改成功");
    }

    private JSONObject getCheckCode(JSONObject q) throws Exception {
        String mobile = q.optString("newMobile").trim();
        if (!mobile.matches("1\\d{10}"))
            return reply(-1, "手机号格式不正确");
        return members.containsKey(mobile) ? reply(-2, "该手机号已被使用") : sms(mobile);
    }

    private JSONObject modifyMobile(Member m, JSONObject q) throws Exception {
        String mobile = q.optString("newMobile").trim();
        if (members.containsKey(mobile))
            return reply(-2, "该手机号已被使用");
        if (!checked(mobile, q.optString("checkCode")))
            return reply(-3, "验证码错误");
        members.remove(m.mobile);
        m.mobile = mobile;
        members.put(mobile, m);
        return ok().put("resultMessage", "手机号修改成功");
    }

    /** Both editors send both fields; a masked ID number ("3****X") keeps the stored one. */
    private JSONObject modifyMemberInfo(Member m, JSONObject q) throws Exception {
        String ident = q.optString("identNO", m.ident).trim();
        if (!ident.isEmpty() && !ident.contains("*") && !ident.matches("\\d{15}|\\d{17}[\\dXx]"))
            return reply(-1, "身份证号码格式不正确");
        if (!ident.contains("*"))
            m.ident = ident;
        m.name = q.optString("name", m.name).trim();
        return ok().put("resultMessage", "修改成功");
    }

    private JSONObject modifyAlipay(Member m, JSONObject q) throws Exception {
        if (q.optString("account").trim().isEmpty())
            return reply(-1, "请输入支付宝账号");
        m.alipay = q.getString("account").trim();
        return ok().put("resultMessage", "修改成功");
    }

    // ---- orders

    /**
     * Books for the Token's member. Without one, isReg "1" and a mobile that is no member's yet
     * register that mobile (password by SMS) and log the new member in through obj.Memberinfo.
     */
    private JSONObject book(Member m, JSONObject q) throws Exception {
        JSONObject h = hotels.get(q.optString("hotelId")), room = h == null ? null : room(h, q.optString("roomType"));
        LocalDate in = date(q.optString("checkIn"), null), out = date(q.optString("checkOut"), null);
        String name = q.optString("contactName").trim(), mobile = q.optString("contactMobile").trim();
        int count = q.optInt("roomCount", 1);
        if (room == null)
            return reply(-1, "酒店或房型不存在");
        if (in == null || out == null || in.isBefore(LocalDate.now()) || !out.isAfter(in))
            return reply(-2, "入住日期不正确");
        if (name.isEmpty() || !mobile.matches("1\\d{10}"))
            return reply(-3, "请填写入住人姓名和正确的手机号");
        if (count < 1 || count > available(h, room, in, out))
            return reply(-4, "该房型房量不足");
        JSONObject joined = null;
        if (m == null) {
            if (!"1".equals(q.optString("isReg")) || members.containsKey(mobile))
                return reply(-10001, members.containsKey(mobile) ? "该手机号已是会员，请先登录" : "请先登录");
            String pwd = String.format("%06d", RANDOM.nextInt(1000000));
            m = join(mobile, pwd, name);
            m.ident = q.optString("identNO").trim();
            System.out.println("backend: SMS to " + mobile + ": 已为您注册会员，登录密码 " + pwd);
            joined = signIn(m);
        }
        JSONObject o = order(m, h, room, in, out, count, name, mobile, LocalDateTime.now());
        return ok().put("obj", joined == null ? o : new JSONObject(o.toString()).put("Memberinfo", joined));
    }

    private JSONObject order(Member m, JSONObject h, JSONObject room, LocalDate in, LocalDate out, int count, String name,
            String mobile, LocalDateTime at) throws Exception {
        int nights = (int) ChronoUnit.DAYS.between(in, out);
        String id = String.valueOf(++lastOrderId);
        JSONObject o = new JSONObject().put("OrderId", id).put("HotelId", h.getString("HotelId"))
                .put("Abbreviation", h.getString("Abbreviation")).put("Brand", h.getString("Brand"))
                .put("BrandName", find("BrandList", "BrandCode", h.getString("Brand")).getString("Name"))
                .put("RoomType", room.getString("RoomType")).put("RoomTypeName", room.getString("RoomTypeName"))
                .put("checkIn", in.toString()).put("checkOut", out.toString()).put("orderTime", at.format(TIME))
                .put("RoomCount", count).put("TotalPrice", room.getInt("Price") * nights * count)
                .put("Reward", room.getInt("Reward") * nights * count).put("ContactName", name).put("ContactMobile", mobile)
                .put("Addr", h.getString("Addr")).put("HotelTel", h.getString("Tel")).put("Geo", h.getString("Geo"))
                .put("keepTime", KEEP).put("Remind", "房间保留至入住当天" + KEEP + "，如需取消请提前操作")
                .put("SaleChannelNO", h.getString("SaleChannelNO")).put("SaleChannelOrderNO", id)
                .put("ShareContent", "我在" + h.getString("HotelName") + "订了" + nights + "晚，" + in + "入住");
        orders.add(new Order(m, status(o, "1")));
        return o;
    }

    /**
     * Cancel while not yet staying (1, 2); delete once staying or checked out (3, 4) or when never
     * stayed (cancelled -2, failed -1), as OrderDetailFragment reads the flags.
     */
    private static JSONObject status(JSONObject o, String code) throws Exception {
        return o.put("OrderStatus", code).put("OrderStatusDesc", STATUS.get(code)).put("IsCanCancel", code.equals("1") || code.equals("2"))
                .put("IsCanDelete", code.equals("3") || code.equals("4") || code.startsWith("-"));
    }

    private Order own(Member m, JSONObject q) {
        for (Order o : orders)
            if (o.member == m && !o.deleted && o.json.optString("OrderId").equals(q.optString("orderId")))
                return o;
        return null;
    }

    /** The member's orders not deleted, newest first; a cancelled one stays, with its new status, until deleted. */
    private JSONObject orderList(Member m) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = orders.size() - 1; i >= 0; i--)
            if (orders.get(i).member == m && !orders.get(i).deleted)
                list.put(orders.get(i).json);
        return ok().put("list", list).put("pageRecordCount", list.length());
    }

    private JSONObject orderInfo(Member m, JSONObject q) throws Exception {
        Order o = own(m, q);
        return o == null ? reply(-1, "订单不存在") : ok().put("obj", o.json);
    }

    private JSONObject cancelOrder(Member m, JSONObject q) throws Exception {
        Order o = own(m, q);
        if (o == null || !o.json.getBoolean("IsCanCancel"))
            return reply(-1, o == null ? "订单不存在" : "该订单当前状态不能取消");
        status(o.json, "-2");
        return ok().put("resultMessage", "订单已取消");
    }

    private JSONObject deleteOrder(Member m, JSONObject q) throws Exception {
        Order o = own(m, q);
        if (o == null || !o.json.getBoolean("IsCanDelete"))
            return reply(-1, o == null ? "订单不存在" : "该订单当前状态不能删除");
        o.deleted = true;
        return ok().put("resultMessage", "订单已删除");
    }

    // ---- rewards

    /**
     * "total,withdrawable,waiting,balance,collectable,minimum[,alipay]" as MyMoney and CashOut read it: total is
     * the balance (the cash that can be withdrawn, f1 = f3, CashOut's cap) plus the rewards to collect; f5 the minimum.
     */
    private JSONObject reward(Member m) throws Exception {
        int waiting = 0, collectable = 0;
        for (JSONObject r : rewards(m, STAYING))
            waiting += r.getInt("Amount");
        for (JSONObject r : rewards(m, STAYED))
            collectable += r.getInt("Amount");
        return ok().put("obj", (m.cash + collectable) + "," + m.cash + "," + waiting + "," + m.cash + "," + collectable + ","
                + seed.getInt("MinWithdrawal") + (m.alipay.isEmpty() ? "" : "," + m.alipay));
    }

    /** Order rewards: waiting for confirmation while the stay is open, to be collected after check-out. */
    private List<JSONObject> rewards(Member m, Set<String> states) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (Order o : orders) {
            JSONObject j = o.json;
            if (o.member == m && j.getInt("Reward") > 0 && states.contains(j.getString("OrderStatus")))
                rows.add(new JSONObject().put("OrderId", j.getString("OrderId")).put("HotelName", hotels.get(j.getString("HotelId")).getString("HotelName"))
                        .put("OrderStatus", j.getString("OrderStatus")).put("OrderStatusDesc", j.getString("OrderStatusDesc"))
                        .put("Amount", j.getInt("Reward")).put("RewardCategory", "订单返现").put("CreateTime", j.getString("orderTime")));
        }
        return rows;
    }

    private JSONObject applyWithdrawal(Member m, JSONObject q) throws Exception {
        int amount = q.optInt("amount"), min = seed.getInt("MinWithdrawal");
        String account = q.optString("alipay").trim();
        if (account.isEmpty())
            return reply(-1, "请输入支付宝取现账号");
        if (amount < min)
            return reply(-2, "单次取现不能少于" + min + "元");
        if (amount > m.cash)
            return reply(-3, "取现金额不能大于可提现余额" + m.cash + "元");
        m.cash -= amount;
        m.withdrawals.add(0, withdrawal(amount, account, LocalDateTime.now(), 0));
        return ok().put("resultMessage", "取现申请已提交，" + amount + "元将转入" + account);
    }

    private static JSONObject withdrawal(int amount, String account, LocalDateTime at, int status) throws Exception {
        return new JSONObject().put("CreateTime", at.format(TIME)).put("Amount", amount).put("PayAccount", account)
                .put("RewardCategory", "取现").put("Status", status).put("StatusDesc", status == 0 ? "处理中" : "已到账");
    }

    // ---- helpers

    private JSONObject room(JSONObject h, String type) throws Exception {
        for (JSONObject r : list(h.getJSONArray("Rooms")))
            if (r.getString("RoomType").equals(type))
                return r;
        return null;
    }

    private JSONObject find(String listKey, String codeKey, String code) throws Exception {
        for (JSONObject o : list(seed.getJSONArray(listKey)))
            if (o.getString(codeKey).equalsIgnoreCase(code))
                return o;
        return null;
    }

    private static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            list.add(array.getJSONObject(i));
        return list;
    }

    /** Check-in and check-out (yyyy-MM-dd); today and one night when missing or backwards. */
    private static LocalDate[] stay(JSONObject q) {
        LocalDate in = date(q.optString("checkIn"), LocalDate.now()), out = date(q.optString("checkOut"), null);
        return new LocalDate[] {in, out != null && out.isAfter(in) ? out : in.plusDays(1)};
    }

    private static LocalDate date(String text, LocalDate fallback) {
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double number(String text, double fallback) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** "longitude,latitude" as {lng, lat}, or null. */
    private static double[] point(String geo) {
        String[] p = geo.split(",");
        return p.length == 2 && !Double.isNaN(number(p[0], Double.NaN)) && !Double.isNaN(number(p[1], Double.NaN))
                ? new double[] {number(p[0], 0), number(p[1], 0)} : null;
    }

    /** Great-circle distance in metres. */
    private static double meters(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String id() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }
}
