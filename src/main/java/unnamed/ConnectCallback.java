/*
 * On a completed login from the friends screen, syncs the fragment's social session and then sends
 * the invite message through it. Cancel, error, message and permission-denied events are ignored.
 */
package unnamed;

class ConnectCallback implements FacebookLoginCallback {

	final FriendsFragment fragment;

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(Throwable error) {

	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	public void onLoggedIn() {
		FacebookSync.onSessionReady(fragment.getSherlockActivity(),
				fragment.getSpiceManager(), fragment.socialSession);
		fragment
				.socialSession.sendMessage(
						fragment.getString(R.string.fb_invite),
						new FriendInviteCallback(fragment), null);
	}

	@Override
	public void onPermissionDenied(FacebookError error) {

	}

	ConnectCallback(FriendsFragment friendsFragment) {
		this.fragment = friendsFragment;
	}
}
