/*
 * Binds notifications to list rows, caching each row's child views in a NotificationViewHolder
 * stored as the row's tag. The title comes from a template looked up by notification type. The
 * template map is built once in the constructor from stored templates filtered by locale. Each row
 * also shows a formatted date, the sender picture, an optional quoted message, and a background
 * colour marking whether the notification is checked.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Notification;
import com.alrilia.watzzgoodapp.cahuenga.model.NotificationTemplate;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter for Notifications
 */
public class NotificationAdapter extends BaseAdapter {

	private List<Notification> notifications;
	private final Context context;
	/**
	 * Stays null when no templates could be loaded; getView then leaves every title empty.
	 */
	private HashMap<String, NotificationTemplate> templates;

	public NotificationAdapter(Context context, List<Notification> notifications) {		
		this.notifications = notifications;
		this.context = context;
		
		NotificationSettings templateHelper = NotificationSettings.loadTemplates(context);
		if(templateHelper != null){
			templates = NotificationSettings.filterTemplatesByLocale(templateHelper.getTemplates());
		}
	}

	@Override
	public int getCount() {
		return notifications.size();
	}

	@Override
	public Object getItem(int position) {
		return notifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotificationViewHolder holder;

		// A new row builds and tags its holder, and a recycled row reads it back. So every row
		// from this adapter carries a NotificationViewHolder tag.
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_notification, parent, false);

			holder = new NotificationViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.date = (TextView) convertView.findViewById(R.id.text);
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			holder.note = (TextView) convertView.findViewById(R.id.note);
			convertView.setTag(holder);
		}else {
			holder = (NotificationViewHolder) convertView.getTag();
		}

		Notification notification = notifications.get(position);
		
		// Both branches set the colour, so a recycled row never keeps the previous item's
		// background.
		if(notification.isChecked()) {
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.notification_checked));
		}else{
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.notification_not_checked));
		}

		// Without a matching template the title stays empty.
		holder.title.setText(null);
		if(templates != null){
			String senders = notification.formatSenders(context);
			NotificationTemplate nt = templates.get(notification.getNotificationType()); 
			if(nt != null){
				// The title is the formatted senders followed directly by the template text, with
				// no separator added here.
				holder.title.setText(senders + nt.getText());
			}
		}
		holder.date.setText(AppUtils.formatDay(notification.getUpdateDate()));
		ImageLoader.loadImage(context, holder.icon, notification.getPicture(), notification.getGender());

		// A null or empty message hides the note; otherwise it is shown in double quotes.
		// Visibility is set on every bind because rows are reused.
		if(notification.getMessage() == null || notification.getMessage().isEmpty()){
			holder.note.setVisibility(View.GONE);	
		}else{
			holder.note.setText("\"" + notification.getMessage() + "\"");
			holder.note.setVisibility(View.VISIBLE);			
		}


		return convertView;
	}

}
