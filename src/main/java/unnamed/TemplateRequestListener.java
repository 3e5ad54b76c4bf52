/*
 * Receives the notification template list from a GOODRequestListener request and stores it:
 * onResults passes the templates to saveTemplates, which writes them to shared preferences through
 * a new NotificationSettings.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNotificationTemplateList;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.model.NotificationTemplate;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

import java.util.Collection;

public class TemplateRequestListener extends GOODRequestListener<ResponseModelNotificationTemplateList, Collection<NotificationTemplate>> {
  final NotificationSettings settings;
  Context context;

  public TemplateRequestListener(NotificationSettings settings, Context context) {
    this.settings = settings;
    this.context = context;
  }

  @Override
  public void onResults(Collection<NotificationTemplate> templates) {
    saveTemplates(templates);
  }

  public void saveTemplates(Collection<NotificationTemplate> templates) {
    NotificationSettings settings = new NotificationSettings();
    // Each delivery overwrites the templates stored before, since NotificationSettings writes a
    // single preference key.
    settings.saveTemplates(context, templates);
  }
}
