/*
 * Drives VideoEditorActivity under Robolectric the way a user would. Each test opens a sample
 * template from MainActivity's Templates list, then clicks through the pick, crop, music, trim and
 * save flows, handing results back with receiveResult. Rendered videos are real files made by the
 * host's ffmpeg, so outputs are checked by ffprobe durations and by sampled last-frame pixel
 * colours. setUp resets the editor's static flags before every test, because static state outlives
 * activity instances. The helpers run in order: openEditor first, then startSave or save, and
 * savedVideo last, which also stores the save intent in the static field for later checks.
 */
package com.torbetec.vidstatus.videostatus.activity;

import static com.torbetec.vidstatus.videostatus.TestHost.ads;
import static com.torbetec.vidstatus.videostatus.TestHost.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ramijemli.percentagechartview.PercentageChartView;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.torbetec.vidstatus.videostatus.R;
import com.torbetec.vidstatus.videostatus.TestHost;
import com.torbetec.vidstatus.videostatus.common.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTest {
    /**
     * Template directory copied by TestHost.template. Tests reassign it to a variant before
     * calling openEditor, which picks the list row matching its name.
     */
    private File folder;
    /**
     * Controller of the most recently opened editor. Each openEditor call replaces it, so
     * pause/resume and saveInstanceState act only on the latest editor.
     */
    private ActivityController<VideoEditorActivity> controller;
    /**
     * Last intent to SaveVideoActivity that savedVideo took off the queue. It is kept so a test
     * can rebuild SaveVideoActivity from exactly that intent.
     */
    private static Intent saved;

    @Before
    public void setUp() throws Exception {
        TestHost.providers();
        // The ad config names all four units, so the rewarded flow finds a configured unit; tests
        // that need missing ads call serveAds again.
        TestHost.serveAds(ads(0, 0, "admob-native", "admob-interstitial", "fb-interstitial", "admob-rewarded"));
        TestHost.database("{\"version_app\": 1}");
        // These statics survive between tests in one JVM. Without the reset, a ready preview or a
        // picked track from one test would change how the next test renders.
        VideoEditorActivity.videoReady = false;
        VideoEditorActivity.videoChanged = false;
        VideoEditorActivity.renderPending = false;
        VideoEditorActivity.musicPath = null;
        VideoEditorActivity.lastVideoPath = null;
        // A fresh copy each time, because some tests delete or rewrite files inside it.
        folder = TestHost.template("sample");
    }

    /** Opens the template from the home screen's Templates tab, as a user does. */
    private VideoEditorActivity openEditor() throws Exception {
        // setup runs the full create/start/resume lifecycle, so the pager's first page, the
        // Templates list, already exists.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            // A click on a row whose item equals the folder name queues the for-result start of
            // the editor on home.
            if (folder.getName().equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        controller = Robolectric.buildActivity(VideoEditorActivity.class, nextForResult(home).intent).setup();
        // Lets the editor's background work, such as watermark extraction and preview loading,
        // finish before any assertion.
        TestHost.settle(controller.get());
        return controller.get();
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        // Takes the plain started-intent entry off the queue first, so that a later
        // peekNextStartedActivity in savedVideo cannot pass on this stale intent instead of the
        // save. The next line returns null when nothing was started for a result.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Taps save, then the watermark dialog's card. */
    private static void startSave(VideoEditorActivity editor, int card) {
        editor.findViewById(R.id.save_video).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The card id picks the save path: withWatermark or watchAd.
        dialog.findViewById(card).performClick();
    }

    /** Saves through the watermark dialog's card and returns the saved video once it opens. */
    private static File save(VideoEditorActivity editor, int card) throws Exception {
        startSave(editor, card);
        return savedVideo(editor);
    }

    private static File savedVideo(VideoEditorActivity editor) throws Exception {
        // Rendering runs off the main thread, so await polls until the editor has started an
        // activity.
        assertTrue(TestHost.await(() -> shadowOf(editor).peekNextStartedActivity() != null));
        saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveVideoActivity.class.getName(), saved.getComponent().getClassName());
        // The videourl extra carries the path of the rendered file.
        return new File(saved.getStringExtra("videourl"));
    }

    private static String run(String... command) throws Exception {
        // redirectErrorStream folds error output into the returned text. Reading every byte before
        // waitFor keeps a full pipe from stalling the child.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return out;
    }

    /** The colour of one pixel of the video's last frame, as "r,g,b". */
    private static String pixel(File video, int x, int y) throws Exception {
        File frame = File.createTempFile("frame", ".rgb");
        // -sseof -0.5 seeks to half a second before the end. The crop cuts a 2x2 block at (x,y),
        // and one rgb24 raw frame follows, so the first three bytes are the top-left pixel's R, G
        // and B.
        run("ffmpeg", "-y", "-sseof", "-0.5", "-i", video.getPath(), "-vf", "crop=2:2:" + x + ":" + y,
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", frame.getPath());
        byte[] rgb = java.nio.file.Files.readAllBytes(frame.toPath());
        // & 0xff reads each byte unsigned, and /32 buckets it into 0..7 so small encoding shifts
        // don't matter. For example, 255,230,40 gives "7,7,1".
        return (rgb[0] & 0xff) / 32 + "," + (rgb[1] & 0xff) / 32 + "," + (rgb[2] & 0xff) / 32;
    }

    /**
     * Bucketed colours in the form pixel returns, used to detect which watermark was drawn.
     */
    private static final String YELLOW = "7,7,1", LIGHT_BLUE = "0,5,7";

    @Test
    public void openingATemplateListsItsImagesExtractsWatermarksAndLoadsThePreview() throws Exception {
        VideoEditorActivity editor = openEditor();

        // The sample template has two image slots.
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.num_img_list)).getAdapter().getItemCount());
        assertTrue(new File(editor.getDataDir(), ".tempUV/watermark1.png").isFile());
        assertTrue(new File(editor.getDataDir(), ".tempUV/watermark2.png").isFile());
        // The template is portrait, so crops use the 9:16 ratio.
        assertEquals("9,16", field(editor, "imageRatio"));
        Player player = ((PlayerView) editor.findViewById(R.id.exo_player_video_detail)).getPlayer();
        // Before any edit, the preview plays the template's own output.mp4.
        assertEquals(Uri.fromFile(new File(folder, "output.mp4")).getPath(), player.getCurrentMediaItem().playbackProperties.uri.getPath());
    }

    @Test
    public void replacingAnImageCropsThePickedPictureToTheRatio() throws Exception {
        VideoEditorActivity editor = openEditor();
        RecyclerView images = editor.findViewById(R.id.num_img_list);
        File picture = File.createTempFile("picture", ".jpg");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=green:s=400x400", "-frames:v", "1", picture.getPath());

        // Position 1 is the second image slot.
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult pick = nextForResult(editor);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = nextForResult(editor);
        // The crop step is recognised by its request code, 203.
        assertEquals(203, crop.requestCode);
        // The crop activity runs for real, and its own result code and intent are passed back
        // unchanged.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        String[] paths = field(editor, "imagePaths");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths[1], size);
        // Cropping 400x400 to 9:16 keeps the full height: 400 * 9 / 16 = 225 wide.
        assertEquals(225, size.outWidth);
        assertEquals(400, size.outHeight);
        // Slot 0 is untouched and still points at the template's image.
        assertEquals(new File(folder, "img1.jpg").getPath(), paths[0]);
        assertTrue(VideoEditorActivity.videoChanged);

        ((Dialog) field(editor, "progressDialog")).show();
        TestHost.settle(editor);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Please Wait while Creating Video", ShadowToast.getTextOfLatestToast());
        assertNull(nextForResult(editor));
    }

    @Test
    public void musicPickedOnTheDeviceGoesIntoTheNextRender() throws Exception {
        VideoEditorActivity editor = openEditor();
        ContentValues track = new ContentValues();
        track.put(MediaStore.Audio.Media.TITLE, "Tone");
        track.put(MediaStore.Audio.Media.DISPLAY_NAME, "tone.m4a");
        track.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        track.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        // The MediaStore insert yields a uri, and FileUtils.getPath turns it into the file path
        // where the tone is then written. This lets the picker's query find a real track.
        Uri uri = editor.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track);
        File music = new File(life.knowledge4.videotrimmer.utils.FileUtils.getPath(editor, uri));
        music.getParentFile().mkdirs();
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", music.getPath());

        editor.findViewById(R.id.select_music).performClick();
        ShadowActivity.IntentForResult pick = nextForResult(editor);
        // "2" is the template's duration in seconds, handed to the picker.
        assertEquals("2", pick.intent.getStringExtra("duration"));
        MusicSelectionActivity picker = Robolectric.buildActivity(MusicSelectionActivity.class, pick.intent).setup().get();
        ListView list = (ListView) ((ViewPager) picker.findViewById(R.id.viewpager)).getChildAt(0);
        assertEquals("Tone", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        // An item click returns the pick and finishes the picker.
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        File video = save(editor, R.id.withWatermark);

        String watermark = new File(editor.getDataDir(), ".tempUV/watermark1.png").getPath();
        // Both images are scaled to 360x640, and the first fades in over 0.3 s. They are
        // concatenated, then frame.png is laid at y=560 and the watermark 8 px in from the
        // top-right.
        String filter = "[0:v]scale=360:640,setsar=1,fade=t=in:d=0.3[a];[1:v]scale=360:640,setsar=1[b];[a][b]concat=n=2:v=1[s];"
                + "[s][2:v]overlay=0:560[f];[f][3:v]overlay=W-w-8:8[out]";
        // Inputs 0–4 are two images looped 1 s each, the frame looped for the full 2 s, the
        // watermark, and the music. -map 4:a takes the audio from that fifth input.
        List<String> expected = Arrays.asList("-loop", "1", "-t", "1", "-i", folder + "/img1.jpg", "-loop", "1", "-t", "1", "-i", folder + "/img2.jpg",
                "-loop", "1", "-t", "2", "-i", folder + "/frame.png", "-i", watermark, "-i", music.getPath(), "-filter_complex", filter,
                "-map", "[out]", "-r", "25", "-t", "2", "-pix_fmt", "yuv420p", "-c:v", "libx264", "-y",
                "-map", "4:a", "-preset", "ultrafast", video.getPath());
        assertEquals(expected, field(editor, "ffmpegCommandList"));
        // ffprobe prints one codec_type per audio stream, so the output is exactly one "audio"
        // line.
        assertEquals("audio", run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=codec_type", "-of", "csv=p=0", video.getPath()));
    }

    @Test
    public void ownVideoIsTrimmedAndShownOnTheVideoTab() throws Exception {
        VideoEditorActivity editor = openEditor();
        File video = File.createTempFile("own", ".mp4");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=s=160x284:d=5", "-pix_fmt", "yuv420p", video.getPath());

        editor.findViewById(R.id.card_video).performClick();
        ShadowActivity.IntentForResult pick = nextForResult(editor);
        // The own-video pick uses request code 1001.
        assertEquals(1001, pick.requestCode);
        // A uri whose file does not exist only toasts; the real pick that follows starts the
        // trimmer.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/missing.mp4"))));
        assertEquals(editor.getString(R.string.toast_cannot_retrieve_selected_video), ShadowToast.getTextOfLatestToast());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent trim = shadowOf(editor).getNextStartedActivity();
        assertEquals(video.getPath(), trim.getStringExtra("EXTRA_VIDEO_PATH"));
        VideoTrimActivity trimmer = Robolectric.buildActivity(VideoTrimActivity.class, trim).setup().get();
        // The trimmer finishes by itself once trimming ends. pause/resume then lets the editor
        // pick up lastVideoPath.
        assertTrue(TestHost.await(trimmer::isFinishing));
        controller.pause().resume();

        // The 5 s clip is cut to the template's 2 s, within 0.1 s.
        assertEquals(2.0, Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                VideoEditorActivity.lastVideoPath)), 0.1);
        // An own video swaps the image list for the video list.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.video_list).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.num_img_list).getVisibility());
    }

    @Test
    public void savingWithWatermarkRendersTheVideoWithWatermarkOne() throws Exception {
        VideoEditorActivity editor = openEditor();
        PercentageChartView chart = editor.findViewById(R.id.progress_creating);

        startSave(editor, R.id.withWatermark);
        // While the main looper stands still, ffmpeg's progress waits for the main thread
        for (int i = 0; i < 50 && ((String) field(editor, "outputFile")).isEmpty(); i++) {
            Thread.sleep(100);
        }
        // This gives ffmpeg time to report progress. A chart still at 0 shows that the updates
        // reach the view only through the main thread.
        Thread.sleep(1500);
        assertEquals(0, chart.getProgress(), 0);
        File video = savedVideo(editor);

        assertEquals(2.0, Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.getPath())), 0.1);
        // Yellow near the top-right, at (270,30), is watermark one.
        assertEquals(YELLOW, pixel(video, 270, 30));
        // By the time the save is seen, the queued progress has been applied.
        assertTrue(chart.getProgress() > 0);
        assertTrue(editor.isFinishing());
        // Rebuilds SaveVideoActivity from the captured intent to check that it plays the same
        // file.
        PlayerView player = Robolectric.buildActivity(SaveVideoActivity.class, saved).setup().get().findViewById(R.id.exo_player_saved_video);
        assertEquals(video.getPath(), player.getPlayer().getCurrentMediaItem().playbackProperties.uri.getPath());
    }

    @Test
    public void rewardedAdSavesWithWatermarkTwoAndWithoutAdsTheWatermarkStays() throws Exception {
        File rewarded = save(openEditor(), R.id.watchAd);
        // Light blue at (340,20) marks watermark two, and watermark one's yellow is absent.
        assertEquals(LIGHT_BLUE, pixel(rewarded, 340, 20));
        assertFalse(YELLOW.equals(pixel(rewarded, 270, 30)));

        // Only the rewarded unit is named here and the rest are blank. The save still completes,
        // with a toast, and falls back to watermark one.
        TestHost.serveAds(ads(1, 0, "", "", "", "admob-rewarded"));
        File withoutAds = save(openEditor(), R.id.watchAd);
        assertTrue(ShadowToast.showedToast("Mohon Maaf, tidak tersedia iklan saat ini"));
        assertEquals(YELLOW, pixel(withoutAds, 270, 30));

        // An empty list means no ad config at all; the same fallback applies.
        TestHost.serveAds("[]");
        // The reset keeps showedToast from matching the earlier toast.
        ShadowToast.reset();
        File withoutConfig = save(openEditor(), R.id.watchAd);
        assertTrue(ShadowToast.showedToast("Mohon Maaf, tidak tersedia iklan saat ini"));
        assertEquals(YELLOW, pixel(withoutConfig, 270, 30));
    }

    @Test
    public void playAfterAnEditRendersThePreviewIntoThePlayer() throws Exception {
        VideoEditorActivity editor = openEditor();
        PlayerView playerView = editor.findViewById(R.id.exo_player_video_detail);
        File music = File.createTempFile("tone", ".m4a");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=duration=3", music.getPath());
        // The music picker returns RESULT_OK with no data, so the editor relies on this static
        // path.
        VideoEditorActivity.musicPath = music.getPath();
        editor.findViewById(R.id.select_music).performClick();
        shadowOf(editor).receiveResult(nextForResult(editor).intent, Activity.RESULT_OK, null);

        // Play after an edit makes the editor render a preview before playback.
        playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play).performClick();

        assertTrue(TestHost.await(() -> VideoEditorActivity.videoReady));
        // A finished preview sets videoReady and clears videoChanged.
        assertFalse(VideoEditorActivity.videoChanged);
        String output = field(editor, "outputFile");
        assertEquals(output, playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.getPath());
        assertTrue(new File(output).isFile());
    }

    @Test
    public void aFailedRenderToastsAndARenderWithoutCommandToo() throws Exception {
        VideoEditorActivity editor = openEditor();
        Dialog progress = field(editor, "progressDialog");

        // Without an input image ffmpeg fails, so the editor toasts "Failed.." and dismisses the
        // dialog.
        new File(folder, "img1.jpg").delete();
        startSave(editor, R.id.withWatermark);
        assertTrue(TestHost.await(() -> "Failed..".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(progress.isShowing());

        // Without python.json no command is built, and "Command Empty" is toasted.
        new File(folder, "python.json").delete();
        startSave(editor, R.id.withWatermark);
        assertTrue(TestHost.await(() -> "Command Empty".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(progress.isShowing());

        folder = TestHost.template("no-video");
        String json = new String(java.nio.file.Files.readAllBytes(new File(folder, "python.json").toPath()));
        // The regex deletes the "video" key and the rest of its line up to the last closing brace.
        // Rendering that template then fails.
        java.nio.file.Files.write(new File(folder, "python.json").toPath(), json.replaceAll(",\\s*\"video\".*}", "").getBytes());
        VideoEditorActivity noVideo = openEditor();
        startSave(noVideo, R.id.withWatermark);
        assertTrue(TestHost.await(() -> "Failed..".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(((Dialog) field(noVideo, "progressDialog")).isShowing());
    }

    @Test
    public void backIsRefusedOnlyWhileRendering() throws Exception {
        VideoEditorActivity editor = openEditor();
        startSave(editor, R.id.withWatermark);
        // Runs the main looper briefly so the render's start reaches the UI before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        editor.onBackPressed();
        assertEquals("You can't go Back, Please wait to get back.", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Back is refused mid-render, but the editor finishes on its own once the save completes.
        assertTrue(TestHost.await(editor::isFinishing));

        VideoEditorActivity idle = openEditor();
        idle.onBackPressed();
        assertTrue(idle.isFinishing());

        // With AppSession.appInfo cleared, a freshly built editor still finishes on back.
        AppSession.appInfo = null;
        VideoEditorActivity withoutRenderDialog = Robolectric.buildActivity(VideoEditorActivity.class, idle.getIntent()).setup().get();
        withoutRenderDialog.onBackPressed();
        assertTrue(withoutRenderDialog.isFinishing());

        VideoEditorActivity beforeApi26 = openEditor();
        int sdk = Build.VERSION.SDK_INT;
        // Fakes an SDK below 26 for the back button. finally restores the real value so later
        // tests see it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            beforeApi26.findViewById(R.id.back).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(beforeApi26.isFinishing());
    }

    @Test
    public void instanceStateKeepsTheEditorsStrings() throws Exception {
        VideoEditorActivity editor = openEditor();
        Bundle state = new Bundle();

        controller.saveInstanceState(state);
        // Saved state holds strings, and the unset resolution is stored as the text "null".
        assertEquals("2", state.getString("duration"));
        assertEquals("null", state.getString("video_resolution"));
        // Restoring with an altered duration proves that videoDuration comes from the bundle, not
        // the template.
        state.putString("duration", "7");
        VideoEditorActivity restored = Robolectric.buildActivity(VideoEditorActivity.class, editor.getIntent()).setup(state).get();
        assertEquals("7", field(restored, "videoDuration"));
    }

    @Test
    public void progressIsThePercentOfTheDurationAndStopsAtHundred() throws Exception {
        VideoEditorActivity editor = openEditor();
        // The method is private, so it is reached by reflection.
        java.lang.reflect.Method toProgressPercent = VideoEditorActivity.class.getDeclaredMethod("toProgressPercent", int.class);
        toProgressPercent.setAccessible(true);

        // Pairs of ms and percent for the 2 s template: 1000 → 50, 1999 → 99 (truncated), and 5000
        // is capped at 100.
        int[][] cases = {{0, 0}, {1000, 50}, {1999, 99}, {2000, 100}, {5000, 100}};
        for (int[] c : cases) {
            assertEquals(c[1], toProgressPercent.invoke(editor, c[0]));
        }
    }

    @Test
    public void cropRatioIsNineBySixteenOnlyForPortraitVideos() throws Exception {
        // Each case is height, width and expected ratio. Only height above width gives 9,16; the
        // square 480x480 falls to 16,9.
        String[][] cases = {{"640", "360", "9,16"}, {"360", "640", "16,9"}, {"480", "480", "16,9"}};
        for (String[] c : cases) {
            // A separate folder name per case lets openEditor's name match find the edited copy.
            folder = TestHost.template("h" + c[0] + "w" + c[1]);
            File config = new File(folder, "python.json");
            String json = new String(java.nio.file.Files.readAllBytes(config.toPath()));
            // Replaces the exact h/w pair text in the template's JSON.
            json = json.replace("\"h\": \"640\", \"w\": \"360\"", "\"h\": \"" + c[0] + "\", \"w\": \"" + c[1] + "\"");
            java.nio.file.Files.write(config.toPath(), json.getBytes());

            assertEquals(c[2], field(openEditor(), "imageRatio"));
        }
    }

    @Test
    public void startRenderingSavesAReadyPreviewUnlessTheWatermarkIsAsked() throws Exception {
        VideoEditorActivity editor = openEditor();
        VideoEditorActivity.videoReady = true;
        // A ready preview without a watermark skips rendering: no videoTask is made, and the
        // editor goes straight to SaveVideoActivity.
        editor.withWatermark = false;

        editor.startRendering();
        TestHost.settle(editor);
        assertNull(field(editor, "videoTask"));
        assertEquals(SaveVideoActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        VideoEditorActivity watermarked = openEditor();
        VideoEditorActivity.videoReady = true;
        watermarked.withWatermark = true;
        // Asking for the watermark still renders, even with the preview ready, and draws watermark
        // one.
        watermarked.startRendering();
        assertTrue(TestHost.await(watermarked::isFinishing));
        assertEquals(YELLOW, pixel(new File((String) field(watermarked, "outputFile")), 270, 30));
        assertEquals(SaveVideoActivity.class.getName(), shadowOf(watermarked).getNextStartedActivity().getComponent().getClassName());

        // videoReady is still set from the editors above
        File rendered = save(openEditor(), R.id.watchAd);
        // The watchAd path still produces a file on disk.
        assertTrue(rendered.isFile());
    }
}
