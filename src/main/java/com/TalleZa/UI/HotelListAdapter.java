/*
 * Feeds a list of HotelDetail items to a list view. Each row shows the hotel's name, address,
 * rating, distance, price, brand image and up to three amenity thumbnails, with images loaded
 * through the shared Universal Image Loader. Rows are inflated once and reused through a
 * HotelViewHolder kept in the view tag. Each row also carries its hotel under tag_first, and the
 * adapter, as the rows' touch listener, opens HotelActivity with the query and that hotel on
 * finger-up.
 */
package com.TalleZa.UI;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.TalleZa.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.TalleZa.Common.FadeInImageListener;
import com.TalleZa.entity.Amenity;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class HotelListAdapter extends BaseAdapter implements View.OnTouchListener
{
  /**
   * Formats with no decimal places, rounding half-even: a score of 4.6 shows as 5 and a price of
   * 199.5 as 200.
   */
  private NumberFormat integerFormat = new DecimalFormat("0");
  private ImageLoadingListener imageCache = new FadeInImageListener();
  private ImageLoader imageLoader = ImageLoader.getInstance();
  private DisplayImageOptions emptyImageOptions;
  private DisplayImageOptions listImageOptions;
  private List hotels = null;
  private HotelQuery query;
  LayoutInflater inflater;
  private Context context;

  public HotelListAdapter(List paramList, Context paramContext, HotelQuery queryData)
  {
    this.hotels = paramList;
    this.query = queryData;
    this.inflater = LayoutInflater.from(paramContext);
    this.context = paramContext;
    
    // The two option sets differ only in the placeholder shown while loading. listImageOptions is
    // for the brand photo and emptyImageOptions for the amenity thumbnails. Both cache in memory
    // and on disk, decode as RGB_565 and fade in over 500 ms.
    this.listImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837690).cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(500)).build();
    this.emptyImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837672).cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(500)).build();
  }

  @Override
  public final int getCount()
  {
    return this.hotels.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.hotels.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Every item reports id 0, so ids cannot tell rows apart.
    return 0L;
  }
  
  
  //酒店列表上面的值
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    HotelViewHolder localHotelViewHolder;
    // A new row is inflated without a parent and gets its holder, touch listener and clickable
    // state once; a recycled row reuses the holder from its tag.
    if (paramView == null)
    {
      localHotelViewHolder = new HotelViewHolder(this);
      paramView = this.inflater.inflate(2130903090, null);
      localHotelViewHolder.thumbView1 = ((ImageView)paramView.findViewById(R.id.hotelcell_thumb1));
      localHotelViewHolder.thumbView2 = ((ImageView)paramView.findViewById(R.id.hotelcell_thumb2));
      localHotelViewHolder.thumbView3 = ((ImageView)paramView.findViewById(R.id.hotelcell_thumb3));
      localHotelViewHolder.badgeView = paramView.findViewById(R.id.hotel_full_wrapper);
      localHotelViewHolder.priceText = ((TextView)paramView.findViewById(R.id.hotel_price));
      localHotelViewHolder.distanceText = ((TextView)paramView.findViewById(R.id.text_distance));
      localHotelViewHolder.nameText = ((TextView)paramView.findViewById(R.id.hotelcell_name));
      localHotelViewHolder.addressText = ((TextView)paramView.findViewById(R.id.hotel_address));
      localHotelViewHolder.ratingText = ((TextView)paramView.findViewById(R.id.hotelcell_review));
      localHotelViewHolder.ratingBar = ((RatingBar)paramView.findViewById(R.id.layout_bar));
      localHotelViewHolder.photoView = ((ImageView)paramView.findViewById(R.id.hotel_photo));
      localHotelViewHolder.ratingRow = paramView.findViewById(R.id.layout_diamond);
      paramView.setTag(localHotelViewHolder);
      paramView.setOnTouchListener(this);
      paramView.setFocusable(true);
      paramView.setClickable(true);
    }
    else
    {
      localHotelViewHolder = (HotelViewHolder)paramView.getTag();
    }
    
    //隐藏三个缩略图
    localHotelViewHolder.thumbView1.setVisibility(View.GONE);
    localHotelViewHolder.thumbView2.setVisibility(View.GONE);
    localHotelViewHolder.thumbView3.setVisibility(View.GONE);
    
    HotelDetail hotel = (HotelDetail) hotels.get(paramInt);
    // All three thumbnails were hidden first because a recycled row may still show another hotel's
    // images. The loop reveals one thumbnail per amenity and stops after the third, so a hotel
    // with one amenity shows only thumbView1.
    for(int i = 0; i < hotel.amenities.size(); i++){
    	Amenity amenity = (Amenity) hotel.amenities.get(i);
    	if(i==0){
    		localHotelViewHolder.thumbView1.setVisibility(View.VISIBLE);
    		imageLoader.displayImage(amenity.imageUrl, localHotelViewHolder.thumbView1, this.emptyImageOptions, this.imageCache);
    	}else if(i == 1){
    		localHotelViewHolder.thumbView2.setVisibility(View.VISIBLE);
    		imageLoader.displayImage(amenity.imageUrl, localHotelViewHolder.thumbView2, this.emptyImageOptions, this.imageCache);
    	}else if(i == 2){
    		localHotelViewHolder.thumbView3.setVisibility(View.VISIBLE);
    		imageLoader.displayImage(amenity.imageUrl, localHotelViewHolder.thumbView3, this.emptyImageOptions, this.imageCache);
    		break;
    	}
    }
    
    //显示评分
    if(hotel.score == 0.0){
    	// A score of exactly 0.0 hides the whole rating row; nonzero scores show it again, which
    	// matters because rows are recycled.
    	localHotelViewHolder.ratingRow.setVisibility(View.GONE);
    }else{
    	// The text shows the score rounded to a whole number, while the five-star, read-only bar
    	// gets the exact value: 3.5 reads as 4 in text but 3.5 stars on the bar.
    	localHotelViewHolder.ratingText.setText(String.format(this.context.getResources().getString(2131427348, this.integerFormat.format(hotel.score))));  
    	localHotelViewHolder.ratingBar.setNumStars(5);
    	localHotelViewHolder.ratingRow.setVisibility(View.VISIBLE);
    	localHotelViewHolder.ratingBar.setIsIndicator(true);
    	localHotelViewHolder.ratingBar.setRating((float)hotel.score);
    }

    
    //显示酒店名称
    localHotelViewHolder.nameText.setText(hotel.hotelName);
    localHotelViewHolder.addressText.setText(hotel.address);

    String str = hotel.brandImgUrl;

    //显示酒店品牌图片
    this.imageLoader.displayImage(str, localHotelViewHolder.photoView, this.listImageOptions, this.imageCache);
    
    //显示客满标签
    localHotelViewHolder.badgeView.setVisibility(!hotel.isFull? View.GONE : View.VISIBLE);
    
    //显示距离
    if("0.0".equals(hotel.distance)){
    	// Distance arrives as a string, and only the exact text 0.0 hides it; INVISIBLE keeps its
    	// space in the layout. Any other value is parsed as a float.
    	localHotelViewHolder.distanceText.setVisibility(View.INVISIBLE);
    }else{
    	localHotelViewHolder.distanceText.setVisibility(View.VISIBLE);
    	float distance = Float.parseFloat(hotel.distance);
    	String str1;
    	// Examples: 2500 becomes 2.5km, 850.7 is truncated to >850m, and exactly 1000 takes the
    	// second branch as >1000m.
    	if(distance > 1000){
    		str1 = String.format(Locale.CHINA, "%.1fkm", distance/1000f);
    	}else{
    		int fdistance = (int)distance;
    		str1 = ">" +fdistance+"m";
    	}
    	localHotelViewHolder.distanceText.setText(str1);
    }
    
    //显示房间价格
    localHotelViewHolder.priceText.setText(String.format(this.context.getResources().getString(2131427397, integerFormat.format(hotel.lowestPrice))));

    // The hotel is stored under a second tag key so onTouch can read it without the holder.
    paramView.setTag(R.id.tag_first, hotel);
    return paramView;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Action 1 is ACTION_UP. Returning false leaves the event to the row's own handling.
    if (paramMotionEvent.getAction() == 1)
    {
      HotelDetail hotel = (HotelDetail)paramView.getTag(R.id.tag_first);
      Intent localIntent = new Intent(this.context, HotelActivity.class);
      // The query and hotel travel as the DATA and HOTEL extras.
      localIntent.putExtra("DATA", this.query);
      localIntent.putExtra("HOTEL", hotel);
      this.context.startActivity(localIntent);
    }
    return false;
  }

  @Override
  public final void unregisterDataSetObserver(DataSetObserver paramDataSetObserver)
  {
    // A null observer is ignored here instead of being passed to the base class.
    if (paramDataSetObserver != null)
      super.unregisterDataSetObserver(paramDataSetObserver);
  }
}
