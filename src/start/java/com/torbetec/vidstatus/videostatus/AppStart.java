package com.torbetec.vidstatus.videostatus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.squareup.picasso.PicassoProvider;
import com.torbetec.vidstatus.videostatus.activity.MainActivity;
import com.torbetec.vidstatus.videostatus.activity.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The app's start under Robolectric, its host here (see README): does the host's part (the
 * manifest's content providers, which Robolectric skips, and the template folders copied onto the
 * device), launches MainActivity, prints the texts on screen and saves PNGs of the home screen and
 * of the open drawer to target/. When the update check hands over to the update screen, it shows
 * that screen instead and taps its button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torbetec.vidstatus.videostatus.com.squareup.picasso");
        copyTemplates(new File(System.getProperty("start.templates", "src/start/templates")).toPath(),
                RuntimeEnvironment.getApplication().getExternalFilesDir("templates").toPath());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        if (activity.isFinishing()) {
            // A newer version in the database: the home screen hands over to the update screen.
            showUpdateScreen(shadowOf(activity).getNextStartedActivity());
            return;
        }
        View screen = activity.getWindow().getDecorView();
        save(screen, "target/start-home.png");
        System.out.println("== Home screen ==");
        printTexts(screen);

        ((DrawerLayout) activity.findViewById(R.id.drawerLayoutHome)).openDrawer(Gravity.START);
        settle();
        // The drawer's slide moves on as the screen is drawn, so the texts are read after the PNG.
        save(screen, "target/start-drawer.png");
        System.out.println("== Drawer open ==");
        printTexts(screen);
    }

    private static void showUpdateScreen(Intent intent) throws Exception {
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        settle();
        save(update.getWindow().getDecorView(), "target/start-update.png");
        System.out.println("== Update screen ==");
        printTexts(update.getWindow().getDecorView());
        update.findViewById(R.id.update).performClick();
        System.out.println("Update opens " + shadowOf(update).getNextStartedActivity().getDataString());
    }

    private static void copyTemplates(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Lets the ad-config and database answers and the animations arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
