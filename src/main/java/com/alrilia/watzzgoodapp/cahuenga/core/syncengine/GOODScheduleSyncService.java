/*
 * Android service through which the system sync framework reaches one shared SyncAdapter. onCreate
 * builds the adapter once per process, and onBind returns its binder, relying on onCreate having
 * run first.
 */
package com.alrilia.watzzgoodapp.cahuenga.core.syncengine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.SyncAdapter;

/**
 * Service to handle Account sync. It instantiates the syncadapter and returns its IBinder.
 */
public class GOODScheduleSyncService extends Service {
  private static SyncAdapter syncAdapter = null;
  private static final Object lock = new Object();

  @Override
  public void onCreate() {
    super.onCreate();
    // The lock keeps concurrent service creations from each building their own adapter.
    synchronized (lock){
      if(syncAdapter == null){
        syncAdapter = new SyncAdapter(getApplicationContext(), true);
      }
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return syncAdapter.getSyncAdapterBinder();
  }
}
