package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.TitlePageIndicator;

/**
 * Parcel reader for TitlePageIndicator.SavedState. Fields are read by its Parcel constructor in
 * the order they were written.
 */
public class TitleSavedStateCreator implements Parcelable.Creator<TitlePageIndicator.SavedState> {
	@Override
	public TitlePageIndicator.SavedState createFromParcel(Parcel in) {
		return new TitlePageIndicator.SavedState(in);
	}

	@Override
	public TitlePageIndicator.SavedState[] newArray(int size) {
		return new TitlePageIndicator.SavedState[size];
	}
}
