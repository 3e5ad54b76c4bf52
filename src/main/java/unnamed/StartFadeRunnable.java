package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public class StartFadeRunnable implements Runnable {
	final UnderlinePageIndicator indicator;

	public StartFadeRunnable(UnderlinePageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void run() {
		// Posts the runnable from d() only while a() holds; otherwise nothing runs.
		if (UnderlinePageIndicator.a(indicator)) {
			indicator.post(UnderlinePageIndicator.d(indicator));
		}
	}
}
