/*
 * Shows one hotel booking and lets the user cancel or delete it, dial the hotel, open a map, or
 * move on to the booking list or the hotel's page. There are two ways in. newInstance(BookingInfo)
 * shows a given order with canShow false, which hides the action button and turns the bottom
 * button into a link to the order list. newInstance(String, MyBookingFragment) puts the order id
 * in the arguments, so onCreate requests the order from the server. In onResult, a reply carrying
 * ApiClient.orderApiCode is handled as the outcome of the cancel or delete action, and any other
 * reply is parsed as order detail and drawn by showOrder. order and canShow survive recreation
 * through the saved state.
 */
package com.TalleZa.UI.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.MapLauncher;
import com.TalleZa.UI.HotelActivity;
import com.TalleZa.UI.ImageTextButton;
import com.TalleZa.entity.BookingInfo;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;

import api.request.GetOrderInfoRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends BaseFragment implements OnClickListener
{
    private ImageView statusIcon;
    private TextView orderNoText;
    private EditText guestNameEdit;
    private EditText contactEdit;
    private TextView nightsText;
    private TextView remarkText;
    private TextView roomCountText;
    
    private View mapButton;
    private View callButton;
    private Button orderListButton;
    private ImageTextButton actionButton;
    
    /**
     * True for the id path and false for a directly passed order. It decides whether the action
     * button can appear and whether the bottom button opens the order list or the hotel page.
     */
    private boolean canShow = true;
    
    /**
     * Null until an order is passed in, restored or loaded; showOrder does nothing while it is
     * null.
     */
    BookingInfo order;
    /**
     * Set only on the id path and told to reload after a successful cancel or delete. It is a
     * plain field, not part of the arguments, so a fragment recreated by the system has none and
     * skips that reload.
     */
    private MyBookingFragment bookingFragment;
    
    public static OrderDetailFragment newInstance(BookingInfo orderInfo)
    {
        OrderDetailFragment instance = new OrderDetailFragment();
        instance.order = orderInfo;
        // No arguments are set here, so onCreate does not fetch anything and the passed order is
        // shown as it is.
        instance.canShow = false;
        return instance;
    }
    
    public static OrderDetailFragment newInstance(String orderId, MyBookingFragment parent)
    {
        Bundle args = new Bundle();
        // The "ORDER_ID" argument makes onCreate fetch this order, and it takes precedence over
        // any saved order.
        args.putString("ORDER_ID", orderId);
        OrderDetailFragment instance = new OrderDetailFragment();
        instance.setArguments(args);
        instance.bookingFragment  = parent;
        return instance;
    }
    
    private void showOrder()
    {
        if ( order == null ){
            return;
        }
        // A first visibility choice only; the canCancel/canDelete branch below sets the final one.
        this.actionButton.setVisibility(canShow ? View.VISIBLE : View.GONE);
        contactEdit.setText(order.contactName);
        TextView textView = (TextView)contentView.findViewById(R.id.order_hotel_name_text);
        textView.setText(order.shortName);
        textView = (TextView)contentView.findViewById(R.id.order_date_text);
        // Cuts off the first five characters. For a value shaped yyyy-MM-dd this leaves MM-dd, and
        // the replace turns it into MM/dd. A value shorter than five characters throws
        // StringIndexOutOfBoundsException.
        String checkIn = order.checkIn.substring(5).replace("-", "/");
        String checkOut = order.checkOut.substring(5).replace("-", "/");
        String datePartern = "%s~%s";
        textView.setText(String.format(datePartern, checkIn, checkOut));
        textView = (TextView)contentView.findViewById(R.id.order_nights_text);
        textView.setText(order.nightsLabel());
        textView = (TextView)contentView.findViewById(R.id.order_room_text);
        textView.setText(order.roomTypeName);
        // nightsText is bound to R.id.room_count_text and receives the room count; for example, 2
        // becomes "2间".
        nightsText.setText(order.roomCount + "间");
        
        //设置房间总数
        textView = roomCountText;
        // roomCountText is bound to R.id.price_text and receives the total price in the rmb text
        // format.
        String priceStr = String.format(getResources().getString(R.string.rmb_textformat), 
                order.totalPrice);
        textView.setText(priceStr);
        
        //设置奖赏金
        textView = (TextView)contentView.findViewById(R.id.price_remark_text);
        textView.setText(String.format(getResources().getString(R.string.reward_money_text), 
        		order.reward));
        
        orderNoText.setText("订单号:" + order.orderId);
        if ( TextUtils.isEmpty(order.remind) )
        {
            remarkText.setVisibility(View.GONE);
        }
        else
        {
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(order.remind);
        }
        // guestNameEdit shows the contact's mobile number, while contactEdit above shows the
        // contact's name.
        guestNameEdit.setText(order.contactMobile);
        statusIcon.setVisibility(View.VISIBLE);
        // Cancel wins when both flags are set, and with canShow false the button is always hidden.
        if ( canShow && order.canCancel ){
        	/* 未确认 & 已确认 */
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.cancel_order_text);
        }
        else if ( canShow && order.canDelete ){
        	/* 未入住、入住中、退房 */
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.delete_order_text);
        }
        else
        {
            actionButton.setVisibility(View.GONE);
        }
        /* 设置订单状态标签 */
        if ( "4".equals(order.orderStatus) ){
        	/* 退房 */
            statusIcon.setImageResource(R.drawable.order_outroom_icon);
        }
        else if ( "1".equals(order.orderStatus) ){ 
        	/* 未确认 */
            statusIcon.setImageResource(R.drawable.order_reserved_icon);
        }
        else if ( "2".equals(order.orderStatus) ){
        	/* 已确认 */
            statusIcon.setImageResource(R.drawable.order_validate_icon);
        }
        else if ( "3".equals(order.orderStatus) ){
        	/* 入住中 */
            statusIcon.setImageResource(R.drawable.order_currentin_icon);
        }
        else if( "6".equals(order.orderStatus) ){
        	/* 待点评 */
            statusIcon.setImageResource(R.drawable.order_tobereview_icon);
        }
        else if( "-2".equals(order.orderStatus) ){
        	/* 已撤销 */
            statusIcon.setImageResource(R.drawable.order_cancelled_icon);
        }
        else if( "-1".equals(order.orderStatus) ){
        	/* 失败 */
            statusIcon.setImageResource(R.drawable.order_overdue_icon);
        }
        else{
            // Any other status, including a null one, hides the icon, because each comparison
            // calls equals on the literal.
            statusIcon.setVisibility(View.GONE);
        }
        ScrollView scrollView = (ScrollView)this.contentView.findViewById( R.id.order_scroll );
        // post queues the task to run later on the UI thread instead of running it inside this
        // call.
        scrollView.post( new OrderDetailScrollTopTask( this, scrollView ) );
    }
    
    @Override
    public final void onResult(Object status, int code)
    {
        // The base handler runs first for every reply, successful or not.
        super.onResult(status, code);
        // The request code separates the cancel/delete outcome from an order-detail reply.
        if ( code == ApiClient.orderApiCode ){
        	/* trigger the callback by code */
            String errorMessage = null;
            try{
                JSONObject jsonObject = (JSONObject)status;
                if ( jsonObject != null && jsonObject.getInt("resultCode") >= 0 ){
                    int resId = 0;
                    // Uses the same flag priority as onClick, with delete checked before cancel,
                    // to pick the success toast.
                    if ( this.order.canDelete ){
                        resId = R.string.ordercomfirm_tip;
                    }
                    else if ( this.order.canCancel ){
                        resId = R.string.cancel_order_ok_text;
                    }
                    DialogUtil.showToast(activity, resId);
                    // The booking list reloads before this screen closes, so it shows the changed
                    // status.
                    if ( this.bookingFragment != null ){
                    	/* 订单状态发生改变需要刷新一下 */
                    	this.bookingFragment.onLoadMore();
                    }
                    // On success the screen closes, and the return skips the error dialog below.
                    this.popSelf();
                    return;
                }
                else if ( jsonObject != null ){
                    errorMessage = jsonObject.getString("resultMessage");
                }
            }
            catch(Exception e){
                errorMessage = activity.getString(R.string.internal_server_error);
            }
            DialogUtil.showMessageDialog(activity, errorMessage);
        }
        else{
            // order is replaced before parsing, so the earlier order is dropped even when this
            // reply fails.
            order = new BookingInfo();
            try{
				order.fillFromJson((JSONObject)status);
	            if ( order.isSuccess() ){
	                this.showOrder();
	            }
	            else{
	                DialogUtil.showMessageDialog(activity, order.getMessage());
	            }
            }
            catch (JSONException e) {
				e.printStackTrace();
				// A malformed detail reply keeps the screen open and shows the generic
				// server-error text.
				DialogUtil.showMessageDialog(activity, R.string.internal_server_error);
			}
        }
    }
    
    @Override
    public final void onError(Throwable cause, String message, boolean isException)
    {
        // Any failed request closes this screen before the base class handles the error.
        this.popSelf();
        super.onError(cause, message, isException);
    }
    
    @Override
    public void onClick(View view)
    {
        if ( view == actionButton )
        {
            // resId stays 0 when neither flag is set, and then no confirmation dialog is shown.
            int resId = 0;
            if ( this.order.canDelete ){
                resId = R.string.delete_order_tip;
            }
            else if ( this.order.canCancel ){
                resId = R.string.cancel_order_tip;
            }
            if ( resId != 0 )
            {
                Dialog mDialog = DialogUtil.showDialog(this.getActivity(), resId);
                Button button = (Button)mDialog.findViewById(R.id.comfirm_button);
                // Only the confirm button gets a listener, built with this fragment and the
                // dialog; the cancel button is only relabelled here.
                OnClickListener listener = new OrderCancelClickListener(this, mDialog);
                button.setOnClickListener(listener);
                button.setText(R.string.v24_ok_btn);
                ((Button)mDialog.findViewById(R.id.cancel_button))
                	.setText(R.string.v24_cancel_btn);
            }
        }
        else if ( this.mapButton == view )
        {
            // The map chooser gets the order's geo value and the hotel's short name.
            MapLauncher ml = new MapLauncher(order.geo, order.shortName, activity);
            ml.showMapChooser();
        }
        else if ( view == callButton )
        {
            try
            {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. A failure such as no app handling the intent is only printed.
                Uri uri = Uri.parse("tel:" + order.hotelTel);
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            
        }
        else if ( view == this.orderListButton )
        {
            // Without canShow, the button opens the booking list with pendingLoad set. It then
            // removes this fragment from the list that getFragments() returns.
            if ( !canShow )
            {
                MyBookingFragment f = new MyBookingFragment();
                f.pendingLoad = true;
                activity.pushFragment(this, f);
                activity.fragmentManager.getFragments().remove(this);  // remove current fragment
                return;
            }
            // to hotel detail
            HotelQuery query = new HotelQuery();
            // HotelActivity receives a HotelQuery whose district carries the hotel id, a
            // HotelDetail copied from the order's hotel fields, and the sales channel as a
            // separate extra.
            query.district = order.hotelId;
            Intent itent = new Intent(this.activity, HotelActivity.class);
            itent.putExtra("DATA", query);
            HotelDetail hotel = new HotelDetail();
            hotel.hotelId = order.hotelId;
            hotel.saleChannelNo = order.saleChannelNo;
            hotel.abbreviation = order.abbreviation;
            hotel.hotelName = order.shortName;
            hotel.brandName = order.brandName;
            hotel.brand = order.brand;
            hotel.geo = order.geo;
            itent.putExtra("HOTEL", hotel);
            itent.putExtra("SalesChannel", order.saleChannelNo);
            activity.startActivity(itent);
        }
    }
    
    /**
     * Requests the order: the one the arguments name, or else the one shown.
     */
    final void refreshOrder()
    {
            Bundle args = this.getArguments();
            DialogCallback callback = new DialogCallback(this, 
                    DialogUtil.showDialogResCancelable(activity, R.string.loading_tip, null));
            // With no arguments, order must already be set, or reading its orderId throws.
            String orderId = args != null ? args.getString("ORDER_ID") : order.orderId;
            try{
                // Any exception while building or sending the request is ignored without a
                // message.
                sendRequest(GetOrderInfoRequest.create(ApiClient.ORDER_INFO_REQUEST, orderId, callback));
            }
            catch(Exception ex){
            }
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // When arguments exist, the order is fetched again even after recreation; the saved "DATA"
        // is used only when there are no arguments.
        if ( args != null )
        {
            refreshOrder();
        }
        else if ( savedInstanceState != null && savedInstanceState.containsKey("DATA") )
        {
            // The saved BookingInfo comes back through serialization, together with the canShow
            // flag it was shown with.
            order = (BookingInfo)savedInstanceState.get("DATA");
            canShow = savedInstanceState.getBoolean("isCanShow");
            // onCreateView shows it once the views exist.
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        /*
         * 		Page enter:
         * 		1) 未确认 -> 点击浮层取消、点击详情     : canCancel
         * 		2) 已确认 -> 点击浮层取消、点击详情     : canCancel
         * 		3) 入住中 -> 点击浮层删除、点击详情     : canDelete
         * 		4) 已退房 -> 点击浮层删除、点击详情     : canDelete
         * 		5) 其他
         */
        contentView = inflater.inflate(R.layout.fragment_orderdetail, container, false);
        actionBar = (ActionBar) contentView.findViewById(R.id.actionbar);
        contentView.findViewById(R.id.average_price_room_tip).setVisibility(View.VISIBLE);
        actionBar.setFragment(this);
        actionBar.setRightVisible(true);
        actionBar.setRightIcon(R.drawable.img_share_icon);
        // The left and right action-bar taps go to helper listeners that hold this fragment.
        actionBar.setLeftClickListener(new OrderDetailRefreshClickListener(this));
        actionBar.setRightClickListener(new OrderShareClickListener(this));
        
        orderListButton = (Button)contentView.findViewById(R.id.order_detail_button);
        orderListButton.setVisibility(View.VISIBLE);
        orderListButton.setOnClickListener(this);
        
        actionButton = (ImageTextButton)contentView.findViewById(R.id.action_view);
        actionButton.setOnClickListener(this);
        callButton = contentView.findViewById(R.id.call_view);
        callButton.setOnClickListener(this);
        mapButton = contentView.findViewById(R.id.map_view);
        mapButton.setOnClickListener(this);
        
        // don't display star rating control
        contentView.findViewById(R.id.rating_panel).setVisibility(View.GONE);
        contentView.findViewById(R.id.rating_tip_line).setVisibility(View.GONE);
        contentView.findViewById(R.id.score_view).setVisibility(View.GONE);
        ((TextView)contentView.findViewById(R.id.textView1))
            .setTextColor(activity.getResources().getColor(R.color.text_nightgray_dark));
        ((TextView)contentView.findViewById(R.id.checkin_date_title_text))
        	.setTextColor(activity.getResources().getColor(R.color.text_nightgray_dark));
        ((TextView)contentView.findViewById(R.id.nights_title_text))
        	.setTextColor(activity.getResources().getColor(R.color.text_nightgray_dark));
        // These three fields are display-only: they get grey text and editing is disabled.
        EditText editText = (EditText)contentView.findViewById(R.id.guest_name_text);
        editText.setTextColor(activity.getResources().getColor(R.color.text_nightgray));
        editText.setEnabled(false);
        editText = (EditText)contentView.findViewById(R.id.guest_name_edit);
        editText.setTextColor(activity.getResources().getColor(R.color.text_nightgray));
        editText.setEnabled(false);
        editText = (EditText)contentView.findViewById(R.id.name_edit);
        editText.setTextColor(activity.getResources().getColor(R.color.text_nightgray));
        editText.setEnabled(false);
        contentView.findViewById(R.id.order_room_title_text).setVisibility(View.GONE);
        
        statusIcon = (ImageView)contentView.findViewById(R.id.status_view);
        orderNoText = (TextView)contentView.findViewById(R.id.order_no_text);
        orderNoText.setVisibility(View.VISIBLE);
        
        guestNameEdit = (EditText)contentView.findViewById(R.id.guest_name_edit);
        contentView.findViewById(R.id.guest_edit_tip_text).setVisibility(View.GONE);
        contactEdit = (EditText)contentView.findViewById(R.id.guest_name_text);
        nightsText  = (TextView)contentView.findViewById(R.id.room_count_text);
        nightsText.setPadding(10, 0, 0, 0);
        remarkText = (TextView)contentView.findViewById(R.id.remark_text);
        roomCountText = (TextView)contentView.findViewById(R.id.price_text);
        // Done before showOrder so the link text for the passed-order path is in place from the
        // start.
        if ( !canShow ){
            orderListButton.setText("订单列表>>");
        }
        // A passed or restored order is drawn at once; on the id path, showOrder runs later from
        // onResult.
        if ( order != null ){
            this.showOrder();
        }
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The order is written through putSerializable and the flag separately, and onCreate reads
        // both back under the same keys.
        outState.putSerializable("DATA", order);
        outState.putBoolean("isCanShow", canShow);
        super.onSaveInstanceState(outState);
    }
    
}
