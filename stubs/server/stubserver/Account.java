// Stand-in for the app's backend (the real server can't be had here): one user record, written
// out with the app's User keys.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Account {

    public final String userId = UUID.randomUUID().toString();
    public String email;
    public String password;
    public String firstName;
    public String lastName;
    public String name;
    /** As the app sends it (a string). */
    public String dob;
    public String country;
    /** Device language code from the language field at registration. */
    public String language;
    public int gender;
    public String about;
    public String city;
    public int relationship;
    public String facebookUid;
    public String fbAccessToken;
    public String picture;
    public String pictureLink;
    public String pictureThumbnailLink;
    public String background;
    public String backgroundLink;
    public int vip;
    public String vipLogoLink;
    public int credit;
    /** The push token the app last submitted for this user. */
    public String notificationToken;
    /** Facebook photo posts are imported from this date on (epoch ms; 0 before the first import). */
    public long facebookSyncDate;
    public boolean exciteMe;

    /** Takes the profile keys a client may set from a User JSON object; others are ignored. */
    public void apply(Map<String, Object> user) {
        email = text(user, "Email", email);
        password = text(user, "Password", password);
        firstName = text(user, "FirstName", firstName);
        lastName = text(user, "LastName", lastName);
        name = text(user, "Name", name);
        dob = text(user, "Dob", dob);
        country = text(user, "Country", country);
        gender = number(user, "Gender", gender);
        about = text(user, "About", about);
        city = text(user, "City", city);
        relationship = number(user, "Relationship", relationship);
        facebookUid = text(user, "FacebookUid", facebookUid);
        fbAccessToken = text(user, "FBAccessToken", fbAccessToken);
        if (name == null || name.isEmpty()) {
            name = fullName();
        }
    }

    public String fullName() {
        String first = firstName == null ? "" : firstName;
        String last = lastName == null ? "" : lastName;
        return (first + " " + last).trim();
    }

    /** The User JSON the app reads; the password and Facebook token stay on the server. */
    public Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("UserId", userId);
        json.put("Name", name);
        json.put("FirstName", firstName);
        json.put("LastName", lastName);
        json.put("Email", email);
        json.put("Dob", dob);
        json.put("Country", country);
        json.put("Gender", gender);
        json.put("About", about);
        json.put("City", city);
        json.put("Relationship", relationship);
        json.put("FacebookUid", facebookUid);
        json.put("Picture", picture);
        json.put("PictureLink", pictureLink);
        json.put("PictureThumbnailLink", pictureThumbnailLink);
        json.put("Background", background);
        json.put("BackgroundLink", backgroundLink);
        json.put("VIP", vip);
        json.put("VIPLogoLink", vipLogoLink);
        json.put("Credit", credit);
        return json;
    }

    private static String text(Map<String, Object> map, String key, String current) {
        Object value = map.get(key);
        return value == null ? current : value.toString();
    }

    private static int number(Map<String, Object> map, String key, int current) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? current : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return current;
        }
    }
}
