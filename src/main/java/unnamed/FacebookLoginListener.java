/*
 * Receives the outcome of the Facebook login started by updateFacebookShare. An error, a message
 * or a denied permission turns sharing back off and redraws the share icon, and a cancel does
 * nothing. A successful login hands the fragment's activity, request manager and Facebook manager
 * to FacebookSync.
 */
package unnamed;

class FacebookLoginListener implements FacebookLoginCallback {

    final PlanItSpotFragment fragment;

    FacebookLoginListener(PlanItSpotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Throwable error) {
        fragment.updateFacebookShare(false);

    }

    @Override
    public void onMessage(String error) {
        fragment.updateFacebookShare(false);

    }

    @Override
    public void onLoggedIn() {
        FacebookSync.onSessionReady(fragment.getSherlockActivity(), fragment.getSpiceManager(), fragment.facebookManager);

    }

    @Override
    public void onPermissionDenied(FacebookError error) {
        fragment.updateFacebookShare(false);
    }
}
