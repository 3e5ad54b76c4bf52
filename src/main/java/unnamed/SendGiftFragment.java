/*
 * Lets the user send a gift to one recipient. If no recipient came from newInstance or the saved
 * state, onCreate starts SearchUserActivity with request code 120, and onActivityResult then sets
 * the recipient or closes the screen. Once a recipient is known, setupTemplates fills the grid
 * with one default template and asks the server for the real gift groups, which
 * GiftGroupListRequestListener writes into giftGroups. sendGift sends the checked template of the
 * first group with the message, and SendGiftRequestListener then closes the progress dialog and
 * the activity.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.activities.SearchUserActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.GiftGroup;
import com.alrilia.watzzgoodapp.cahuenga.model.GiftTemplate;
import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

import java.util.ArrayList;
import java.util.Collection;

public class SendGiftFragment extends BaseSpiceFragment {
    private TextView recipientText;
    private TextView messageInput;
    private ImageView recipientImage;
    private GridView templateGrid;
    /**
     * Package-visible so SendGiftRequestListener can dismiss it; it cannot be cancelled by the
     * user.
     */
    ProgressDialog progressDialog;
    private User recipient = null;
    /**
     * Set by setupTemplates and checked in onActivityResult, so a recipient picked after the view
     * was built with one does not set up the grid a second time.
     */
    private boolean templatesInitialized = false;
    GiftTemplateAdapter templateAdapter;
    /**
     * Shared with GiftGroupListRequestListener, which replaces its contents; it is null until
     * setupTemplates runs.
     */
    ArrayList<GiftGroup> giftGroups;

    @Override
    protected String getRequestKey() {
        return "SendGift Screen";
    }

    public static SendGiftFragment newInstance(User recipient) {
        SendGiftFragment f = new SendGiftFragment();
        f.recipient = recipient;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getSherlockActivity());
        progressDialog.setTitle(getString(R.string.applicationName));
        progressDialog.setMessage(getString(R.string.information_gift_send));
        progressDialog.setCancelable(false);
        // The saved recipient is used only when newInstance gave none.
        if (savedInstanceState != null && recipient == null) {
            recipient = (User) savedInstanceState.getSerializable("SendGiftFragment:Recipient");
        }

        if (recipient == null) {
            Intent searchUserIntent = new Intent();
            searchUserIntent.setClass(getSherlockActivity(), SearchUserActivity.class);
            // The chosen user comes back in onActivityResult under the "SearchUserActivity:User"
            // extra.
            searchUserIntent.putExtra("extra_selection_mode", ShareScope.SINGLE);
            startActivityForResult(searchUserIntent, 120);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the recipient lets a recreated fragment skip the user search; putSerializable
        // requires User to be Serializable.
        outState.putSerializable("SendGiftFragment:Recipient", recipient);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_send_gift, container, false);

        recipientText = (TextView) v.findViewById(R.id.recipientText);
        messageInput = (TextView) v.findViewById(R.id.messageInput);
        recipientImage = (ImageView) v.findViewById(R.id.recipientImage);
        templateGrid = (GridView) v.findViewById(R.id.sticker_grid_view);

        // With no recipient yet, the image, text and grid stay empty until onActivityResult fills
        // them.
        if (recipient != null) {
            setupTemplates();
            ImageLoader.loadImage(getSherlockActivity(), recipientImage, recipient.getPictureThumbnailLink(), recipient.getGender());
            recipientText.setText(String.format(getString(R.string.message_to_user), recipient.getName()));
        }

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled search, finishes the host
        // activity, leaving no screen without a recipient.
        if (requestCode == 120) {
            if (resultCode == Activity.RESULT_OK) {
                User recipient = (User) data.getSerializableExtra("SearchUserActivity:User");
                // A null user in an OK result is ignored and the screen stays as it was.
                if (recipient != null) {
                    this.recipient = recipient;
                    ImageLoader.loadImage(getSherlockActivity(), recipientImage, recipient.getPictureThumbnailLink(), recipient.getGender());
                    recipientText.setText(String.format(getString(R.string.message_to_user), recipient.getName()));
                    if (!templatesInitialized) setupTemplates();
                }
            } else {
                getSherlockActivity().finish();
            }
        }
    }

    public void sendGift() {
        progressDialog.show();

        ArrayList<GiftTemplate> templates = new ArrayList<GiftTemplate>();
        // Only the first group's templates are used, and the grid's checked position indexes this
        // list. Example: with only the default group, position 0 picks the default template.
        templates.addAll(giftGroups.get(0).getGiftTemplates());

        Collection<String> userIds = new ArrayList<String>();
        userIds.add(recipient.getUserId());

        ServiceApi service = new ServiceApi(getSherlockActivity());
        SpiceManager spice = getSpiceManager();
        GOODRequestListener requestListener = new SendGiftRequestListener(this);

        // The checked position is valid because setupTemplates set single-choice mode and checked
        // item 0; the message is read as plain text at send time.
        service.sendGift(spice, requestListener, templates.get(templateGrid.getCheckedItemPosition()).getGiftId(), userIds, messageInput.getText().toString());
    }

    private void setupTemplates() {
        templatesInitialized = true;

        // A single default group holding one template is shown at once, so the grid has a checked
        // item before the server answers.
        giftGroups = new ArrayList<GiftGroup>();
        GiftTemplate defaultTemplate = new GiftTemplate();
        defaultTemplate.setGiftId("1777ebd2-194e-4be7-95e0-4309d0e1a338");
        ArrayList<GiftTemplate> defaultTemplates = new ArrayList<GiftTemplate>();
        defaultTemplates.add(defaultTemplate);

        GiftGroup defaultGroup = new GiftGroup();
        defaultGroup.setGiftTemplates(defaultTemplates);
        giftGroups.add(defaultGroup);

        templateAdapter = new GiftTemplateAdapter(getSherlockActivity(), giftGroups);
        templateGrid.setAdapter(templateAdapter);
        templateGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        // Item 0 is checked so sendGift has a valid position even if the user never taps the grid.
        templateGrid.setItemChecked(0, true);
        templateGrid.setSelection(0);

        // The server's answer later replaces this placeholder group through
        // GiftGroupListRequestListener.
        loadGiftGroups();
    }

    private void loadGiftGroups() {
        ServiceApi service = new ServiceApi(getSherlockActivity());
        service.getGiftList(getSpiceManager(), new GiftGroupListRequestListener(this));
    }
}
