/*
 * FrameLayout that keeps a checked flag and exposes it as the platform's state_checked drawable
 * state, so state-list drawables on it can draw a checked look; setChecked and toggle refresh the
 * drawable state only when the flag actually changes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable {

  public CheckableFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private boolean checked = false;

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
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
    // Asking for one extra slot leaves room for state_checked to be merged in without overflowing
    // the array.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    invalidate();
  }

  private static final int[] CHECKED_STATE_SET = {
    android.R.attr.state_checked
  };
}
