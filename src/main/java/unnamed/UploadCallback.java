/*
 * Reacts to the login started by setFacebookShare. A successful login hands the session to
 * FacebookSync.onSessionReady. A message, an error or denied permission turns the share toggle
 * back off and restores the plain icon, and cancel changes nothing.
 */
package unnamed;

class UploadCallback implements FacebookLoginCallback {
    final ShareItUploadsFragment fragment;

    UploadCallback(ShareItUploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoggedIn() {
        FacebookSync.onSessionReady(fragment.getSherlockActivity(), fragment.getSpiceManager(), fragment.facebookHelper);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onMessage(String error) {
        fragment.setFacebookShare(false);
    }

    @Override
    public void onError(Throwable error) {
        fragment.setFacebookShare(false);
    }

    @Override
    public void onPermissionDenied(FacebookError error) {
        fragment.setFacebookShare(false);
    }
}
