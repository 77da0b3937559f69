/*
 * Runs the splash, agreement and main screens in order under Robolectric with native graphics,
 * with the music and launch URLs pointed at the address given in the stub.url system property.
 * After the agree click, the intent the splash started is used to build the main activity. The
 * test then polls for up to about ten seconds until albums arrive. Each step's window is drawn
 * into a bitmap and saved as a PNG.
 */
package com.ixvadex.putdownphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.module.basic.SplashActivity;
import com.ixvadex.putdownphone.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The README's start: the app as a first-time user meets it, against the stub server named by -Dstub.url
 * (build/start.sh). Writes a picture of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Both URLs are set before any activity is built, so the launch request and the album
        // request both go to the stub server.
        Constants.MUSICURL = System.getProperty("stub.url");
        Constants.LAUNCHURL = Constants.MUSICURL;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        picture(splash.getWindow().getDecorView(), "1-splash");
        Dialog agreement = ShadowDialog.getLatestDialog();
        picture(agreement.getWindow().getDecorView(), "2-agreement");
        agreement.findViewById(R.id.agree).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // No scheduler is replaced here, so the album fetch runs on real background threads. The
        // loop sleeps and then drains the main looper, giving up after 100 rounds of 100 ms.
        for (int i = 0; i < 100 && Constants.albums.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An empty album list is only printed, not asserted, so the remaining screens are still
        // captured when the server gives no albums.
        System.out.println("albums from the stub server: " + Constants.albums.size());
        picture(main.getWindow().getDecorView(), "3-main-menu");
        main.findViewById(R.id.cl_menu).performClick();
        // Advancing the main looper by a second lets delayed work posted by the menu click run
        // before the fourth picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picture(main.getWindow().getDecorView(), "4-main");
    }

    private static void picture(View view, String name) throws IOException {
        // The bitmap takes the view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The path is relative to the test's working directory, and mkdirs does nothing when the
        // folder already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
