/*
 * Rebuilds an OrderQueryEntity from a Parcel by reading memberId, orderId, pageIndex, pageSize and
 * token. A Parcel must be read in the same order its values were written.
 */
package com.TalleZa.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderQueryEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        OrderQueryEntity oqe = new OrderQueryEntity();
        oqe.memberId = source.readString();
        oqe.orderId = source.readString();
        oqe.pageIndex = source.readInt();
        oqe.pageSize = source.readInt();
        oqe.token = source.readString();
        return oqe;
    }

    @Override
    public final Object[] newArray(int size) {
        return new OrderQueryEntity[size];
    }
}
