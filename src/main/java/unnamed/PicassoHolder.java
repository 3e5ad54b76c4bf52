/*
 * Builds one shared Picasso instance on first use and returns that same instance afterwards. It
 * downloads through an OkHttp client with a default TLS socket factory and an HTTP response cache.
 * The cache directory and size come from helpers in Picasso's Utils class, which are reached by
 * reflection.
 */
package unnamed;

import com.squareup.okhttp.HttpResponseCache;

import com.squareup.okhttp.OkHttpClient;

import android.content.Context;

import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

public class PicassoHolder {
  /**
   * Built by the first getPicasso call with that call's context; contexts passed in later calls
   * are not used.
   */
  private static Picasso instance = null;

  public static Picasso getPicasso(Context context) {
    if (instance == null) {
      /*
      Set up to use okhttp
       */
      OkHttpClient client = createHttpClient();
      try {
        // An IOException leaves the client without a response cache; reflection failures escape as
        // RuntimeException and leave instance null.
        client.setResponseCache(buildCache(context));
      } catch (IOException e) {

      }

      instance = new Picasso.Builder(context)
        .downloader(new OkHttpDownloader(client))
        .build();
    }
    return instance;
  }

  /**
   * Create an okhttp client for the downloader
   */
  private static OkHttpClient createHttpClient() {
    OkHttpClient client = new OkHttpClient();
    SSLContext sslCon = null;
    try {
      sslCon = SSLContext.getInstance("TLS");
      // Null key managers, trust managers and random source select the platform defaults.
      sslCon.init(null, null, null);
    } catch (GeneralSecurityException e) {
      //does not happen
      throw new AssertionError();
    }

    client.setSslSocketFactory(sslCon.getSocketFactory());
    return client;
  }

  private static File createDiskCacheDir(Context context) {
    // Reflection used to call Picasso's internal Utils helper
    try {
      // The helper is looked up by name and made accessible with setAccessible; if the class or
      // method is absent, a RuntimeException wrapping the cause is thrown.
      Class<?> utils = Class.forName("com.squareup.picasso.Utils");
      Method createDefaultCacheDir = utils.getDeclaredMethod("createDefaultCacheDir", Context.class);
      createDefaultCacheDir.setAccessible(true);
      return (File) createDefaultCacheDir.invoke(null, context);
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  private static long calculateCacheSize(File directory) {
    // Reflection used to call Picasso's internal Utils helper
    try {
      Class<?> utils = Class.forName("com.squareup.picasso.Utils");
      Method calculateDiskCacheSize = utils.getDeclaredMethod("calculateDiskCacheSize", File.class);
      calculateDiskCacheSize.setAccessible(true);
      // invoke returns the long result boxed, so it is cast to Long before unboxing.
      return (Long) calculateDiskCacheSize.invoke(null, directory);
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  private static HttpResponseCache buildCache(Context context) throws IOException {
    File directory = createDiskCacheDir(context);
    long size = calculateCacheSize(directory);
    // The directory and size are the ones Picasso's helpers compute for its own default disk
    // cache.
    return new HttpResponseCache(directory, size);
  }
}
