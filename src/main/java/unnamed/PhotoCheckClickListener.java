/*
 * Toggles one photo row when its checkbox is clicked. The view gets the inverted state, a rotation
 * animation plays, and the shared adapter.checkedStates entry for that position is flipped.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PhotoCheckClickListener implements View.OnClickListener {
	
	final PhotoSelectAdapter adapter;
	private final PhotoSelectViewHolder holder;
	private final int position;

	PhotoCheckClickListener(final PhotoSelectAdapter adapter,final PhotoSelectViewHolder holder,final int position){
		this.adapter=adapter;
		this.holder=holder;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		holder.checkBox
				.setChecked(!adapter.checkedStates.get(position));
		Animation animation = AnimationUtils.loadAnimation(adapter.context,
				(adapter.checkedStates.get(position)) ? R.anim.rotate_counterclockwise
						: R.anim.rotate_clockwise);
		holder.checkBox.startAnimation(animation);
		// The state is flipped last; flipping it earlier would invert both the shown state and the
		// animation direction.
		adapter.checkedStates.set(position,
				!adapter.checkedStates.get(position));
	}

}
