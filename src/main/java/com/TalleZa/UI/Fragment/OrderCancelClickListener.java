/*
 * Confirm handler for cancelling or deleting the order shown in OrderDetailFragment. It dismisses
 * the confirmation dialog, then shows a cancelable dialog whose text depends on the order's flags.
 * It wraps that dialog in a DialogCallback and sends a CancelOrderRequest or DeleteOrderRequest
 * for the order id through the fragment.
 */
package com.TalleZa.UI.Fragment;

import android.app.Dialog;
import android.view.View;

import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.BaseFragmentActivity;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import api.request.CancelOrderRequest;
import api.request.DeleteOrderRequest;

final class OrderCancelClickListener implements
		android.view.View.OnClickListener {

	OrderCancelClickListener(OrderDetailFragment orderdetailfragment,
			Dialog dialog1) {
		fragment = orderdetailfragment;
		dialog = dialog1;
	}

	public void onClick(View view) {
		dialog.dismiss();
		int i = 0;
		if (fragment.order.canDelete)
			i = 2131427419;
		else if (fragment.order.canCancel)
			i = 2131427404;
		DialogCallback dialogcallback = new DialogCallback(fragment,
				DialogUtil.showDialogResCancelable(fragment.activity, i, null));
		try {
			ApiRequestTask apirequesttask = null;
			// canCancel is checked first, so when both flags are set the order is cancelled rather
			// than deleted.
			if (fragment.order.canCancel) {
				BaseFragmentActivity baseFragmentActivity = fragment.activity;
				apirequesttask = CancelOrderRequest.create(ApiClient.orderApiCode,
						fragment.order.orderId, dialogcallback);
			} else if (fragment.order.canDelete)
				apirequesttask = DeleteOrderRequest.create(ApiClient.orderApiCode,
						fragment.order.orderId, dialogcallback);
			fragment.sendRequest(apirequesttask);
		} catch (Exception exception) {
		}
	}

	private final Dialog dialog;
	final OrderDetailFragment fragment;
}
