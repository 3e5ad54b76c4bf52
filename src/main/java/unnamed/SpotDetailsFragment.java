/*
 * Shows a single spot: name, address, location, description, coupon, collection counts, schedule,
 * privacy and category icons, plus viewer, like, recommendation and dislike counters bound by
 * SpotViewBinder. The spot comes from newInstance or, after recreation, from the saved state, and
 * onCreateView reads it to fill every view. Click listeners receive this fragment and read or
 * change its spot field. The like and dislike listeners rebind their own text, while refresh
 * rebuilds the whole view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.WGCategory;
import com.alrilia.watzzgoodapp.cahuenga.model.WGPrivacy;

/**
 * Fragment for viewing spot details.
 */
public class SpotDetailsFragment extends BaseSpiceFragment
{

  @Override
  protected String getRequestKey()
  {
   
    return "Spot Details Screen";
  }

  public static SpotDetailsFragment newInstance(Spot spot)
  {
    final SpotDetailsFragment f = new SpotDetailsFragment();
    // Stored in the field rather than the arguments bundle, so it survives recreation only through
    // onSaveInstanceState.
    f.spot = spot;
    return f;
  }

  /**
   * Package-visible so the click listeners can read it and toggle its like and favorite state.
   */
  Spot spot;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null && savedInstanceState.containsKey("SpotDetailsFragment:Spot"))
    {
      // A fragment recreated by the system starts with a null spot, and this restores the one
      // saved in onSaveInstanceState.
      spot = (Spot) savedInstanceState.getSerializable("SpotDetailsFragment:Spot");

    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putSerializable("SpotDetailsFragment:Spot", spot);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_spotdetail, container, false);
    TextView title = (TextView) rootView.findViewById(R.id.spotDetailsName);
    TextView tvCollectedCount = (TextView) rootView.findViewById(R.id.spotDetailsViewCount);
    TextView tvSpotAddress = (TextView) rootView.findViewById(R.id.spotDetailsAddress);
    TextView tvSpotLocation = (TextView) rootView.findViewById(R.id.spotDetailsLocation);
    TextView tvSpotSchedule = (TextView) rootView.findViewById(R.id.spotDetailsSchedule);
    TextView tvSpotDescription = (TextView) rootView.findViewById(R.id.spotDetailsDescription);
    TextView tvSpotCoupon = (TextView) rootView.findViewById(R.id.spotDetailsCouponCode);
    ImageView categoryIcon = (ImageView) rootView.findViewById(R.id.spotDetailsCategoryIcon);
    ImageView privacyIcon = (ImageView) rootView.findViewById(R.id.spotDetailsPrivacyIcon);

   
    
    // spot must be set by now, because every view below dereferences it.
    title.setText(spot.getName());
    tvSpotAddress.setText(spot.getSpotLocation() != null ? spot.getSpotLocation().getName() : null);
    // Both coordinates must be non-zero to show the vicinity; a zero in either, e.g. latitude 0
    // with longitude 12.5, shows the unknown-address text instead.
    if (spot.getSpotLocation() != null && 0 != spot.getSpotLocation().getLatitude()
        && 0 != spot.getSpotLocation().getLongitude())
    {
      tvSpotLocation.setText(spot.getSpotLocation().getVicinity());
    }
    else
    {
      tvSpotLocation.setText(getString(R.string.unknown_address));
    }

    // Description and coupon are made visible only when non-empty; otherwise they keep the
    // layout's visibility.
    if (spot.getDescription() != null && !spot.getDescription().isEmpty())
    {
      tvSpotDescription.setText(spot.getDescription());
      tvSpotDescription.setVisibility(View.VISIBLE);
    }

    if (spot.getCouponNumber() != null && !spot.getCouponNumber().isEmpty())
    {
      tvSpotCoupon.setText(spot.getCouponNumber());
      tvSpotCoupon.setVisibility(View.VISIBLE);
    }

    tvCollectedCount.setText(spot.formatCollectionCounts(getSherlockActivity()));
    tvSpotSchedule.setText(spot.formatSchedule());
    // A privacy value with no case here leaves the layout's icon in place.
    switch (WGPrivacy.fromIndex(spot.getPrivacy()))
    {
      case PUBLIC:
        privacyIcon.setImageDrawable(getResources().getDrawable(R.drawable.spot_globe_icon_white));
        break;
      case FRIEND:
        privacyIcon.setImageDrawable(getResources().getDrawable(
            R.drawable.spot_friend_list_icon_white));
        break;
      case MEONLY:
        privacyIcon.setImageDrawable(getResources().getDrawable(
            R.drawable.spot_padlock_icon_white));
        break;
    }

    // Likewise, a category not listed keeps the layout's category icon.
    switch (WGCategory.fromIndex(spot.getCategory()))
    {
      case CATEGORY_SHOPPING:
        categoryIcon.setImageDrawable(getResources().getDrawable(
            R.drawable.caterpillar_shopping_icon_white));
        break;
      case CATEGORY_DINING:
        categoryIcon.setImageDrawable(getResources().getDrawable(
            R.drawable.caterpillar_dining_icon_white));
        break;
      case CATEGORY_ATTRACTION:
        categoryIcon.setImageDrawable(getResources().getDrawable(
            R.drawable.caterpillar_attraction_icon_white));
        break;
      case CATEGORY_ENJOYMENT:
        categoryIcon.setImageDrawable(getResources().getDrawable(
            R.drawable.caterpillar_enjoyment_icon_white));
        break;
    }
    
    
    
    
    
    
    TextView viewerFirstName = (TextView) rootView.findViewById(R.id.firstStrategyViewCount);
    TextView ratingCount = (TextView) rootView.findViewById(R.id.spotRatingTextView);
    TextView recommendTextView = (TextView) rootView.findViewById(R.id.spotRecommendTextView);
    TextView dislikeTextView = (TextView) rootView.findViewById(R.id.spotDislikeTextView);
    
    SpotViewBinder.bindViewers(getSherlockActivity(), viewerFirstName, spot);
    SpotViewBinder.bindLikes(getSherlockActivity(), ratingCount, spot);
    SpotViewBinder.bindRecommendations(getSherlockActivity(), recommendTextView, spot);
    SpotViewBinder.bindDislikes(getSherlockActivity(), dislikeTextView, spot);

    // The like and dislike listeners toggle the spot and rebind only the clicked TextView.
    ratingCount.setOnClickListener(new SpotLikeClickListener(this));

    dislikeTextView.setOnClickListener(new SpotDislikeClickListener(this));

    recommendTextView.setOnClickListener(new RecommendClickListener(this));

    // These three cast the host to SpotViewerActivity, so their clicks work only inside that
    // activity.
    viewerFirstName.setOnClickListener(new SpotViewerShowViewersClickListener(this));
    tvSpotLocation.setOnClickListener(new SpotViewerShowLocationClickListener(this));
    tvCollectedCount.setOnClickListener(new SpotViewerShowCollectorsClickListener(this));

    return rootView;

  }

  /**
   * Builds the view again from the spot.
   */
  public void refresh()
  {
    // Detaching and attaching in one transaction destroys and re-inflates the view, running
    // onCreateView again with the current spot; commit schedules this rather than running it at
    // once.
    getFragmentManager().beginTransaction().detach(this).attach(this).commit();
  }

 
}
