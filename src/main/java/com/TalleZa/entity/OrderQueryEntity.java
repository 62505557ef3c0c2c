package com.TalleZa.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of a member's order query; parcelled in the order OrderQueryEntityCreator reads.
 */
public class OrderQueryEntity implements Parcelable {
	public static final Parcelable.Creator CREATOR = new OrderQueryEntityCreator();

	public String memberId;
	public String orderId;
	public int pageIndex;
	public int pageSize;
	public String token;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any field added here needs the matching read in OrderQueryEntityCreator at the same
		// position, or every later field shifts.
		dest.writeString(memberId);
		dest.writeString(orderId);
		dest.writeInt(pageIndex);
		dest.writeInt(pageSize);
		dest.writeString(token);
	}
}
