/*
 * Answers two yes/no questions about the device's active network, both read through one helper
 * that asks the ConnectivityManager system service; when no network is active that helper yields
 * null, and each answer is then false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Questions about the active network.
 */
public class NetworkUtils {

  public static boolean isNetworkAvailable(Context context) {
    NetworkInfo info = getActiveNetwork(context);
    return info != null && info.isConnected();
  }

  public static boolean isRoaming(Context context) {
    NetworkInfo info = getActiveNetwork(context);
    return info != null && info.isRoaming();
  }

  private static NetworkInfo getActiveNetwork(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return manager.getActiveNetworkInfo();
  }
}
