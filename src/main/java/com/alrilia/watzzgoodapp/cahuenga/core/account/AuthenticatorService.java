package com.alrilia.watzzgoodapp.cahuenga.core.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AccountAuthenticator;

/**
 * Service to handle Account authentication. It instantiates the authenticator and returns its IBinder.
 */
public class AuthenticatorService extends Service {
  /**
   * Built in onCreate, so onBind relies on the framework calling onCreate first; before that the
   * field is null.
   */
  private AccountAuthenticator authenticator;

  @Override
  public void onCreate() {
    authenticator = new AccountAuthenticator(this);
  }

  /**
   * Each binding client gets the same authenticator binder, not a new instance per bind.
   */
  @Override
  public IBinder onBind(Intent intent) {
    return authenticator.getIBinder();
  }
}
