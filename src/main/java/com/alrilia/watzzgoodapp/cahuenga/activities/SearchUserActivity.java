package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.SearchUserQueryListener;
import unnamed.SearchUserResultsListener;
import unnamed.ServiceApi;
import unnamed.ShareScope;
import unnamed.SimpleUserListAdapter;

/**
 * Finds users by name as the query in the action bar is typed. In single selection mode (extra_selection_mode) a
 * tapped user is the result, under "SearchUserActivity:User"; otherwise it opens the user's profile.
 */
public class SearchUserActivity extends AbstractGOODFragmentActivityBase implements AdapterView.OnItemClickListener {
	private ArrayList<User> users = new ArrayList<User>();
	private SimpleUserListAdapter adapter;
	private ShareScope selectionMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_user);
		selectionMode = (ShareScope) getIntent().getSerializableExtra("extra_selection_mode");
		ListView list = (ListView) findViewById(R.id.search_user_list);
		adapter = new SimpleUserListAdapter(this, users);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(new SearchUserQueryListener(this));
		menu.add(R.string.search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	public static void searchUsers(SearchUserActivity activity, String keyword) {
		new ServiceApi(activity).searchUsers(activity.getSpiceManager(), new SearchUserResultsListener(activity), keyword);
	}

	/** Null means no users. */
	public static void showUsers(SearchUserActivity activity, Collection<User> found) {
		activity.users.clear();
		if (found != null) {
			activity.users.addAll(found);
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectionMode == ShareScope.SINGLE) {
			setResult(RESULT_OK, new Intent().putExtra("SearchUserActivity:User", users.get(position)));
			finish();
		} else {
			startActivity(new Intent(this, ProfileViewerActivity.class).putExtra("extra_user", users.get(position)));
		}
	}
}
