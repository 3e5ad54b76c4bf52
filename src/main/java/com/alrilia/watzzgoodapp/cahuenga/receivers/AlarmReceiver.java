/*
 * Turns an alarm broadcast into wakeful background work: the alarm's request code is copied onto
 * an intent for GOODAlarmService, and that intent is started through the wakeful service helper.
 */
package com.alrilia.watzzgoodapp.cahuenga.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODAlarmService;

public class AlarmReceiver extends BroadcastReceiver
{
    @Override

    public void onReceive(final Context context, final Intent intent)
    {
        // This is -1 when the extra is missing, and GOODAlarmService ignores any code that is not
        // above zero.
        int alarmId = intent.getIntExtra("requestCode", -1);

        Intent serviceIntent = new Intent(context, GOODAlarmService.class);

        serviceIntent.putExtra("requestCode", alarmId);

        WakefulIntentService.sendWakefulWork(context, serviceIntent);
    }

}
