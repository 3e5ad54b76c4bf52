/*
 * Opens the profile viewer for one user, passing the user as extra_user and starting it from the
 * clicked view's own context, so no Activity cast is needed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.ProfileViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

class UserClickListener implements View.OnClickListener {

	private final User user;
	final UserListAdapter adapter;
	
	UserClickListener(UserListAdapter adapter, User user) {
		this.adapter = adapter;
		this.user = user;
	}
	
	@Override
	public void onClick(View v) {

		Intent i = new Intent(v.getContext(), ProfileViewerActivity.class);
		
		i.putExtra("extra_user", user);
		
		v.getContext().startActivity(i);
	}
}
