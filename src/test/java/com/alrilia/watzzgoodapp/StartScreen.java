package com.alrilia.watzzgoodapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the app's launcher with the backend stand-in, follows it
 * to the screen it opens, prints that screen's texts and writes a picture of it to target/start.png.
 * With -Dstart.email=... -Dstart.password=... it starts signed in as that user, whom it registers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        String email = System.getProperty("start.email");
        if (email != null) {
            String password = System.getProperty("start.password", "password");
            host.server.state().createUser(email, password, "Start", "User");
            host.signIn(email, password);
        }
        // MainActivity is the launcher and only forwards to another screen, so the test follows
        // the intent it started instead of reading MainActivity itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The next screen is built from the started intent, so it gets that intent's extras. If
        // the launcher started nothing, next is null and the test fails here.
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The condition is already true, so each await only lets queued work run. The one-second
        // pause gives delayed work time before the second round.
        host.await(shown, () -> true);
        Thread.sleep(1000);
        host.await(shown, () -> true);
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen " + shown.getClass().getSimpleName() + ": " + AppHost.texts(root));
        // The picture matches the decor view's laid-out size. At w360dp-h640dp and xhdpi (2x) that
        // is about 720 by 1280 pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.stop();
    }
}
