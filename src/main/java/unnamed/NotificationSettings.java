/*
 * Holds notification templates that Jackson serializes to and from shared preferences, and posts
 * notifications that open MainActivity. fetchTemplates requests the templates through ServiceApi,
 * and TemplateRequestListener saves the result with saveTemplates. loadTemplates reads the stored
 * JSON back, and filterTemplatesByLocale then picks the set for the device locale.
 * showNotification does not use the stored templates and needs only an id and a message.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alrilia.watzzgoodapp.cahuenga.activities.MainActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.AbstractGOODBase;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODPageRedirectorInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.NotificationTemplate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

public class NotificationSettings extends AbstractGOODBase {

  /**
   * Written in JSON under the name NotificationTemplate, which loadTemplates must find again when
   * it parses.
   */
  @JsonProperty("NotificationTemplate")
  private Collection<NotificationTemplate> templates;

  public static void showNotification(final int notifyId, GOODPageRedirectorInfo pinfo, Context context, final String msg) {
    Intent notificationIntent = new Intent(context, MainActivity.class);
    if (pinfo != null) {
      // With null pinfo the intent carries no extra and simply opens MainActivity.
      notificationIntent.putExtra("GOODHostActivity:GoodPageRedirectorInfo", pinfo);
    }

    NotificationSettings.postNotification(notificationIntent, notifyId, context, msg);
  }

  private static void postNotification(Intent notificationIntent, final int notifyId, Context context, final String msg) {
    // Using notifyId as the PendingIntent request code with FLAG_UPDATE_CURRENT keeps one pending
    // intent per id and replaces its extras on reuse, so each notification opens with its own
    // redirect info.
    NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // The object that returns the information to the notification
    PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
      .setSmallIcon(R.drawable.alrilia_push)
      .setContentTitle(context.getString(R.string.notification_title))
      .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
      .setAutoCancel(true)
      .setContentText(msg);

    builder.setContentIntent(contentIntent);

    Notification notification = builder.build();
    // Posting again with the same notifyId replaces the earlier notification rather than adding
    // one; setAutoCancel dismisses it when it is tapped.
    mgr.notify(notifyId, notification);
  }

  public void saveTemplates(Context cx, Collection<NotificationTemplate> templates) {
    this.templates = templates;

    ObjectMapper mapper = new ObjectMapper();
    try {
      // Serializes this whole object, so the templates just assigned are what gets stored; if
      // serializing or saving throws, the exception is dropped and the stored value stays as it
      // was.
      String result = mapper.writeValueAsString(this);

      SharedPreferences prefs = cx.getSharedPreferences("watzzgoodnotification", Activity.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("notificationtemplate", result);
      // commit writes synchronously; the preference file name and key must match those read in
      // loadTemplates.
      editor.commit();
    } catch (Exception e) {

    }
  }

  public static NotificationSettings loadTemplates(Context cx) {
    final ObjectMapper mapper = new ObjectMapper();
    NotificationSettings settings = null;
    try {
      SharedPreferences prefs = cx.getSharedPreferences("watzzgoodnotification", Activity.MODE_PRIVATE);
      String json = prefs.getString("notificationtemplate", null);
      // Any exception, including the one from parsing when nothing was stored, leaves settings
      // null, and null is returned.
      settings = mapper.readValue(json, NotificationSettings.class);
    } catch (Exception e) {
      //ignore
    }

    return settings;
  }

  public Collection<NotificationTemplate> getTemplates() {
    return templates;
  }

  /**
   * Tries up to four languages in turn and stops at the first that matches any template: with a
   * default locale of pt_BR it looks for "pt-rBR", then "pt", then AppUtils.getLanguageCode(),
   * then "en". Every match in a pass is keyed by its template key, and a later duplicate key
   * overwrites an earlier one; with no match at all, or no templates, the map comes back empty.
   */
  public static HashMap<String, NotificationTemplate> filterTemplatesByLocale(Collection<NotificationTemplate> templates) {
    String lang = Locale.getDefault().getLanguage() + "-r" +
      Locale.getDefault().getCountry();
    //do we have the exact locale code
    Boolean hasMatch = false;
    HashMap<String, NotificationTemplate> result = new HashMap<>();
    for (NotificationTemplate template : templates) {
      if (template.getLanguage().equals(lang)) {
        result.put(template.getKey(), template);
        hasMatch = true;
      }
    }

    if (!hasMatch) {
      //try with 2-lang code
      lang = Locale.getDefault().getLanguage();
      for (NotificationTemplate template : templates) {
        if (template.getLanguage().equals(lang)) {
          result.put(template.getKey(), template);
          hasMatch = true;
        }
      }
    }

    if (!hasMatch) {
      //try with the app's language code
      String defLang = AppUtils.getLanguageCode();
      for (NotificationTemplate template : templates) {
        if (template.getLanguage().equals(defLang)) {
          result.put(template.getKey(), template);
          hasMatch = true;
        }
      }
    }

    if (!hasMatch) {
      //english
      for (NotificationTemplate template : templates) {
        if (template.getLanguage().equals("en")) {
          result.put(template.getKey(), template);
          hasMatch = true;
        }
      }
    }

    return result;
  }

  /**
   * Requests the notification templates and stores them once they arrive
   */
  public static void fetchTemplates(Context ctx, SpiceManager spiceManager) {
    // Nothing is stored here; the listener saves the templates when the request delivers them.
    ServiceApi api = new ServiceApi(ctx);
    NotificationSettings settings = new NotificationSettings();
    api.getNotificationTemplates(spiceManager, new TemplateRequestListener(settings, ctx));
  }
}
