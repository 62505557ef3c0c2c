package api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.TalleZa.AppDriver.login;
import static com.TalleZa.AppDriver.send;

import backend.BackendServer;

import com.TalleZa.AppDriver.Reply;
import com.TalleZa.entity.BookingInfo;
import com.TalleZa.entity.HotelQuery;
import com.TalleZa.entity.UserSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own request classes, through ApiRequestTask and ApiClient, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {

	@Before
	public void startServer() {
		BackendServer.start(18080);
		UserSession.getInstance().logout();
	}

	@Test
	public void startConfigAndHotelSearchAnswer() throws Exception {
		Reply r = new Reply();
		assertEquals(0, send(StartAppRequest.create(1, r), r).getInt("resultCode"));
		HotelQuery query = new HotelQuery();
		query.cityCode = "440300";
		JSONObject hotels = send(GetHotelListRequest.create(2, query, r), r);
		assertEquals(0, hotels.getInt("resultCode"));
		assertTrue(hotels.getJSONArray("list").length() > 0);
	}

	@Test
	public void memberBooksAndWithdrawsWithinTheBalance() throws Exception {
		login("13800000000", "123456");
		assertTrue(UserSession.getInstance().isLoggedIn());
		Reply r = new Reply();
		BookingInfo info = new BookingInfo();
		info.hotelId = "1001";
		info.roomType = "DBR";
		info.contactName = "张三";
		info.contactMobile = "13800000000";
		HotelQuery dates = new HotelQuery();
		info.checkIn = dates.checkInDate;
		info.checkOut = dates.checkOutDate;
		info.roomCount = 2;
		JSONObject order = send(BookRequest.create(info, false, null, null, null, 3, r), r);
		assertEquals(order.toString(), 0, order.getInt("resultCode"));
		assertEquals(199 * 2, order.getJSONObject("obj").getInt("TotalPrice"));
		assertEquals(0, send(ApplyWithdrawalRequest.create(50, "zhangsan@example.com", 4, r), r).getInt("resultCode"));
		assertTrue(send(ApplyWithdrawalRequest.create(100000, "zhangsan@example.com", 5, r), r).getInt("resultCode") < 0);
	}

	@Test
	public void wrongPasswordCheckCodeAndMissingTokenFail() throws Exception {
		login("13800000000", "wrong");
		assertFalse(UserSession.getInstance().isSuccess());
		Reply r = new Reply();
		assertEquals(-10001, send(GetRewardRequest.create(1, r), r).getInt("resultCode"));
		assertEquals(0, send(ForgetPwdRequest.create("13800000000", 2, r), r).getInt("resultCode"));
		assertTrue(send(ResetPwdRequest.create("13800000000", "000000x", "654321", 3, r), r).getInt("resultCode") < 0);
	}
}
