package com.alrilia.watzzgoodapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.SyncResult;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceService;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;

import stubgraph.FacebookGraph;
import stubserver.Account;
import stubserver.BackendServer;
import unnamed.LoginSession;
import unnamed.SyncAdapter;

/**
 * The host's part under Robolectric, which Android would do itself: the backend stand-in, the
 * spice service bound for SpiceManager, and a main looper kept running while requests are out.
 */
public class AppHost {
    public final BackendServer server;
    public final Application app;

    public AppHost() {
        // Each run starts as a new process would: signed out of Facebook, with no messages queued.
        com.facebook.Session.setActiveSession(null);
        FacebookGraph.reset();
        Crouton.cancelAllCroutons();
        server = BackendServer.start();
        System.setProperty("api.base.url", server.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        // A real service instance, so a bindService from SpiceManager gets its binder directly.
        GOODSpiceService service = Robolectric.buildService(GOODSpiceService.class).create().get();
        ComponentName name = new ComponentName(app, GOODSpiceService.class);
        // Any bindService for this name now gets this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(app, GOODSpiceService.class)));
        // Android tells a connection of a disconnect only when the service dies, not when it unbinds.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /**
     * Runs the main looper until the condition holds (requests answer on it), or fails after 20 s;
     * the looper's clock moves on with the time spent.
     */
    public void await(Callable<Boolean> condition) {
        await(null, condition);
    }

    /** As await, and draws the activity's window on each turn, as the display would (animations move on draws). */
    public void await(Activity shown, Callable<Boolean> condition) {
        await(shown, 20000, condition);
    }

    /** As await, failing after the given time. */
    public void await(Activity shown, long millis, Callable<Boolean> condition) {
        // Measured in wall-clock time, not the looper's clock.
        long end = System.currentTimeMillis() + millis;
        // A small off-screen canvas. Drawing runs the views' draw passes, and the pixels are
        // thrown away.
        Canvas canvas = new Canvas(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        try {
            // Checked before each turn, so a condition that is already true returns at once, after
            // a final idle.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // Moves the looper's clock on by 10 ms and runs what falls due, so delayed posts
                // fire too.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (shown != null) {
                    shown.getWindow().getDecorView().draw(canvas);
                }
                // Real time for other threads, such as the spice workers or a sync thread, to get
                // on.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Checked exceptions from the condition are wrapped. A timeout's AssertionError is an
            // Error, so it passes this catch.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        // Runs whatever the last turn posted for now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until nothing is left to do now. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the sync adapter once, as the framework would, if a sync of the app's account was
     * requested since the last run: through a client of the authority's provider, on its own thread,
     * while the main looper answers its requests. Returns the sync's result, or null when no sync
     * was requested or no provider has the authority (Android then runs nothing).
     */
    public SyncResult runRequestedSync() {
        // Only syncs requested for this account and authority count.
        android.accounts.Account account = new android.accounts.Account("alriLia", "com.alrilia.authenticator");
        String authority = "com.alrilia.watzzgoodapp.provider";
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, authority);
        if (status == null || status.syncRequests == 0) {
            return null;
        }
        // Cleared before the run, so each request runs the adapter once, even if the sync asks for
        // another.
        status.syncRequests = 0;
        ContentProviderClient provider = app.getContentResolver().acquireContentProviderClient(authority);
        if (provider == null) {
            return null;
        }
        SyncResult result = new SyncResult();
        // Runs on its own thread, because the adapter may wait for answers that only come on the
        // main looper, which await keeps running.
        Thread sync = new Thread(() -> new SyncAdapter(app, true).onPerformSync(account, status.syncExtras, authority, provider, result));
        sync.start();
        await(() -> !sync.isAlive());
        // Closed only after the sync thread has ended.
        provider.close();
        return result;
    }

    /**
     * Starts the service of the type that the app asked to start next, as Android would: a new
     * instance, created and given the intent (starts of other services, such as the bound spice
     * service, are passed over). Null when no such start was asked for.
     */
    public <T extends Service> ServiceController<T> startRequestedService(Class<T> type) {
        Intent intent;
        do {
            // Starts of other types that are passed over are used up by this call.
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        // startCommand(0, 1) means no flags and start id 1.
        return intent == null ? null : Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** Signs the user in on the server and saves the session on the device, as a sign-in does. */
    public LoginSession signIn(String email, String password) {
        Account account = server.state().userByEmail(email);
        if (!password.equals(account.password)) {
            throw new IllegalArgumentException("wrong password");
        }
        // A new token from the server state for this user.
        LoginSession session = new LoginSession(false, false, email, server.state().newToken(account.userId), profileOf(account));
        session.saveSession(app);
        return session;
    }

    /** The user as the server hands it to the app. */
    public User profileOf(Account account) {
        try {
            // Builds the User by writing the account's JSON form to text and reading it back.
            return new ObjectMapper().readValue(new ObjectMapper().writeValueAsString(account.toJson()), User.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether the activity's window shows the text anywhere (messages included). */
    public boolean screenShows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // Only shown TextViews count, and buttons and edit fields are TextViews too.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth first, so the texts come in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public void stop() {
        server.stop();
    }
}
