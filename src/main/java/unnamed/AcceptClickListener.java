/*
 * Accept button handler for RequestAcceptRejectFragment. It starts the accept request and then,
 * without waiting for the reply, marks the spot as owned and shows the accepted state.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.WGOwnerLevel;

class AcceptClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        fragment.accept();
        fragment.spot.setOwnerLevel(WGOwnerLevel.OWNER);
        AppUtils.showError(fragment.getSherlockActivity(), ErrorCode.DONE);
        RequestAcceptRejectFragment.showResultBridge(fragment, true);
    }

    final RequestAcceptRejectFragment fragment;
    AcceptClickListener(RequestAcceptRejectFragment fragment){ this.fragment = fragment; }
}
