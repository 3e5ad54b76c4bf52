/*
 * Describes a scheduled spot mapped to JSON and to the ORMLite "Spot" table. It links to a
 * location, an owner collection of accepted and invited users, and eagerly loaded photos, videos
 * and time-snap owner collections. The format methods build display strings from the schedule
 * dates and the owner collection. createDefault and createNow build new spots owned by the
 * logged-in profile, with that profile already added as an accepted user.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.alrilia.watzzgoodapp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import unnamed.AppUtils;
import unnamed.DateUtils;
import unnamed.LoginSession;

/**
 * <code>Spot</code> model class describing a Spot object
 * 
 */
@DatabaseTable(tableName = "Spot")
public class Spot extends AbstractGOODScheduleBase implements Serializable {

    private static final long serialVersionUID = -7579287381104606210L;

    @JsonProperty("SpotId")
    @DatabaseField(columnName = "SpotId")
    private String mSpotId;

    @JsonProperty("SpotIconURL")
    @DatabaseField(columnName = "SpotIconURL")
    private String mSpotIconURL;

    @JsonProperty("ClientAlarmId")
    @DatabaseField(columnName = "ClientAlarmId")
    private int mClientAlarmId;

    @JsonProperty("CouponNumber")
    @DatabaseField(columnName = "CouponNumber")
    private String mCouponNumber;

    @JsonProperty("FacebookId")
    @DatabaseField(columnName = "FacebookId")
    private String mFacebookId;
    
    /**
     * ORMLite fills these eager collections when the spot is loaded, following nested foreign
     * collections up to five levels deep. Each child row is matched through its own foreign link
     * back to this spot, such as the one Photo's setSpot sets.
     */
    @JsonProperty("Photos")
    @ForeignCollectionField(eager=true, maxEagerLevel=5)
    protected Collection<Photo> photos;

    @JsonProperty("Videos")
    @ForeignCollectionField(eager=true, maxEagerLevel=5)
    protected Collection<Video> videos;

    @JsonProperty("SpotLocation")
    @DatabaseField(columnName = "SpotLocation", foreign = true, foreignAutoRefresh = true)
    private Location mSpotLocation;
    
    /**
     * Auto-refreshed from its table when the spot loads; the formatting and counting methods below
     * read its acceptedUsers and invitedUsers directly.
     */
    @JsonProperty("SpotOwnerCollections")
    @DatabaseField(columnName = "SpotOwnerCollections", foreign = true, foreignAutoRefresh = true)
    private SpotOwnerCollection mSpotOwnerCollection;
    
    @JsonProperty("TimeSnapSpotOwnerCollections")
    @ForeignCollectionField(eager=true, maxEagerLevel=5)
    private Collection<TimeSnapSpotOwnerCollection> mTimeSnapSpotOwnerCollections;
    
    public Spot() {
    
    }

    public String getSpotId() {
        return mSpotId;
    }

    public void setSpotId(String spotId) {
        this.mSpotId = spotId;
    }
    
    public Collection<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(Collection<Photo> photos) {
        this.photos = photos;
    }

    public Collection<Video> getVideos() {
        return videos;
    }

    public Location getSpotLocation() {
        return mSpotLocation;
    }

    public void setSpotLocation(Location mSpotLocation) {
        this.mSpotLocation = mSpotLocation;
    }

    public SpotOwnerCollection getSpotOwnerCollection() {
        return mSpotOwnerCollection;
    }

    public void setSpotOwnerCollection(SpotOwnerCollection mSpotOwnerCollection) {
        this.mSpotOwnerCollection = mSpotOwnerCollection;
    }

    public Collection<TimeSnapSpotOwnerCollection> getTimeSnapSpotOwnerCollections() {
        return mTimeSnapSpotOwnerCollections;
    }

    public String getSpotIconURL() {
        return mSpotIconURL;
    }
    
    public String getCouponNumber() {
        return mCouponNumber;
    }

    public void setFacebookId(String facebookId) {
        this.mFacebookId = facebookId;
    }

    /**
     * Produces "startDay startTime - endDay endTime"; if any formatting call throws, the empty
     * string is returned instead.
     */
    public String formatSchedule() {
        String retVal = "";
        try {
            retVal = AppUtils.formatDay(startDate) + " " + AppUtils.formatTime(startDate) + " - " + AppUtils.formatDay(endDate) + " "
                    + AppUtils.formatTime(endDate);
        }
        catch (Exception e) {
            ;
        }
        return retVal;
    }

    /**
     * Fills the accepted-count and invited-count templates with the sizes of the two lists and
     * joins them with "; ". A null owner collection or null list throws inside the try, and the
     * method then returns "".
     */
    public String formatCollectionCounts(Context context) {
        String retVal = "";
        try {
            retVal = String.format(context.getResources().getString(R.string.label_collection_accepted_count), mSpotOwnerCollection.acceptedUsers.size()) + "; "
                    + String.format(context.getResources().getString(R.string.label_collection_invited_count), mSpotOwnerCollection.invitedUsers.size());
        }
        catch (Exception e) {
            ;
        }
        return retVal;
    }

