package com.alrilia.watzzgoodapp.cahuenga.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view used during the profile animation as the background. 
 * It fades and moved to give effect to the profile animation. 
 */
public class ParallaxProfileBackgroundView extends ImageView {
	private int translation;
	
	public ParallaxProfileBackgroundView(Context context) {
		super(context);
	}

	public ParallaxProfileBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParallaxProfileBackgroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Set the current translation the profile animation has taken and
	 * perform the operations to move change the position and 
	 * alpha of the view. 
	 * 
	 * @param translation The number of pixels the animation has moved. 
	 */
	public void setCurrentTranslation(int translation) {
		// Expected to be zero or negative. With height 400, -200 gives alpha (200 / 400) * 204 =
		// 102, and -400 gives 204, which is 80%.
		this.translation = translation;
		
        //Darken the image up to 80% as it moves
        setColorFilter(Color.argb((int)((-(float)this.translation/this.getHeight()) * (255.0f * .8f)), 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// Draws the content half the translation the other way: -200 shifts it 100 px down.
		// Integer division truncates odd values.
		canvas.translate(0, -this.translation/2);
		super.draw(canvas);
		// Restoring keeps the shift from affecting later drawing on the same canvas.
		canvas.restore();
	}
}
