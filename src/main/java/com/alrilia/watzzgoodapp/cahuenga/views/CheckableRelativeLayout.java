/*
 * Mirrors a checked flag onto a CheckableImageView child and plays an on or off animation on it
 * each time the flag changes. The child is looked up once, after inflation, so any change to the
 * checked state needs onFinishInflate to have run first.
 */
package com.alrilia.watzzgoodapp.cahuenga.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.alrilia.watzzgoodapp.cahuenga.R;

/**
 * A RelativeLayout implementation that implements the Checkable interface through the use of a
 * {@link CheckableImageView}.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private boolean checked = false;

    private CheckableImageView checkableImage;


    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The child with this id must be a CheckableImageView, or the cast throws.
        checkableImage = (CheckableImageView) findViewById(R.id.search_social_pic_flag);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change touches the image, so setting the same value again starts no
        // animation.
        if (this.checked != checked) {
            this.checked = checked;

            //Mirror the state on the image and animate it
            checkableImage.setChecked(isChecked());
            final Animation animation = AnimationUtils.loadAnimation(getContext(), isChecked() ? R.anim.checkable_flag_on : R.anim.checkable_flag_off);
            checkableImage.startAnimation(animation);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
