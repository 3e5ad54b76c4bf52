/*
 * Returns the same fixed name-and-type Account on every call after asking AccountManager to add
 * it; the add result is ignored, so an account that already exists is fine.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class AccountHelper {

	public static Account getOrCreateAccount(Context context) {
		Account account = new Account("alriLia", "com.alrilia.authenticator");

		AccountManager accountManager = (AccountManager) context
				.getSystemService(Context.ACCOUNT_SERVICE);
		accountManager.addAccountExplicitly(account, null, null);

		return account;

	}
}
