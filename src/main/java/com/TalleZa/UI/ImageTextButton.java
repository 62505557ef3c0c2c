/*
 * A Button that draws a bitmap icon either left of or above its text, taking the icon and the mode
 * from the ImageTextButton styleable attributes. onDraw paints the icon first and then shifts the
 * canvas, so the button's own text drawing moves out of the icon's way.
 */
package com.TalleZa.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.TalleZa.R;

public class ImageTextButton extends Button {
    private int iconResId = 0;
    private int mode;
    private Bitmap icon;

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        // Index 0 is the icon resource, defaulting to direct_down; index 1 is the mode, defaulting
        // to 1 (icon left).
        this.iconResId = localTypedArray.getResourceId(0, R.drawable.direct_down);
        this.mode = localTypedArray.getInt(1, 1);
        this.icon = BitmapFactory.decodeResource(getResources(), this.iconResId);
        localTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int offsetY = 0;
        if (icon != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int textHeight = (int) (getTextSize() * 2.0F);
            int left = 0;
            int top = 0;
            int offsetX = 0;
            if (mode == 1) {
                // icon left of the text, both centered horizontally
                left = (int) ((getMeasuredWidth() - textWidth - icon.getWidth()) / 2.0F) - 5;
                // Subtraction binds tighter than the shift: with a measured height of 100 and a
                // 40-pixel icon, top is 60 >> 1 = 30.
                top = getMeasuredHeight() - icon.getHeight() >> 1;
                offsetX = icon.getWidth() >> 1;
            } else if (mode == 0) {
                // icon above the text
                left = getMeasuredWidth() - icon.getWidth() >> 1;
                top = getMeasuredHeight() - icon.getHeight() - textHeight >> 1;
                // The text is pushed down by half the icon height plus 5, so it sits below the
                // icon.
                offsetY = (icon.getHeight() >> 1) + 5;
                offsetX = 0;
            }
            canvas.drawBitmap(this.icon, left, top, null);
            canvas.translate(offsetX, offsetY);
        }
        super.onDraw(canvas);
    }
}
