/*
 * Shows a booking form for one room type of a hotel and sends the order to the server. newInstance
 * stores the hotel, room and stay query in the arguments. onCreateView reads them back, or reads
 * the saved state, fills the form and calls refreshViews to draw names, dates and prices. A submit
 * click checks the contact fields, builds the order and calls submitBooking. onResult then opens
 * the order detail, sends the user to login, or shows the server message, and onRegistered resends
 * the same kept order.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.entity.BookingInfo;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;
import com.TalleZa.entity.Room;
import com.TalleZa.entity.UserSession;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.BookRequest;

public class BookingFragment extends BaseFragment implements
		View.OnClickListener, RegisterCallback {

	/**
	 * Contact inputs. The ID number is not copied into the order; submitBooking reads it from its
	 * field and passes it to the request on its own.
	 */
	private EditText nameEdit, phoneEdit, idNoEdit;
	private View submitButton;
	private View plusButton;
	private View minusButton;
	private TextView countText;
	private TextView roomNameText;
	private TextView priceText;
	private View selfButton;

	/**
	 * Set in onCreateView from the HOTEL, ROOM and DATA bundle entries. refreshViews and the
	 * submit path read them directly, so all three must be present in the bundle.
	 */
	private HotelDetail hotel;
	private Room room;
	private HotelQuery orderData;
	/**
	 * True when the contact fields are meant to hold the session user's own name and mobile.
	 * selfButton toggles it, and it is saved under isSelf.
	 */
	private boolean isSelf = true;
	/**
	 * Rebuilt on each submit click and kept so onRegistered can resend it. onResult parses the
	 * reply into its own local order instead.
	 */
	private BookingInfo order;

	/**
	 * Kept between 1 and 3 by the plus and minus handlers. Every price shown is this count times
	 * the room's per-room figure.
	 */
	private int roomCount = 1;
	/**
	 * The pattern has no fraction digits, so a product is shown as a whole number: 2 rooms at
	 * 199.5 show as 399.
	 */
	private NumberFormat priceFormat = new DecimalFormat("0");

	public BookingFragment() {
		this.orderData = null;
		this.hotel = null;
		this.order = null;
	}

	/**
	 * Shows a cancelable progress dialog and wraps it with this fragment in the DialogCallback
	 * handed to the request. The second argument is true when no user is logged in, and the ID
	 * number is read from its field at send time.
	 */
	private void submitBooking() {
		DialogCallback callback = new DialogCallback(this, DialogUtil
				.showDialogResCancelable(activity, R.string.str_submiting, null));
		try {
			sendRequest(BookRequest
					.create(order, !UserSession.getInstance().isLoggedIn(),
							room.dailyPriceText, idNoEdit.getText().toString(),
							room.keepTime, ApiClient.apiCode12,
							callback));
		} catch (Exception err) {
		}
	}

	/**
	 * Redraws every value that depends on the hotel, dates, room and room count. Dates are taken
	 * as yyyy-MM-dd: substring(5) keeps MM-dd and the hyphen becomes a slash, giving MM/dd~MM/dd.
	 */
	private void refreshViews() {
		((TextView) contentView.findViewById(R.id.bookHotelNameText))
				.setText(hotel.hotelName);
		((TextView) contentView.findViewById(R.id.dateText))
				.setText(orderData.checkInDate.substring(5).replace("-", "/") + "~"
						+ orderData.checkOutDate.substring(5).replace("-", "/"));
		((TextView) contentView.findViewById(R.id.dayCountText))
				.setText(orderData.getStayDescription());
		((TextView) contentView.findViewById(R.id.roomNameText))
				.setText(room.roomType);

		// The count is followed by a fixed unit suffix.
		countText.setText(String.valueOf(roomCount) + "间");
		// The per-day and total prices both scale with roomCount: an avgPrice of 200 with 2 rooms
		// shows 400.
		priceText.setText(String.format(getResources().getString(
				R.string.price_format_per_day),
				priceFormat.format(roomCount * room.avgPrice)));

		((TextView) contentView.findViewById(R.id.totalPriceText))
				.setText(String.format(getResources().getString(
						R.string.price_format_total),
						priceFormat.format(roomCount * room.totalPrice)));
		// Sets the checkbox look from isSelf, so a restored state matches the toggle.
		if (isSelf)
			selfButton.setBackgroundResource(R.drawable.check_act);
		else
			selfButton.setBackgroundResource(R.drawable.check_bg);

		ScrollView scroll = (ScrollView) contentView
				.findViewById(R.id.content_view);
		// Posting defers the scroll until after the queued layout pass, so the form opens at its
		// top.
		scroll.post(new ScrollToTopTask(this, scroll));
	}

	/**
	 * RegisterCallback hook. It resends the order kept from the last submit click without
	 * rebuilding it, so that click must have happened first.
	 */
	@Override
	public final void onRegistered(int apiCode) {
		submitBooking();
	}

	@Override
	public final void onResult(Object result, int apiCode) {
		Log.w("ORDERINFO", String.valueOf(result));
		JSONObject resp = (JSONObject) result;
		// The parse error is only logged, so isSuccess is read from whatever fields were filled.
		BookingInfo order = new BookingInfo();
		try {
			order.fillFromJson(resp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (order.isSuccess()) {
			// The form is popped first and the stack top is read afterwards. The detail page is
			// therefore pushed relative to the fragment that is on top at that moment.
			popSelf();
			OrderDetailFragment fragment = OrderDetailFragment
					.newInstance(order);
			activity.pushFragment(activity.fragmentStack.peek(), fragment);
		} else if (order.getResultCode() == -10001) {
			// not logged in
			String msg = order.getMessage();
			DialogUtil.showToast(activity, msg);
			// Stores the typed phone number in the session under LOGINNAME before opening the
			// login page. The login page is handed this fragment as its callback.
			UserSession.getInstance().putValue(activity, "LOGINNAME",
					phoneEdit.getText().toString());

			LoginFragment fragment = LoginFragment.newInstance(0, this);
			activity.pushFragment(this, fragment);
		} else {
			// Any other result shows the server message and leaves the form open for another try.
			DialogUtil.showMessageDialog(this.activity, order.getMessage());
		}
		super.onResult(result, apiCode);
	}

	@Override
	public void onClick(View view) {

		if (view == submitButton) {
			// The order is rebuilt on every click and filled in as the checks proceed. An empty
			// name or phone stops before any request is sent.
			order = new BookingInfo();
			order.checkIn = orderData.checkInDate;
			order.checkOut = orderData.checkOutDate;
			order.hotelId = hotel.hotelId;
			order.roomCount = roomCount;
			order.roomType = room.roomType;
			// Only the first missing field is reported, because the name is checked before the
			// mobile.
			if (TextUtils.isEmpty(nameEdit.getText())) {
				DialogUtil.showMessageDialog(this.activity,
						R.string.err_no_name);
				return;
			}
			order.contactName = nameEdit.getText().toString();
			if (TextUtils.isEmpty(phoneEdit.getText())) {
				DialogUtil.showMessageDialog(this.activity,
						R.string.err_no_mobile);
				return;
			}

			order.contactMobile = phoneEdit.getText().toString();
			order.saleChannelNo = hotel.saleChannelNo;
			submitBooking();
		} else if (view == minusButton) {
			// Clamped at 1: a press at the minimum only shows a toast and leaves the views
			// unchanged.
			if (roomCount <= 1) {
				roomCount = 1;
				DialogUtil.showToast(this.activity, R.string.err_min_rooms);
			} else {
				roomCount--;
				refreshViews();
			}
		} else if (view == plusButton) {
			// The upper bound is 3 rooms, handled the same way as the lower bound.
			if (roomCount >= 3) {
				roomCount = 3;
				DialogUtil.showToast(this.activity, R.string.err_max_rooms);
			} else {
				roomCount++;
				refreshViews();
			}
		} else if (view == selfButton) {
			// Checking copies the session user's name and mobile into the fields. Unchecking
			// clears both fields, discarding anything typed.
			isSelf = !isSelf;
			if (isSelf) {
				selfButton.setBackgroundResource(R.drawable.check_act);
				nameEdit.setText(UserSession.getInstance().getUserName());
				phoneEdit.setText(UserSession.getInstance().getMobile());
			} else {
				selfButton.setBackgroundResource(R.drawable.check_bg);
				nameEdit.setText("");
				phoneEdit.setText("");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;

		view = inflater.inflate(R.layout.fragment_booking, container, false);

		actionBar = (ActionBar) view.findViewById(R.id.actionBar);
		actionBar.setFragment(this);
		submitButton = view.findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);
		minusButton = view.findViewById(R.id.minusButton);
		minusButton.setOnClickListener(this);
		plusButton = view.findViewById(R.id.plusButton);
		plusButton.setOnClickListener(this);

		phoneEdit = (EditText) view.findViewById(R.id.txtPhone);
		idNoEdit = (EditText) view.findViewById(R.id.txtIdno);
		nameEdit = (EditText) view.findViewById(R.id.txtBookingName);
		countText = (TextView) view.findViewById(R.id.roomCountText);
		roomNameText = (TextView) view.findViewById(R.id.bookRoomNameText);
		priceText = (TextView) view.findViewById(R.id.perDayText);
		selfButton = view.findViewById(R.id.imageCheck);
		selfButton.setOnClickListener(this);

		// Saved state takes priority over the arguments, so typed text and the room count survive
		// recreation.
		if (savedInstanceState != null) {
			// Restore the saved form state.

			roomCount = savedInstanceState.getInt("COUNT");
			phoneEdit.setText(savedInstanceState.getString("txtPhone"));
			idNoEdit.setText(savedInstanceState.getString("txtIdno"));
			nameEdit.setText(savedInstanceState.getString("txtBookingName"));
			isSelf = savedInstanceState.getBoolean("isSelf");
		} else {

			// Reusing the variable lets the HOTEL, ROOM and DATA reads below serve both paths,
			// since the arguments and the saved state use the same keys.
			savedInstanceState = getArguments();
			UserSession session = UserSession.getInstance();
			// A logged-in user's mobile and name prefill a fresh form; otherwise the fields start
			// empty.
			if (session.isLoggedIn()) {
				phoneEdit.setText(session.getMobile());
				nameEdit.setText(session.getUserName());
			}
		}
		view.findViewById(R.id.autoIdnoView).setVisibility(View.GONE);

		// INVISIBLE rather than GONE keeps the checkbox's space in the layout when no one is
		// logged in.
		if (UserSession.getInstance().isLoggedIn())
			selfButton.setVisibility(View.VISIBLE);
		else
			selfButton.setVisibility(View.INVISIBLE);
		hotel = (HotelDetail) savedInstanceState.get("HOTEL");
		room = (Room) savedInstanceState.get("ROOM");
		orderData = (HotelQuery) savedInstanceState.get("DATA");
		roomNameText.setText(room.roomTypeName);
		// The count controls are hidden, so on this screen roomCount stays at its initial or
		// restored value.
		view.findViewById(R.id.plusButton).setVisibility(View.GONE);
		view.findViewById(R.id.minusButton).setVisibility(View.GONE);
		countText.setPadding(10, 0, 0, 0);
		view.findViewById(R.id.optionView).setVisibility(View.GONE);
		// This must come before refreshViews, which looks up its views through contentView.
		this.contentView = view;
		this.refreshViews();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// These keys match the ones read in onCreateView; the entities are stored as Serializable.
		outState.putSerializable("HOTEL", hotel);
		outState.putSerializable("ROOM", room);
		outState.putSerializable("DATA", orderData);
		outState.putInt("COUNT", roomCount);

		outState.putString("txtPhone", phoneEdit.getText().toString());
		outState.putString("txtIdno", idNoEdit.getText().toString());
		outState.putString("txtBookingName", nameEdit.getText().toString());
		outState.putBoolean("isSelf", isSelf);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Puts the three entities in the argument bundle under the keys onCreateView reads, so the
	 * framework keeps them when it recreates the fragment.
	 */
	public static BookingFragment newInstance(HotelDetail hotel, Room room,
			HotelQuery data) {
		BookingFragment fragment = new BookingFragment();

		Bundle args = new Bundle();
		args.putSerializable("HOTEL", hotel);
		args.putSerializable("ROOM", room);
		args.putSerializable("DATA", data);
		fragment.setArguments(args);

		return fragment;
	}

}
