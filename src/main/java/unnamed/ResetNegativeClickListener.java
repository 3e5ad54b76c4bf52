/*
 * Cancel handler for the reset dialog that does nothing; AlertDialog dismisses itself when any
 * button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

class ResetNegativeClickListener implements DialogInterface.OnClickListener {

    final ResetPasswordClickListener owner;

    ResetNegativeClickListener(final ResetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
