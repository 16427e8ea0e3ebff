/*
 * Test helpers that share static state: a loopback HTTP server whose answer can be swapped between
 * tests, system properties naming the ad server (read by AdsService) and the database file, and
 * loops that run Robolectric's paused main looper in real-time steps so that network answers and
 * animations arrive.
 */
package com.torbetec.vidstatus.videostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part for tests, as the start does it: the ad-config server on loopback, the Firebase
 * data file, Picasso's provider and the template folders.
 */
public final class TestHost {
    /**
     * One server per JVM, created on the first serveAds call and never stopped.
     */
    private static HttpServer server;
    /**
     * volatile because the handler runs on the server's own thread while tests set the value from
     * theirs; null means drop the request.
     */
    private static volatile String adsJson = "[]";

    /** Serves this JSON as the ad config; null makes every request fail. */
    public static void serveAds(String json) throws Exception {
        if (server == null) {
            // Port 0 lets the OS choose a free port, which is read back below.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String body = adsJson;
                if (body == null) {
                    // Closing without sending headers ends the exchange with no response, so the
                    // client's call fails.
                    exchange.close();
                    return;
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, which can be larger than the character count
                // for non-ASCII text.
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
        }
        // Later calls only swap the answer, because the handler reads it on each request.
        adsJson = json;
        // Must run before the activity is built, because AdsService reads the property when it
        // creates its client.
        System.setProperty("ads.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Builds a one-entry JSON array with AdConfig's field names; values are inserted as given, so
     * they must not contain quotes.
     */
    public static String ads(int status, int type, String admobNative, String admobInterstitial, String fbInterstitial, String rewarded) {
        return String.format("[{\"adStatus\":%d,\"adType\":%d,\"admobNativeId\":\"%s\",\"admobInterstitialId\":\"%s\","
                + "\"fbInterstitialId\":\"%s\",\"rewardedUnitId\":\"%s\"}]", status, type, admobNative, admobInterstitial, fbInterstitial, rewarded);
    }

    public static void database(String json) throws Exception {
        File file = File.createTempFile("firebase", ".json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.data", file.getPath());
    }

    public static void providers() {
        // Robolectric does not start the manifest's content providers, so Picasso's is set up
        // here.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torbetec.vidstatus.videostatus.com.squareup.picasso");
    }

    /** Copies the sample template into the app's template folder under this name. */
    public static File template(String name) throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("templates"), name);
        folder.mkdirs();
        // The path is relative to the working directory, so tests must run from the module root.
        for (File file : new File("src/start/templates/sample").listFiles()) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return folder;
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 600 steps of 50 ms each, which is about 30 s of both wall time and looper time.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            step();
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper for a second, drawing the screen so that its animations move on. */
    public static void settle(Activity activity) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 20; i++) {
            step();
            // Drawing onto a 1×1 bitmap is enough to push the animations on by a frame.
            screen.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    private static void step() throws InterruptedException {
        // The sleep gives background threads real time to post their results; idleFor then
        // advances the looper clock and runs the tasks that are due.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class and not its superclasses; a wrong name
        // throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
