/*
 * Runs with a wake lock held after an alarm fires: it loads the spots linked to the alarm's
 * request code, clears their alarm link in storage, and shows one notification per spot that
 * deep-links to that spot.
 */
package com.alrilia.watzzgoodapp.cahuenga.services;

import android.content.Intent;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODPageRedirectorInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.util.List;

import unnamed.DeeplinkType;
import unnamed.NotificationSettings;
import unnamed.SpotDataHelper;

public class GOODAlarmService extends WakefulIntentService
{

    public GOODAlarmService()
    {
        // Used to name the worker thread, important only for debugging.
        super("GOODAlarmService");
    }

    @Override
    protected void doWakefulWork(Intent intent)
    {
        int requestCode = intent.getIntExtra("requestCode", -1);
        // The receiver passes -1 when the alarm had no code, and zero or negative codes do
        // nothing.
        if(requestCode > 0)
        {
            SpotDataHelper spotRepository = new SpotDataHelper(this);
            List<Spot> spots = spotRepository.getSpotsByAlarmId(requestCode);
            for(Spot s : spots)
            {
                // The cleared id is saved before the notification is shown, so a later lookup by
                // this request code no longer finds the spot.
                s.setClientAlarmId(0);
                spotRepository.updateSpot(s);

                GOODPageRedirectorInfo redirectorInfo = new GOODPageRedirectorInfo();
                redirectorInfo.setObjectType(DeeplinkType.SPOT);
                redirectorInfo.setObjectId(s.getSpotId());
                redirectorInfo.setHaveVideo(false);
                // Every spot from this alarm is shown with the same request code as the first
                // argument, and the spot name as the text.
                NotificationSettings.showNotification(requestCode, redirectorInfo, this, s.getName());
            }
        }
    }

}
