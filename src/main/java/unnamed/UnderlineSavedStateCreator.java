package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.UnderlinePageIndicator;

/**
 * Parcel reader for UnderlinePageIndicator.SavedState. Fields are read by its Parcel constructor
 * in the order they were written.
 */
public class UnderlineSavedStateCreator implements Parcelable.Creator<UnderlinePageIndicator.SavedState> {
	@Override
	public UnderlinePageIndicator.SavedState createFromParcel(Parcel in) {
		return new UnderlinePageIndicator.SavedState(in);
	}

	@Override
	public UnderlinePageIndicator.SavedState[] newArray(int size) {
		// Slots start as null.
		return new UnderlinePageIndicator.SavedState[size];
	}
}
