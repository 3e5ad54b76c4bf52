/*
 * Starts the photo upload service when a broadcast arrives, but only if the upload queue has
 * photos waiting and the active network meets the user's roaming and Wi-Fi-only preferences.
 * Because the checks are joined with &&, the network is checked only when the queue is not empty.
 */
package com.alrilia.watzzgoodapp.cahuenga.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import unnamed.AppUtils;
import unnamed.NetworkUtils;
import unnamed.PhotoUploadQueue;

public class InstantUploadReceiver extends BroadcastReceiver
{
    private SharedPreferences preferences;
    /**
     * Both fields are set at the start of each onReceive, and hasWaitingUpload and
     * isNetworkSuitable read them, so those two methods may only run after onReceive has set them.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Both checks must pass; hasWaitingUpload ignores the intent and only asks whether the
        // upload queue has photos.
        if(hasWaitingUpload(intent) && isNetworkSuitable())
        {
            context.startService(AppUtils.createUploadIntent(context));
        }
    }

    boolean hasWaitingUpload(Intent intent)
    {
        return PhotoUploadQueue.getInstance(context).hasWaitingUpload();
    }

    boolean isNetworkSuitable()
    {
        ConnectivityManager connectivityManager;
        NetworkInfo info;

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        info = connectivityManager.getActiveNetworkInfo();

        // No active network at all
        if(info == null)
        {
            return false;
        }

        // A network that is known but disconnected or disconnecting counts as unsuitable.
        if(!info.isConnectedOrConnecting())
        {
            return false;
        }

        // Roaming blocks the upload unless the roaming preference is on; it defaults to false, so
        // a missing setting means roaming is not allowed.
        if(!preferences.getBoolean("pref_instant_upload_roaming_enabled", false))
        {
            if(NetworkUtils.isRoaming(context)) { return false; }
        }

        // With Wi-Fi only on, any other network type, such as mobile data, gives false; the
        // preference defaults to off, so every connected type is accepted.
        if(preferences.getBoolean("pref_instant_upload_wifi_only", false))
        {
            if(!(info.getType() == ConnectivityManager.TYPE_WIFI)) { return false; }
        }

        return true;
    }
}
