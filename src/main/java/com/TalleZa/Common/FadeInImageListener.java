/*
 * Image-loader listener that fades each loaded image in over 500 ms only the first time its URI is
 * shown in the process; the URIs already animated sit in a static synchronized list shared by
 * every instance.
 */
package com.TalleZa.Common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class FadeInImageListener extends SimpleImageLoadingListener {
	
	public static final List animatedUrls = Collections.synchronizedList(new LinkedList());

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		if (loadedBitmap != null) {
			ImageView imageView = (ImageView) view;
			
			boolean firstDisplay = animatedUrls.contains(imageUri) ? false : true;
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				animatedUrls.add(imageUri);
			}
		}

	}

}
