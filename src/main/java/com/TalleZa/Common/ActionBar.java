/*
 * Builds a title bar from an inflated layout, with a title, a subtitle and a touchable container
 * on each side holding an icon. The attribute constructor applies the XML settings, and the
 * setters change them later. Touches on the two containers are handled in onTouch: the right side
 * only runs its listener, while the left side runs its listener or, without one, closes the
 * attached dialog fragment, finishes the host Activity, or sends a back key to the fragment's
 * activity.
 */
package com.TalleZa.Common;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TalleZa.R;

public class ActionBar extends RelativeLayout implements View.OnTouchListener{
	private TextView titleView;
	private TextView subtitleView;
	private ImageView leftIcon;
	private RelativeLayout leftContainer;
	private RelativeLayout rightContainer;
	private ImageView rightIcon;
	private OnClickListener leftClickListener;
	private OnClickListener rightClickListener;
	private int relationId;
	private BaseFragment fragment;
	private BaseDialogFragment dialogFragment;
	
	int screenWidth;
	public ActionBar(Context context) {
		super(context);
		initView(context);
	}
	public ActionBar(Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
		
		// Attributes are read by index into R.styleable.ActionBar: 0 is the title, 1 left
		// visibility (shown by default), 2 right visibility (hidden by default), 4 the left icon
		// and 3 the right icon. Reordering the styleable would change which attribute each index
		// reads.
		TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.ActionBar);
		String title=array.getString(0);
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		
		boolean leftVisible=array.getBoolean(1, true);
		setLeftVisible(leftVisible);
		
		boolean rightVisible=array.getBoolean(2, false);
		setRightVisible(rightVisible);
		
		// left icon
		if(leftContainer.getVisibility()==VISIBLE){
			int resId=array.getResourceId(4, R.drawable.icon_arrow_back);
			leftIcon.setVisibility(VISIBLE);
			leftIcon.setImageResource(resId);
			relationId=resId;
		}
		
		// right icon
		if(rightContainer.getVisibility() == VISIBLE){
			int resId=array.getResourceId(3, R.drawable.action_mail);
			
			setRightIcon(resId);
		}
		
		array.recycle();
		
	}
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.com_layout_actionbar, this);
		
		leftContainer=(RelativeLayout) findViewById(R.id.actionbar_left_container);
		rightContainer=(RelativeLayout) findViewById(R.id.actionbar_right_container);
		
		titleView=(TextView) findViewById(R.id.actionbar_title);
		subtitleView=(TextView) findViewById(R.id.actionbar_sub_title);
		
		leftIcon=(ImageView) findViewById(R.id.action_left_icon);
		rightIcon=(ImageView) findViewById(R.id.action_right_icon);
		
		leftContainer.setOnTouchListener(this);
		rightContainer.setOnTouchListener(this); //不用onclick，改用ontouch
			
		// screenWidth holds the default display's width in pixels, read once when the view is
		// built.
		DisplayMetrics outMetrics = new DisplayMetrics();  
		WindowManager windowManager =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		Display display = windowManager.getDefaultDisplay();  
		display.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
	}
	public final void setRightBackground(){
		rightContainer.setBackgroundResource(R.drawable.sy24);
	}
	
	public final void setTitle(int resId){
		titleView.setVisibility(VISIBLE);
		titleView.setText(resId);
	}	
	public final void setTitle(String title){
		titleView.setVisibility(VISIBLE);
		titleView.setText(title);
	}
	
	public final void setLeftVisible(boolean visible){
		// INVISIBLE rather than GONE, so a hidden side still takes its space in the layout.
		leftContainer.setVisibility(visible?VISIBLE:INVISIBLE);
	}
	public final void setLeftClickListener(OnClickListener listener){
		leftClickListener=listener;
	}
	
	public final void setRightVisible(boolean visible){
		rightContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
	}
	public final void setRightClickListener(OnClickListener listener) {
		rightClickListener=listener;
	}
	public final void setRightIcon(int resId) {
		rightIcon.setVisibility(VISIBLE);
		rightIcon.setImageResource(resId);
		invalidate();
	}
	
	public final void setSubtitle(String subtitle){
		subtitleView.setText(subtitle);
	}
	
	public final void setDialogFragment(BaseDialogFragment dialogFragment) {
		this.dialogFragment = dialogFragment;
	}
	
	public final void setFragment(BaseFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP acts, so a tap fires once when the finger lifts; where it lifts is not
		// checked.
		int iAction = event.getAction();
	    switch (iAction) {
	    case MotionEvent.ACTION_DOWN:
	    	break;
	    case  MotionEvent.ACTION_MOVE:
	    	break;
	    case MotionEvent.ACTION_UP:
	        if(v == leftContainer){  // back
				if(leftClickListener!=null){
					leftClickListener.onClick(v);
					
				}else{
					// Without a listener, the left side closes the current screen when no fragment
					// is set or the manager holds at most one fragment. It dismisses the dialog
					// fragment if one is set, otherwise it finishes the Activity, which needs the
					// view's context to be an Activity.
					if(fragment==null || fragment.activity.fragmentManager.getFragments().size() <= 1){ 
						if(dialogFragment!=null){
							dialogFragment.dismiss();
						}else{
							((Activity)getContext()).finish();
						}
					}else{
						// With several fragments, a synthetic BACK key-down goes to the fragment's
						// activity, whose onKeyDown pops its fragment stack; its action is
						// ACTION_DOWN so that method's check passes.
						KeyEvent event2=new KeyEvent(KeyEvent.ACTION_DOWN, -1);
						fragment.activity.onKeyDown(KeyEvent.KEYCODE_BACK, event2);
					}
				}
				
			} else if(v == rightContainer){
				if(rightClickListener!=null){
					rightClickListener.onClick(v);
				}
			}
	        break;
	    default:
	    	break;
	    }
		// Returning false leaves each event to the container's own touch handling as well.
		return false;
	}
}
