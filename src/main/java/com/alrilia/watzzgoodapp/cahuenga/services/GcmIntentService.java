/*
 * Handles a GCM message passed on by GcmBroadcastReceiver. A regular message with a non-empty
 * alert shows a notification whose id is 100 plus the badge number. A sync is then requested for
 * every intent, and the wakeful intent is completed.
 */
package com.alrilia.watzzgoodapp.cahuenga.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODPageRedirectorInfo;
import com.alrilia.watzzgoodapp.cahuenga.receivers.GcmBroadcastReceiver;

import unnamed.NotificationSettings;
import unnamed.SyncInfoStore;

public class GcmIntentService extends IntentService
{
    public GcmIntentService()
    {
        super("GcmIntentService");
    }
    @Override
    protected void onHandleIntent(Intent intent)
    {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Other message types and empty extras skip the notification but still reach the sync
        // request below.
        if (extras != null && !extras.isEmpty() && "gcm".equals(messageType))
        {

            try
            {
                final Bundle pushNotificationBundle = intent.getExtras();
                String alert = pushNotificationBundle.getString("alert");
                // A missing or non-numeric badge throws here; the empty catch swallows it, so no
                // notification is shown for that message.
                int badge = Integer.valueOf(pushNotificationBundle.getString("badge"));

                if(!alert.isEmpty())
                {
                    GOODPageRedirectorInfo pageRedirector = new GOODPageRedirectorInfo();
                    pageRedirector.setRedirectType(GOODPageRedirectorInfo.WGRedirectType.NOTIFICATION);
                    // For example, badge 3 gives notification id 103.
                    NotificationSettings.showNotification(100+badge, pageRedirector, this, alert);
                }

            }
            catch (Exception ex)
            {
            }

        }

        SyncInfoStore.requestSync(this);

        // This is called last on each pass, after the sync request, so it also runs when the
        // message showed nothing.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
