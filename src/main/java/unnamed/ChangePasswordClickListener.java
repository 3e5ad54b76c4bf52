/*
 * Opens the change-password dialog when its preference is clicked. It inflates the three password
 * fields and stores the new dialog in the settings fragment's passwordDialog field, where the
 * submit and result listeners later dismiss it or show errors on it. Once the dialog is shown, the
 * OK button's click is routed to a PasswordSubmitClickListener holding the three fields.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class ChangePasswordClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment owner;

    ChangePasswordClickListener(SettingsFragment settings) {
        owner = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LayoutInflater inflater = (LayoutInflater) owner.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.change_password, null);
        EditText oldPassword = (EditText) v.findViewById(R.id.oldPasswordInput);
        EditText newPassword = (EditText) v.findViewById(R.id.newPasswordInput);
        EditText confirmPassword = (EditText) v.findViewById(R.id.confirmInput);


        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
        builder.setView(v);
        builder.setTitle(owner.getString(R.string.title_change_password));
        builder.setNegativeButton(android.R.string.cancel, null);
        // OK gets a null builder listener and is wired by hand below. A builder listener would
        // close the dialog after every click, even when validation fails; the hand-set listener
        // leaves the dialog open.
        builder.setPositiveButton(android.R.string.ok, null);

        owner.passwordDialog = builder.create();
        owner.passwordDialog.show();

        // getButton returns the button only after show() has built the dialog's views, so this
        // lookup must come after show().
        Button button = owner.passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new PasswordSubmitClickListener(this, oldPassword, newPassword, confirmPassword));
        // Returning true marks the preference click as handled.
        return true;
    }
}
