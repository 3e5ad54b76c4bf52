package unnamed;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.alrilia.watzzgoodapp.cahuenga.model.Notification;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.TimeZone;

/**
 * Parses each notification's object in the background and caches it in the fragment's loadedItems
 * by getNotificationId().
 */
@SuppressLint("SimpleDateFormat")
//loads all async objects in the background
class NotificationParseTask extends AsyncTask<Collection<Notification>, Void, Void> {
    final NotificationFragment fragment;

    NotificationParseTask(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override protected Void doInBackground(Collection<Notification>... params) {
        // Only the first collection passed to execute is processed.
        for (Notification n : params[0]) {
            //catch decode processing exceptions
            try {
                //create json parser so we can perform manual parsing b/c different notifications will return different models
                ObjectMapper mapper = new ObjectMapper();
                SimpleDateFormat sdf = new SimpleDateFormat("M-d-yyyy HH:mm");
                // Dates are read as GMT in the format month-day-year, hours and minutes.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                mapper.setDateFormat(sdf);

                //decode our object graph according to the object type of this notification
                if (n.getObjectType().equals("Alrilia.Model.MegaSpot") || n.getObjectType()
                        .equals("Alrilia.Model.Location")) {
                    Spot spot = mapper.convertValue(n.getObject(), Spot.class);
                    // Writes into a HashMap from a background thread while onItemClick reads it on
                    // the main thread.
                    fragment.loadedItems.put(n.getNotificationId(), spot);
                } else if (n.getObjectType().equals("Alrilia.Model.Timesnap")) {
                } else if (n.getObjectType().equals("Alrilia.Model.Photo")) {
                    Photo loadedPhoto = mapper.convertValue(n.getObject(), Photo.class);
                    fragment.loadedItems.put(n.getNotificationId(), loadedPhoto);
                } else if (n.getObjectType().equals("Alrilia.Model.FriendRequest")) {
                    User loadedProfile = mapper.convertValue(n.getObject(), User.class);
                    fragment.loadedItems.put(n.getNotificationId(), loadedProfile);
                } else if (n.getObjectType().equals("Alrilia.Model.User")) {
                    User loadedProfile = mapper.convertValue(n.getObject(), User.class);
                    fragment.loadedItems.put(n.getNotificationId(), loadedProfile);
                } else if (n.getObjectType().equals("System")) {
                }

            }// end inner safe block
            catch (Exception ex) {
            }
        }
        return null;
    }// end doInBackground()
}// end NotificationParseTask
