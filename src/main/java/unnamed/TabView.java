package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;

public class TabView extends TextView {

	final TabPageIndicator indicator;
    private int index;

    /**
     * The third argument is the default style attribute, so tabs take their look from the theme's
     * vpiTabPageIndicatorStyle.
     */
    public TabView(final TabPageIndicator indicator, Context context) {
        super(context, null, AttrResourceIds.vpiTabPageIndicatorStyle);
        this.indicator = indicator;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Re-measure with an exact width when the tab exceeds the indicator's maximum tab width
        if (TabPageIndicator.c(this.indicator)> 0 && getMeasuredWidth() > TabPageIndicator.c(this.indicator)) {
            // Only the width is forced to the cap; the height spec is reused as given. A cap of
            // zero or less keeps the first measurement.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(TabPageIndicator.c(this.indicator), View.MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    public int getIndex() {
        return index;
    }

	/**
	 * This is the only setter for index; getIndex returns 0 until it has been called.
	 */
	public static void setIndex(TabView tabView, int index) {
        tabView.index = index;
	}
}
