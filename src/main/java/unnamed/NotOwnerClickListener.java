/*
 * Handles the not-owner button: it rejects through the fragment, marks its spot NOTOWNER, shows a
 * DONE message and calls showResultBridge with false.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.WGOwnerLevel;

class NotOwnerClickListener implements View.OnClickListener {
    final RequestAcceptRejectFragment owner;

    NotOwnerClickListener(RequestAcceptRejectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.reject();
        owner.spot.setOwnerLevel(WGOwnerLevel.NOTOWNER);
        AppUtils.showError(owner.getSherlockActivity(), ErrorCode.DONE);
        RequestAcceptRejectFragment.showResultBridge(owner, false);
    }
}
