package com.alrilia.watzzgoodapp.cahuenga.receivers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.alrilia.watzzgoodapp.cahuenga.services.GcmIntentService;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The push message goes to GcmIntentService as it is; the service releases the wake lock.
        ComponentName service = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, intent.setComponent(service));
        // Marks the broadcast as handled; for an ordered broadcast, receivers that run after this
        // one see RESULT_OK.
        setResultCode(Activity.RESULT_OK);
    }
}