    public String formatAcceptedUsers(Context context, int howMany, String ownerId) {
        String retVal = "";
        if (mSpotOwnerCollection == null)
            retVal = "";
        else {
            // List up to "howMany" accepted users other than the owner
            int otherFriendCount = 0;
            // The owner is skipped without using up the quota, and the loop stops once howMany
            // names are collected. For example, accepted [owner, Ann, Bob, Cy] with howMany 2
            // gives "Ann, Bob, ".
            if (mSpotOwnerCollection.acceptedUsers.size() > 0) {
                retVal = "";
                for (SpotAcceptedUser user : mSpotOwnerCollection.acceptedUsers) {
                    if (otherFriendCount < howMany) {
                        if (!user.getUserId().equals(ownerId)) {
                            retVal += user.getName() + ", ";
                            otherFriendCount++;
                        }
                    }
                    else {
                        break;
                    }
                }
            }
            // Drops the trailing ", " left after the last appended name, so "Ann, Bob, " becomes
            // "Ann, Bob".
            if (otherFriendCount > 0) {
                retVal = retVal.substring(0, retVal.length() - 2);
            }
            // Join the last two names with "and" when every other accepted user is listed
            if (otherFriendCount == countOtherAcceptedUsers(context,ownerId)) {
                // Only the last ", " is replaced with text_and. With owner, Ann and Bob accepted
                // and howMany 5, "Ann, Bob" becomes "Ann <text_and> Bob". With howMany 1 the count
                // is 1, not 2, so "Ann" is returned as is. With no other users both counts are 0
                // and lastIndexOf gives -1, so "" stays "".
                int lastComma = retVal.lastIndexOf(", ");
                if (lastComma >= 0) {
                    retVal = retVal.substring(0, lastComma) + " "+ context.getResources().getString(R.string.text_and) + " "
                            + retVal.substring(lastComma + 2);
                }
            }
        }
        return retVal;
    }

    /**
     * Uses the same owner filter as formatAcceptedUsers, so the two methods agree on when every
     * other user has been listed; a null owner collection gives 0.
     */
    public int countOtherAcceptedUsers(Context context,String ownerId) {
        int retVal = 0;
        if (mSpotOwnerCollection == null)
            retVal = 0;
        else {
            for (SpotAcceptedUser user : mSpotOwnerCollection.acceptedUsers) {
                if (!user.getUserId().equals(ownerId)) {
                    retVal++;
                }
            }
        }
        return retVal;
    }

    public int getClientAlarmId() {
        return mClientAlarmId;
    }

    public void setClientAlarmId(int mClientAlarmId) {
        this.mClientAlarmId = mClientAlarmId;
    }

    /**
     * Builds a spot that starts and ends now, at a location with an empty name and 0,0
     * coordinates, with public privacy and the dining category, and owned by the session's
     * profile.
     */
    public static Spot createDefault(Context contex) {
        LoginSession loginSession = LoginSession.loadSession(contex);
        
        Spot spot = new Spot();
        spot.startDate = new Date();
        spot.endDate = new Date();
        spot.mSpotLocation = new Location();
        spot.mSpotLocation.name = "";
        spot.mSpotLocation.latitude = 0.0f;
        spot.mSpotLocation.longitude = 0.0f;

        spot.owner = loginSession.getProfile();
        spot.privacy = WGPrivacy.toCode(WGPrivacy.PUBLIC);
        spot.category = WGCategory.toCode(WGCategory.CATEGORY_DINING);
        
        // Both lists are created here so that the format methods can size and iterate them on a
        // new spot; the profile is then added as the first accepted user.
        spot.mSpotOwnerCollection = new SpotOwnerCollection();
        spot.mSpotOwnerCollection.acceptedUsers = new ArrayList<SpotAcceptedUser>();
        spot.mSpotOwnerCollection.invitedUsers = new ArrayList<SpotInvitedUser>();
        
        SpotAcceptedUser owner = new SpotAcceptedUser(loginSession.getProfile());
        spot.mSpotOwnerCollection.acceptedUsers.add(owner);
        return spot;
    }

    // NOW spot
    public static Spot createNow(Context context) {
        // Starts from createDefault, then sets the start to the current time passed through
        // DateUtils.roundToNearestQuarterHour and the end to one hour after it. The end is
        // computed from getStartDate, so setStartDate must run first.
        Spot spot = createDefault(context);
        Date startDate = DateUtils.roundToNearestQuarterHour(new Date());
        spot.setStartDate(startDate);
        spot.setEndDate(DateUtils.addToDate(spot.getStartDate(),
                Calendar.HOUR, 1));
        return spot;
    }
}
