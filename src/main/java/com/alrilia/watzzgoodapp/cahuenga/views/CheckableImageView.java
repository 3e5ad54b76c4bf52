package com.alrilia.watzzgoodapp.cahuenga.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * An extension of {@link android.widget.ImageView} that implements the {@link Checkable} interface. The checked
 * state is added to the drawable state ({@link ImageView#onCreateDrawableState(int)}).
 */
public class CheckableImageView extends ImageView implements Checkable {
    /**
     * Merged into the drawable state while checked, so drawables and selectors keyed on
     * state_checked match this view.
     */
    private static final int[] checkedStateSet = {
            android.R.attr.state_checked
    };

    //Current checked state.
    private boolean checked = false;

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageView(Context context) {
        super(context);
    }


    @Override
    public boolean isChecked() {
        return checked;
    }


    @Override
    public void setChecked(boolean checked) {
        // Only a real change rebuilds the drawable state, so setting the same value again costs no
        // refresh or redraw.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        //The plus one is here because we add (potentially) an additional predefined state to the base implementation at the end of the vector.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // Room for this entry was reserved by asking the base implementation for one extra slot.
        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        //Forces an invalidate and thus a redraw.
        invalidate();
    }
}
