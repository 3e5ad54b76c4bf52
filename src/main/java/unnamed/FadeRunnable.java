package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public class FadeRunnable implements Runnable {
	final UnderlinePageIndicator indicator;

	public FadeRunnable(UnderlinePageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void run() {
		// Steps the alpha down by c(), floored at 0, and reposts every 30 ms until it reaches 0.
		// For example, alpha 255 with a step of 51 takes five runs. The chain stops whenever a()
		// is false.
		if (UnderlinePageIndicator.a(indicator)) {
			final int alpha = Math.max(UnderlinePageIndicator.b(indicator).getAlpha() - UnderlinePageIndicator.c(indicator), 0);
			UnderlinePageIndicator.b(indicator).setAlpha(alpha);
			indicator.invalidate();
			if (alpha > 0) {
				indicator.postDelayed(this, 30);
			}
		}
	}
}
