/*
 * After inflation the item looks up its image and check views and listens for taps on the check. A
 * tap only asks PhotoUploadQueue to add or drop the item's PhotoUpload; the checked state changes
 * only when something later calls setChecked, which updates the check view and plays its
 * animation.
 */
package com.alrilia.watzzgoodapp.cahuenga.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.alrilia.watzzgoodapp.cahuenga.R;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import unnamed.CheckableFrameLayout;
import unnamed.PhotoUploadQueue;

/**
 * A photo in a grid with a check on it. Tapping the check selects the photo for upload or takes it
 * out of the selection; the queue's events then check or uncheck the item.
 */
public class PhotoItemLayout extends CheckableFrameLayout implements View.OnClickListener {
    private PhotoImageView imageView;
    private CheckableImageView checkView;
    private PhotoUpload photoSelection;
    /**
     * Starts true, so each real change of state animates the check until a caller turns it off.
     */
    private boolean animateWhenChecked = true;

    public PhotoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation is done, so the lookups happen here; the layout must
        // hold both ids with these view types or the casts fail.
        imageView = (PhotoImageView) findViewById(R.id.photo_item_image);
        checkView = (CheckableImageView) findViewById(R.id.photo_item_check);
        checkView.setOnClickListener(this);
    }

    public PhotoImageView getImageView() {
        return imageView;
    }

    public PhotoUpload getPhotoSelection() {
        return photoSelection;
    }

    public void setPhotoSelection(PhotoUpload photoSelection) {
        this.photoSelection = photoSelection;
    }

    public void setAnimateWhenChecked(boolean animate) {
        animateWhenChecked = animate;
    }

    public void setShowCheckbox(boolean show) {
        checkView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the state the item already has does nothing, so repeated calls replay no
        // animation and don't touch the check view.
        if (checked != isChecked()) {
            super.setChecked(checked);
            checkView.setChecked(checked);
            if (animateWhenChecked) {
                checkView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        checked ? R.anim.checkable_flag_on : R.anim.checkable_flag_off));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no PhotoUpload set, a tap on the check is ignored.
        if (photoSelection != null) {
            PhotoUploadQueue queue = PhotoUploadQueue.getInstance(getContext());
            if (queue.isPending(photoSelection)) {
                queue.remove(photoSelection);
            } else {
                queue.enqueue(photoSelection);
            }
        }
    }
}
