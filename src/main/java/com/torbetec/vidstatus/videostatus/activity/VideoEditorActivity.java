/*
 * Runs a template-based video editor: it reads the template folder's python.json, lets the user
 * swap template images (picked, then cropped to the template's aspect ratio), add music or pick a
 * video, and renders the result with FFmpeg. An edit sets videoChanged. The next time the
 * ExoPlayer preview becomes ready to play, it runs VideoCreateTask with renderPending true, and
 * runFfmpeg then loads the new file as the preview. Saving goes through the watermark dialog and
 * startRendering, which either re-renders or reuses a ready preview, and SaveRunnable then opens
 * SaveVideoActivity. An ad configuration fetched over Retrofit decides which interstitial,
 * rewarded and native ads load, and static flags carry render state across instances.
 */
package com.torbetec.vidstatus.videostatus.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ramijemli.percentagechartview.PercentageChartView;
import com.squareup.picasso.Picasso;
import com.torbetec.vidstatus.videostatus.R;
import com.torbetec.vidstatus.videostatus.adapter.ImageAdapter;
import com.torbetec.vidstatus.videostatus.utils.AdDisplayHelper;
import com.torbetec.vidstatus.videostatus.utils.BannerAdHelper;
import com.torbetec.vidstatus.videostatus.common.AppSession;
import com.torbetec.vidstatus.videostatus.model.AdConfig;
import com.torbetec.vidstatus.videostatus.model.AppInfo;
import com.torbetec.vidstatus.videostatus.retrofit.AdsService;
import com.theartofdev.edmodo.cropper.CropImage;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultRenderersFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state lives in the fields declared at the bottom of the class. onCreate must run before
 * anything reads filePath, pythonConfig or imagePaths, and onStart must run before anything uses
 * player or dataSourceFactory.
 */
public class VideoEditorActivity extends AppCompatActivity {


    private LinearLayout selectMusicLayout;

    /**
     * Request code for MusicSelectionActivity; onActivityResult matches it to mark the preview
     * stale so it is re-rendered with music.
     */
    public int musicRequestCode = 1234;
    /**
     * Once true, every later command adds musicPath as an extra ffmpeg input and maps its audio;
     * nothing in this class sets it back to false.
     */
    public boolean hasMusic = false;


    /**
     * Turns ffmpeg's elapsed time in milliseconds into a 0 to 100 share of videoDuration, which
     * this formula reads as whole seconds. For example, 15000 ms of a "30" second template gives
     * 15000 / 30 * 100 / 1000 = 50, and a time at or past the end is capped at 100. A non-numeric
     * duration throws NumberFormatException.
     */
    private int toProgressPercent(int ms) {
        float total = Integer.parseInt(videoDuration);
        float current = ms;
        int progress = (int) (current / total * 100f / 1000f);
        if (progress >= 100) {
            return 100;
        } else {
            return progress;
        }
    }

    /**
     * Builds the ffmpeg argument list from pythonConfig and the current images, watermark and
     * music, then hands it to runFfmpeg. The encoding itself runs in FFmpeg's own asynchronous
     * execution, so this task's background work is only the assembly of the command. Each run
     * picks a new timestamped output file, and any failure before ffmpeg starts dismisses
     * progressDialog on the UI thread and shows a toast.
     */
    @SuppressLint("WrongConstant")
    public class VideoCreateTask extends AsyncTask<Void, Integer, Void> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {

            try {

                String out = "";

                // The timestamp has one-second resolution, so two renders started within the same
                // second get the same output file name.
                @SuppressLint("SimpleDateFormat")
                String timeStamp = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(Calendar.getInstance().getTime());
                // count tallies the inputs added for images and static inputs. Because ffmpeg
                // numbers inputs from 0 in the order given, the watermark becomes input count and
                // the music input count + 1.
                int count = 0;


                // The output path is <external storage>/<app_name>/video_<timestamp>.mp4, inside
                // the folder that is created just below.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                stringBuilder.append("/");
                stringBuilder.append(getResources().getString(R.string.app_name));
                stringBuilder.append("/video_");
                stringBuilder.append(timeStamp);
                stringBuilder.append(".mp4");

                // The output folder is created before ffmpeg is asked to write into it; the result
                // of mkdirs is not checked.
                File temp = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));/* file path */
                if (!temp.exists()) { /* if folder not existed create folder */
                    temp.mkdirs();
                }
                // A fresh list is made on each run, so arguments from an earlier render never
                // carry into this one.
                ffmpegCommandList = new ArrayList<String>();
                File file = new File(filePath + "/python.json");
                try {
                    // Fails here when the template has no python.json
                    new FileInputStream(file).close();
                    // Each template image contributes its own prefix tokens from the JSON,
                    // followed by its current path in imagePaths, which holds the cropped file
                    // once the user has replaced that slot. imagePaths was sized from this same
                    // images array in onCreate, so the indexes line up.
                    for (int loopIndex = 0; loopIndex < pythonConfig.getJSONArray("images").length(); loopIndex++) {
                        for (int j = 0; j < pythonConfig.getJSONArray("images").getJSONObject(loopIndex).getJSONArray("prefix").length(); j++) {
                            ffmpegCommandList.add(pythonConfig.getJSONArray("images").getJSONObject(loopIndex).getJSONArray("prefix").getString(j));
                        }
                        ffmpegCommandList.add(imagePaths[loopIndex]);
                        count++;
                    }

                    // Static inputs are template assets the user cannot change; each name is
                    // resolved inside the template folder filePath.
                    for (int loopIndex = 0; loopIndex < pythonConfig.getJSONArray("static_inputs").length(); loopIndex++) {
                        for (int j = 0; j < pythonConfig.getJSONArray("static_inputs").getJSONObject(loopIndex).getJSONArray("prefix").length(); j++) {
                            ffmpegCommandList.add(pythonConfig.getJSONArray("static_inputs").getJSONObject(loopIndex).getJSONArray("prefix").getString(j));
                        }
                        ffmpegCommandList.add(filePath + "/" + pythonConfig.getJSONArray("static_inputs").getJSONObject(loopIndex).getString("name"));
                        count++;
                    }
                    // The watermark is added as an input on every run, previews included. Its file
                    // is the watermark2 path set in onCreate, unless startRendering has switched
                    // it to watermark1 for a watermarked save.
                    ffmpegCommandList.add("-i");
                    ffmpegCommandList.add(watermarkPath);
                    if (hasMusic) {
                        ffmpegCommandList.add("-i");
                        ffmpegCommandList.add(musicPath);
                    }

                    // The m, r and d arrays supply the remaining arguments, in that order, and
                    // replacePlaceholders turns their tokens into ffmpeg filter names. A missing
                    // key throws JSONException, which empties the list.
                    for (int loopIndex = 0; loopIndex < pythonConfig.getJSONArray("m").length(); loopIndex++) {
                        ffmpegCommandList.add(replacePlaceholders(pythonConfig.getJSONArray("m").getString(loopIndex)));
                    }
                    for (int loopIndex = 0; loopIndex < pythonConfig.getJSONArray("r").length(); loopIndex++) {
                        ffmpegCommandList.add(replacePlaceholders(pythonConfig.getJSONArray("r").getString(loopIndex)));
                    }
                    for (int loopIndex = 0; loopIndex < pythonConfig.getJSONArray("d").length(); loopIndex++) {
                        ffmpegCommandList.add(replacePlaceholders(pythonConfig.getJSONArray("d").getString(loopIndex)));
                    }
                    // For example, with 3 images and 1 static input, count is 4: inputs 0 to 3 are
                    // those files, input 4 is the watermark, and the music is mapped as "5:a".
                    if (hasMusic) {
                        // The music input comes right after the watermark input
                        ffmpegCommandList.add("-map");
                        ffmpegCommandList.add((count + 1) + ":a");
                    }

                    // The ultrafast preset favours encoding speed over file size, and the output
                    // path goes last, after all options.
                    ffmpegCommandList.add("-preset");
                    ffmpegCommandList.add("ultrafast");
                    ffmpegCommandList.add(stringBuilder.toString());

                    out = out + Arrays.asList(ffmpegCommandList);

                } catch (Exception e) {
                    out = out + e;
                    ffmpegCommandList.clear();
                }

                // If building failed, the list is emptied and the toast below fires instead of
                // ffmpeg, with the render dialog dismissed. outputFile is set either way.
                ffmpegArgs = new String[ffmpegCommandList.size()];
                ffmpegArgs = ffmpegCommandList.toArray(ffmpegArgs);
                outputFile = stringBuilder.toString();
                if (ffmpegArgs.length != 0) {
                    // runFfmpeg returns at once; success or failure is reported later through its
                    // callback, which posts to the main looper.
                    runFfmpeg(ffmpegArgs);
                } else {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Command Empty", Toast.LENGTH_SHORT).show();
                    });
                }
            } catch (Exception e) {
                // Covers failures outside the command-building try. The dismissal runs through
                // runOnUiThread because this code is on the task's worker thread.
                e.printStackTrace();
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Failed..", Toast.LENGTH_SHORT).show();
                });
            }

            return null;
        }

    }

    /**
     * Copies raw resource id into localPath/watermark<mode>.png, creating localPath first. For
     * example, extract(R.raw.watermark1, dir, 1) writes dir/watermark1.png and overwrites any
     * earlier copy. The loop copies through a 1 KB buffer until read returns -1 at the end of the
     * stream, and both streams are closed in finally even if a write fails.
     */
    private void extract(int id, String localPath, int mode) throws IOException {
        InputStream inputStream = getResources().openRawResource(id);
        File dir = new File(localPath);
        dir.mkdirs();
        FileOutputStream fileOutputStream = new FileOutputStream(localPath + "/watermark" + mode +".png");
        byte[] buffer = new byte[1 << 10];
        try {
            int size;
            while ((size = inputStream.read(buffer)) > 0) fileOutputStream.write(buffer, 0, size);
        } finally {
            inputStream.close();
            fileOutputStream.close();
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "IntentReset"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);
        activity = this;
        videoReady = false;
        bindViews();
        // The ad configuration request is asynchronous; adData and the ad objects stay null until
        // it answers.
        loadAds();

        mediaPlayer = new MediaPlayer();

        // A bare placeholder, so that progressDialog is non-null from here on. showProgressDialog
        // replaces it with the full render dialog when app info is available.
        progressDialog = new Dialog(this);
        progressChart.setVisibility(View.GONE);
        Intent intent = getIntent();
        // filePath is the template folder; python.json, the static inputs and output.mp4 are all
        // resolved inside it.
        filePath = intent.getStringExtra("filepath");

        try {
            // getDataDir exists from API 24; older devices use the files folder instead. Both
            // watermark files are extracted on every launch, and an IOException is only logged, so
            // the paths below then point at whatever is already on disk.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                extract(R.raw.watermark1, this.getDataDir() + "/.tempUV", 1);
                extract(R.raw.watermark2, this.getDataDir() + "/.tempUV", 2);
            } else {
                extract(R.raw.watermark1, this.getFilesDir() + "/.tempUV", 1);
                extract(R.raw.watermark2, this.getFilesDir() + "/.tempUV", 2);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
            // The watermark2 file is the default used by preview renders; startRendering switches
            // to watermark1 for a watermarked save.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            watermarkPath = this.getDataDir() + "/.tempUV/watermark2.png";
        } else {
            watermarkPath = this.getFilesDir() + "/.tempUV/watermark2.png";
        }
        ffmpegCommandList = new ArrayList<>();
        File file = new File(filePath + "/python.json");
        try {
            // The whole of python.json is memory-mapped and decoded into one string using the
            // platform's default charset. If the file is missing, the outer catch logs the error
            // and pythonConfig, imagePaths, videoDuration and imageRatio stay null.
            FileInputStream stream = new FileInputStream(file);
            try {
                FileChannel fileChannel = stream.getChannel();
                MappedByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
                String jsonString = Charset.defaultCharset().decode(mappedByteBuffer).toString();
                pythonConfig = new JSONObject(jsonString);
                // imageCount and imagePaths come from the same images array, so the adapter, crop
                // results and command builder all index the same slots. For example, names a.jpg
                // and b.jpg become filePath/a.jpg and filePath/b.jpg.
                imageCount = pythonConfig.getJSONArray("images").length();
                imagePaths = new String[imageCount];
                for (int i = 0; i < pythonConfig.getJSONArray("images").length(); i++) {
                    imagePaths[i] = filePath + "/" + pythonConfig.getJSONArray("images").getJSONObject(i).getString("name");
                }

                // w and h are stored as strings in the JSON. A non-numeric value throws here and
                // skips the rest of this block, including the music button listener and
                // imageRatio.
                int height = Integer.parseInt(pythonConfig.getJSONObject("video").getString("h"));
                int width =  Integer.parseInt(pythonConfig.getJSONObject("video").getString("w"));
                // videoDuration is kept as a string and parsed wherever a number is needed. It is
                // also passed to the music and trim screens.
                videoDuration = pythonConfig.getJSONObject("video").getString("duration");
                // Button to call MusicPicker Activity
                selectMusicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, MusicSelectionActivity.class);
                        intent.putExtra("duration",videoDuration);
                        startActivityForResult(intent, musicRequestCode);
                    }
                });

                // The crop aspect follows the template's orientation: 720 wide by 1280 high gives
                // "9,16", while a square or landscape template gives "16,9". startCrop splits this
                // value on the comma.
                if (height > width) {
                    imageRatio = "9,16";
                } else {
                    imageRatio = "16,9";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The images tab starts out selected.
        imagesCard.setBackgroundResource(R.drawable.orangegradient);
        videoCard.setBackgroundResource(R.drawable.round_white);
        imagesCardText.setTextColor(getResources().getColor(R.color.white));
        videoCardText.setTextColor(getResources().getColor(R.color.colorPrimary));
        imagesCard.setOnClickListener(view -> {
            imagesCard.setBackgroundResource(R.drawable.orangegradient);
            videoCard.setBackgroundResource(R.drawable.round_white);
            imagesCardText.setTextColor(getResources().getColor(R.color.white));
            videoCardText.setTextColor(getResources().getColor(R.color.colorPrimary));
            imageRecyclerView.setVisibility(View.VISIBLE);
            videoListLayout.setVisibility(View.GONE);
        });

        // The video tab picks a video from the media store with request code 1001, or through a
        // generic content chooser when no app handles ACTION_PICK. Picking is refused while the
        // render dialog is showing, but the tab highlight changes before that check.
        videoCard.setOnClickListener(view -> {
            imagesCard.setBackgroundResource(R.drawable.round_white);
            videoCard.setBackgroundResource(R.drawable.orangegradient);
            videoCardText.setTextColor(getResources().getColor(R.color.white));
            imagesCardText.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            PackageManager pm = getPackageManager();
            if (intent1.resolveActivity(pm) != null) {
                startActivityForResult(intent1, 1001);
            } else {
                Intent intent2 = new Intent();
                intent2.setType("video/*");
                intent2.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent2, getString(R.string.label_select_video)), 1001);
            }
        });
        if (blankImagePaths != null && blankImagePaths.length > 0) {
            for (loopIndex = 0; loopIndex < blankImagePaths.length; loopIndex++) {
                blankImagePaths[loopIndex] = getCacheDir() + "/blankimage.jpg";
            }
        }
        // The recycler is looked up here rather than in bindViews. The adapter is attached only
        // when the template listed at least one image.
        imageRecyclerView = findViewById(R.id.num_img_list);
        if (imagePaths != null && imagePaths.length > 0) {
            // The adapter receives imagePaths and an ImageClickListener, which starts the image
            // pick for a tapped slot.
            imageAdapter = new ImageAdapter(activity, imageCount, imagePaths, new ImageClickListener());
            imageRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
            imageRecyclerView.setItemAnimator(new DefaultItemAnimator());
            imageRecyclerView.setAdapter(imageAdapter);
        }

        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());

        // The full render dialog, with its progress bar and native ad, is built only when app info
        // and its details are present. Otherwise downloadProgressBar stays null, and the
        // statistics callback and onBackPressed skip it.
        if (AppSession.appInfo != null && AppSession.appInfo.getDetails() != null && !isFinishing()) {
            showProgressDialog();
        }
        // The watermark dialog is built once here and reused by every tap on save.
        showWatermarkDialog();

        // Saving pauses the preview and only opens the choice dialog; rendering starts from that
        // dialog's buttons.
        saveVideoCard.setOnClickListener(view -> {
            pausePlayer();
            if(!watermarkDialog.isShowing()){
                watermarkDialog.show();
            }
        });

        // Retry releases the failed player and builds a new one, which re-prepares the template
        // preview when app info allows it.
        tryAgainButton.setOnClickListener(v -> {
            tryAgainLayout.setVisibility(View.GONE);
            playerProgressBar.setVisibility(View.VISIBLE);
            player.release();
            initPlayer();
        });
    }

    /**
     * Looks up the views that onCreate, the player callbacks and the render code use. It must run
     * right after setContentView and before any listener is attached.
     */
    private void bindViews() {
        selectMusicLayout = findViewById(R.id.select_music);
        progressChart = findViewById(R.id.progress_creating);
        playerView = findViewById(R.id.exo_player_video_detail);
        tryAgainLayout = findViewById(R.id.layout_try_again);
        playerProgressBar = findViewById(R.id.progressBar_exoplayer);
        tryAgainButton = findViewById(R.id.btn_try_again);
        videoListLayout = findViewById(R.id.video_list);
        thumbView = findViewById(R.id.view_thumb);
        imagesCard = findViewById(R.id.card_images);
        videoCard = findViewById(R.id.card_video);
        imagesCardText = findViewById(R.id.card_text_img);
        videoCardText = findViewById(R.id.card_txet_video);
        saveVideoCard = findViewById(R.id.save_video);
        fbAdContainer = findViewById(R.id.fb_container);
    }

    /**
     * The watermark dialog calls this. A watermarked save always re-renders after switching to the
     * watermark1 file, since previews use the watermark2 file. Without the watermark, a ready
     * preview is saved as it is by posting saveRunnable after 500 ms; otherwise a fresh render
     * runs. renderPending is cleared before each render so that runFfmpeg's success branch saves
     * instead of previewing.
     */
    final void startRendering(){
        pausePlayer();
        // Show render progress here
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        if (withWatermark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                watermarkPath = this.getDataDir() + "/.tempUV/watermark1.png";
            } else {
                watermarkPath = this.getFilesDir() + "/.tempUV/watermark1.png";
            }
            renderPending = false;
            videoTask = new VideoCreateTask();
            videoTask.execute();
        } else {
            if (videoReady) {
                handler.postDelayed(saveRunnable, 500);
            } else {
                renderPending = false;
                videoTask = new VideoCreateTask();
                videoTask.execute();
            }
        }
    }

    /**
     * Registers each asset view with the ad view, fills the ones the ad supplies and hides the
     * rest. Body, call to action, star rating and advertiser become INVISIBLE so the layout keeps
     * their space, while icon, price and store become GONE. The headline is set unconditionally,
     * and setNativeAd comes last, after every asset view is registered.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        // The video lifecycle callback only defers to the default behaviour, and it is attached
        // only when the ad has video content.
        VideoController vc = nativeAd.getVideoController();

        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {


                @Override
                public void onVideoEnd() {

                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Resolves the picked content URI to a file path and opens VideoTrimActivity with it, the
     * template duration and videoResolution. videoResolution is assigned only when instance state
     * is restored.
     */
    private void openVideoTrim(Uri uri) {
        final Intent intent = new Intent(activity, VideoTrimActivity.class);
        final String realPath = life.knowledge4.videotrimmer.utils.FileUtils.getPath(activity, uri);
        intent.putExtra("EXTRA_VIDEO_PATH", realPath);

        intent.putExtra("duration", videoDuration);
        intent.putExtra("video_resolution", videoResolution);
        startActivity(intent);
    }

    /**
     * Asks the media scanner to rescan the external storage root after deletions. When the scan
     * completes, it clears the static lastVideoPath and scanPending, so a later onResume no longer
     * switches to the picked-video thumbnail.
     */
    public void refreshGallery() {
        MediaScannerConnection.scanFile(activity, new String[]{Environment.getExternalStorageDirectory().toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
                lastVideoPath = null;
                scanPending = false;
            }
        });
    }

    /**
     * Starts loading a rewarded ad for rewardedAdUnitId, which loadAds sets just before calling
     * this, and returns the ad object at once. The load callbacks are empty, so nothing here
     * records whether loading finished.
     */
    public RewardedAd loadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(this, rewardedAdUnitId);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onRewardedAdLoaded() {
            }
        };
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("5169177B50E6BCF08177FD250318BFC3");
        rewardedAd.loadAd(requestBuilder.build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * Runs during a save. For each entry of blankImagePaths it lists the fixed temp frame folder
     * and deletes what it finds, and it then deletes the file at lastVideoPath. Each successful
     * deletion triggers a gallery rescan, and any exception is only logged.
     */
    public void deleteTempFiles() {

        try {

            if (blankImagePaths != null) {
                for (int i = 0; i < blankImagePaths.length; i++) {
                    File dir = new File("/storage/emulated/0/Story WA app/.Temp_Frame");
                    if (dir.isDirectory()) {
                        String[] children = dir.list();
                        for (int i1 = 0; i1 < children.length; i1++) {
                            if ((new File(dir, children[i1]).exists()) && (new File(dir, children[i1]).delete())) {
                                refreshGallery();
                            }
                        }
                    }

                }
            }
            if (lastVideoPath != null) {
                File file = new File(lastVideoPath);
                if (file.exists() && file.delete()) {
                    refreshGallery();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts FFmpeg asynchronously and returns. Both outcomes are posted to a main-looper Handler
     * before they touch views. renderPending decides what success means: true marks a preview
     * render, which loads the new file into the player and sets videoReady; false marks a save
     * render, which posts saveRunnable after 500 ms.
     */
    public void runFfmpeg(String[] args) {
        final long videoLength = Long.parseLong(videoDuration);
        FFmpeg.executeAsync(args, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    final Handler refresh = new Handler(Looper.getMainLooper());
                    refresh.post(new Runnable() {
                        @Override
                        public void run() {

                            progressDialog.dismiss();
                            // The new file is scanned so that it shows up in the gallery.
                            MediaScannerConnection.scanFile(activity, new String[]{new File(outputFile).getAbsolutePath()}, new String[]{"mp4"}, null);
                            // Preview render: the player listener set renderPending after an edit.
                            if (renderPending) {
                                outputPath = outputFile;
                                ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
                                factory.setExtractorsFactory(new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory());
                                mediaSource = factory.createMediaSource(Uri.parse(outputPath));
                                progressChart.setVisibility(View.GONE);
                                player.prepare(mediaSource);
                                player.setPlayWhenReady(true);
                                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                                playerView.hideController();
                                // Clearing videoChanged stops the listener from rendering again
                                // when this preview becomes ready. videoReady lets startRendering
                                // and onResume reuse the file.
                                videoChanged = false;
                                videoReady = true;
                            } else {
                                // Save render: SaveRunnable opens the result after a short delay.
                                handler.postDelayed(saveRunnable, 500);
                                renderPending = false;
                            }

                        }
                    });

                } else {
                    final Handler refresh = new Handler(Looper.getMainLooper());
                    refresh.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(activity, "Failed..", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });

        // This callback is global to ffmpeg's Config and is replaced on every run.
        // downloadProgressBar exists only after showProgressDialog built the dialog, hence the
        // null check. ffmpeg calls it on its own thread, so the views are updated on the main one.
        Config.enableStatisticsCallback(newStatistics -> runOnUiThread(() -> {
            if (downloadProgressBar != null) {
                downloadProgressBar.setProgress(toProgressPercent(newStatistics.getTime()));
                // The chart is updated without animation, because ffmpeg statistics arrive
                // frequently.
                progressChart.setProgress(toProgressPercent(newStatistics.getTime()), false);

            }

        }));

    }

    /**
     * Fetches the ad configuration for this app's package and loads interstitial and rewarded ads
     * to match it. A failed request or a non-success response leaves every ad field null, which
     * later code treats as no ads.
     */
    public void loadAds() {
        AdsService.getApi().getAdsData("com.torbetec.vidstatus.videostatus").enqueue(new Callback<List<AdConfig>>() {
            @Override
            public void onResponse(Call<List<AdConfig>> call, Response<List<AdConfig>> response) {
                // Only the first entry is used, and an empty body is ignored. adData stays null until
                // this succeeds.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    adData = response.body().get(0);
                    AudienceNetworkAds.initialize(activity);
                    MobileAds.initialize(activity);

                    // Ads load only when getAdStatus is 0. Type 0 is an Audience Network
                    // interstitial that falls back to the getAdmobInterstitialId unit on error. Type 1
                    // uses only the getAdmobInterstitialId unit. Type 2 is an interstitial without a
                    // listener, so it has no fallback.
                    if (adData.getAdStatus() == 0) {
                        // While ads are on, the rewarded ad loads whatever the ad type is.
                        rewardedAdUnitId = adData.getRewardedUnitId();
                        rewardedAd = loadRewardedAd();

                        if (adData.getAdType() == 0) {
                            interstitialAd = new InterstitialAd(activity, adData.getFbInterstitialId());
                            InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                                    adMobInterstitial.setAdUnitId(adData.getAdmobInterstitialId());
                                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                    requestBuilder.addTestDevice("5169177B50E6BCF08177FD250318BFC3");
                                    adMobInterstitial.loadAd(requestBuilder.build());
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }
                            }).build();
                            interstitialAd.loadAd(interstitialLoadAdConfig);

                        }

                        if (adData.getAdType() == 1) {

                            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                            adMobInterstitial.setAdUnitId(adData.getAdmobInterstitialId());
                            AdRequest.Builder requestBuilder = new AdRequest.Builder();
                            requestBuilder.addTestDevice("5169177B50E6BCF08177FD250318BFC3");
                            AdRequest adRequest = requestBuilder.build();
                            adMobInterstitial.loadAd(adRequest);

                        }

                        if (adData.getAdType() == 2) {
                            interstitialAd = new InterstitialAd(activity, adData.getFbInterstitialId());
                            InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd.buildLoadAdConfig().build();
                            interstitialAd.loadAd(interstitialLoadAdConfig);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<List<AdConfig>> call, Throwable t) {

            }
        });
    }

    /**
     * One shared instance, so the removeCallbacks call in run and every postDelayed call refer to
     * the same Runnable.
     */
    private Runnable saveRunnable = new SaveRunnable();

    /**
     * Final step of a save. It dismisses the render dialog, deletes temp files, passes both
     * interstitials to AdDisplayHelper, then opens SaveVideoActivity with outputFile and finishes
     * this editor. An exception is logged and leaves the editor open.
     */
    public class SaveRunnable implements Runnable {

        @SuppressLint({"WrongConstant"})
        @Override
        public void run() {
            try {
                Toast.makeText(activity, "Video Saved in Gallery.", Toast.LENGTH_SHORT).show();
                // Drops any other pending post of this runnable, so one save cannot run it twice.
                handler.removeCallbacks(saveRunnable);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                deleteTempFiles();
                progressDialog.dismiss();
                AdDisplayHelper.showInterstitial(interstitialAd, adMobInterstitial, getString(R.string.unity_inter));
                Intent intent2 = new Intent(activity, SaveVideoActivity.class);
                intent2.putExtra("videourl", outputFile);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new player and data source factory on each call, so the previous player must be
     * released first, as onStop and the retry button do. When app info carries a non-empty value,
     * the template's own output.mp4 is prepared and looped as the starting preview. The listener
     * turns a pending edit into a render and pauses the music player whenever playback is not
     * running.
     */
    public void initPlayer() {

        player = new SimpleExoPlayer.Builder(this,
                new DefaultRenderersFactory(getApplicationContext())).setTrackSelector(
                new DefaultTrackSelector()).build();
        playerView.setPlayer(player);

        userAgent = Util.getUserAgent(activity, "TorbeTec");
        dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(
                activity,
                userAgent);

        try {
            if (AppSession.appInfo != null && !TextUtils.isEmpty(AppSession.appInfo.getValue())) {
                outputPath = filePath + "/output.mp4";

                ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
                factory.setExtractorsFactory(new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory());
                ProgressiveMediaSource mediaSourceUri = factory.createMediaSource(Uri.parse(outputPath));
                mediaSource = mediaSourceUri;
                player.prepare(mediaSourceUri);
                player.setPlayWhenReady(true);
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                playerView.hideController();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        player.addListener( new Player.EventListener() {

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_BUFFERING)
                    playerProgressBar.setVisibility(View.VISIBLE);
                else playerProgressBar.setVisibility(View.INVISIBLE);

                // An edit sets videoChanged. The next time the player is ready with playWhenReady
                // set, it is stopped and a preview render starts with renderPending true, while
                // the chart shows its progress.
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    if (videoChanged) {
                        renderPending = true;
                        playerView.hideController();
                        // Show Loader
                        progressChart.setVisibility(View.VISIBLE);
                        player.stop();
                        videoTask = new VideoCreateTask();
                        videoTask.execute();
                    }
                } else {
                    // Whenever the preview is not playing, the separate music MediaPlayer is
                    // paused too, provided a music path is set.
                    if(musicPath != null) {
                        mediaPlayer.pause();
                    }
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onSeekProcessed() {

            }
            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean value) {

            }

            @Override
            @SuppressLint("WrongConstant")
            public void onPlayerError(ExoPlaybackException error) {
                // Only connection failures bring up the retry layout; other player errors are
                // ignored here.
                if (error != null && error.getMessage() != null && error.getMessage().contains("Unable to connect")) {
                    playerView.hideController();
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }
            }

       });
    }

    /**
     * Fetches the ad configuration again, independently of loadAds. It fills containerLayout with
     * an AdMob native ad, or hands nativeAdLayout to BannerAdHelper.loadFbNativeAd. Type 0 needs
     * getAdStatus 0 and falls back to BannerAdHelper when AdMob fails. Types 1 and 2 are handled
     * whatever getAdStatus is: type 1 uses AdMob alone and only shows a toast on failure, and type
     * 2 hides containerLayout and goes straight to BannerAdHelper.
     */
    public void loadNativeAd(FrameLayout containerLayout, NativeAdLayout nativeAdLayout) {

        AdsService.getApi().getAdsData("com.torbetec.vidstatus.videostatus").enqueue(new Callback<List<AdConfig>>() {
            @Override
            public void onResponse(Call<List<AdConfig>> call, Response<List<AdConfig>> response) {
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    AdConfig adData = response.body().get(0);
                    if (adData.getAdStatus() == 0 && adData.getAdType() == 0) {
                        AdLoader.Builder builder = new AdLoader.Builder(activity, adData.getAdmobNativeId());
                        builder.forUnifiedNativeAd(nativeAd -> {
                            // The previous native ad is destroyed before the field is replaced,
                            // so only the latest one stays referenced.
                            if (VideoEditorActivity.this.nativeAd != null) {
                                VideoEditorActivity.this.nativeAd.destroy();
                            }

                            //nativeAd loaded

                            VideoEditorActivity.this.nativeAd = nativeAd;
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            RelativeLayout adLayout = (RelativeLayout) inflater.inflate(R.layout.ad_creation, null);
                            populateNativeAd(nativeAd, adLayout.findViewById(R.id.unified));
                            containerLayout.removeAllViews();
                            containerLayout.addView(adLayout);
                        });
                        // Native video ads start muted.
                        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
                        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                        videoOptionsBuilder.setStartMuted(true);
                        optionsBuilder.setVideoOptions(videoOptionsBuilder.build());
                        builder.withNativeAdOptions(optionsBuilder.build());

                        builder.withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                containerLayout.removeAllViews();
                                BannerAdHelper.loadFbNativeAd(activity, nativeAdLayout);
                            }
                        });

                        AdLoader adLoader = builder.build();
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        requestBuilder.addTestDevice("5169177B50E6BCF08177FD250318BFC3");
                        adLoader.loadAd(requestBuilder.build());
                    }

                    if (adData.getAdType() == 1) {
                        AdLoader.Builder builder = new AdLoader.Builder(activity, adData.getAdmobNativeId());
                        builder.forUnifiedNativeAd(nativeAd -> {
                            if (VideoEditorActivity.this.nativeAd != null) {
                                VideoEditorActivity.this.nativeAd.destroy();
                            }

                            //nativeAd loaded

                            VideoEditorActivity.this.nativeAd = nativeAd;
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            RelativeLayout adLayout = (RelativeLayout) inflater.inflate(R.layout.ad_creation, null);
                            populateNativeAd(nativeAd, adLayout.findViewById(R.id.unified));
                            containerLayout.removeAllViews();
                            containerLayout.addView(adLayout);
                        });
                        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
                        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                        videoOptionsBuilder.setStartMuted(true);
                        optionsBuilder.setVideoOptions(videoOptionsBuilder.build());
                        builder.withNativeAdOptions(optionsBuilder.build());

                        builder.withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                Toast.makeText(activity, "Native ad " + loadAdError.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }
                        });
                        AdLoader adLoader = builder.build();
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        requestBuilder.addTestDevice("5169177B50E6BCF08177FD250318BFC3");
                        adLoader.loadAd(requestBuilder.build());

                    }
                    if (adData.getAdType() == 2) {
                        containerLayout.setVisibility(View.GONE);
                        containerLayout.removeAllViews();
                        BannerAdHelper.loadFbNativeAd(activity, nativeAdLayout);
                    }

                }
            }

            @Override
            public void onFailure(Call<List<AdConfig>> call, Throwable t) {

            }
        });
    }

    /**
     * Clears playWhenReady only, so the player keeps its position and buffered media. It needs a
     * live player, which onStart provides.
     */
    public void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * Turns the template's placeholder tokens into ffmpeg filter names. For example,
     * "{pythonf}=t=in" becomes "fade=t=in"; text without these tokens is returned unchanged.
     */
    public final String replacePlaceholders(String command) {
        return command.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge")
                .replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade");
    }

    /**
     * Handed to ImageAdapter in onCreate. A tap remembers the slot in pickedImageIndex and opens
     * the gallery with request code 9162, whose result goes on to startCrop. While the render
     * dialog is showing, taps are refused with a toast.
     */
    public class ImageClickListener {
        public void onItemClick(View view, int position) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                scanPending = false;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                try {
                    pickedImageIndex = position;
                    startActivityForResult(intent, 9162);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity,R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "Please Wait while Creating Video", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the crop screen locked to imageRatio; for example, "9,16" gives a 9:16 aspect. A null
     * source is ignored. A null imageRatio, left when the template could not be parsed, throws
     * inside the try and is only logged, so no crop starts.
     */
    private void startCrop(Uri source) {

        if (source != null) {
            try {
                String[] ratio = imageRatio.split(",");
                CropImage.ActivityBuilder builder = CropImage.activity(source);
                builder.setAspectRatio(Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]));
                builder.start(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes the image pick (9162) to cropping, the picked video (1001) to trimming, and handles
     * the crop and music results. The crop and music results mark the preview stale by setting
     * videoChanged and clearing videoReady, so the player listener renders it again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The crop error branch tests only resultCode.
        if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            startCrop(data.getData());
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = CropImage.getActivityResult(data).getUri();
                // change current item status only if crop performed
                videoChanged = true;
                videoReady = false;

                // The cropped file replaces the template image in the slot chosen in
                // ImageClickListener, and the next command uses it.
                imagePaths[pickedImageIndex] = resultUri.getPath();
                imageAdapter.notifyDataSetChanged();
                imageRecyclerView.setAdapter(imageAdapter);
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            CropImage.getActivityResult(data).getError();
        }


        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            try {
                final Uri contentURI = data.getData();
                if (contentURI != null) {
                    // The URI must resolve to an existing local file, because VideoTrimActivity
                    // receives a file path rather than the URI.
                    if (new File(life.knowledge4.videotrimmer.utils.FileUtils.getPath(activity, contentURI)).exists()) {
                        openVideoTrim(contentURI);
                    } else {
                        Toast.makeText(activity, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if(requestCode == musicRequestCode && resultCode == Activity.RESULT_OK) {
            // The preview is rewound and flagged stale; hasMusic makes later commands include
            // musicPath as an input.
            player.seekTo(0);
            videoChanged = true;
            videoReady = false;
            hasMusic =true;
        }

    }

    /**
     * Created while the activity is constructed on the main thread, so runnables it posts, such as
     * saveRunnable, run there.
     */
    private Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // isAnimating needs API 26, so below it back is never blocked. From 26 on, back is
        // blocked while the render progress bar, if the render dialog was built, animates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (downloadProgressBar != null && downloadProgressBar.isAnimating()) {
                Toast.makeText(activity, "You can't go Back, Please wait to get back.", Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pauses the preview whenever the screen leaves the foreground; the player itself lives until
     * onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    /**
     * Reads back the string fields written by onSaveInstanceState. This runs after onStart, so
     * values such as videoDuration are in place before onResume.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        imageList = savedInstanceState.getString("image_list");
        videoResolution = savedInstanceState.getString("video_resolution");
        colorKeyRand = savedInstanceState.getString("colorkey_rand");
        videoDuration = savedInstanceState.getString("duration");
        ffCmd = savedInstanceState.getString("ff_cmd");
        ffCmdVideo = savedInstanceState.getString("ff_cmd_video");
        ffCmdUser = savedInstanceState.getString("ff_cmd_user");
        picturePath = savedInstanceState.getString("picturePath");
        optVideo = savedInstanceState.getString("opt_video");
    }

    /**
     * Each field is stored through String.valueOf, so a null field is saved as the text "null" and
     * restored as that string.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("total_image", String.valueOf(imageCount));
        outState.putString("image_list", String.valueOf(imageList));
        outState.putString("video_resolution", String.valueOf(videoResolution));
        outState.putString("image_ratio", String.valueOf(imageRatio));
        outState.putString("colorkey_rand", String.valueOf(colorKeyRand));
        outState.putString("duration", String.valueOf(videoDuration));
        outState.putString("ff_cmd", String.valueOf(ffCmd));
        outState.putString("ff_cmd_video", String.valueOf(ffCmdVideo));
        outState.putString("ff_cmd_user", String.valueOf(ffCmdUser));
        outState.putString("picturePath", String.valueOf(picturePath));
        outState.putString("opt_video", String.valueOf(optVideo));
        super.onSaveInstanceState(outState);
    }

    /**
     * If lastVideoPath is set, switches to the video tab and loads its thumbnail. If a render is
     * ready, the player is prepared with the latest output but left paused. This relies on onStart
     * having already rebuilt player and dataSourceFactory.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (lastVideoPath != null) {
                imageRecyclerView.setVisibility(View.GONE);
                videoListLayout.setVisibility(View.VISIBLE);
                Picasso.get().load(lastVideoPath).into(thumbView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (videoReady) {
            if(outputFile != null) {
                outputPath = outputFile;
            }
            ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            factory.setExtractorsFactory(new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory());
            ProgressiveMediaSource mediaSourceUri = factory.createMediaSource(Uri.parse(outputPath));
            progressChart.setVisibility(View.GONE);
            player.prepare(mediaSourceUri);
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Builds a fresh player each time the screen becomes visible, then pauses it so the preview
     * waits to be played.
     */
    @Override
    public void onStart() {
        super.onStart();
        initPlayer();
        pausePlayer();
    }

    /**
     * Releases the player when the screen is hidden. onStart builds the next one, so the player
     * field must not be used between these two calls.
     */
    @Override
    public void onStop() {
        super.onStop();
        player.release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        player.release();
    }

    /**
     * Only the music MediaPlayer is released here; the ExoPlayer was already released in onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    /**
     * Builds the full-screen, non-cancelable render dialog, binds downloadProgressBar for the
     * ffmpeg statistics callback and loads a native ad into it. The cancel card is hidden. If it
     * were shown, a tap before 100% would ask for confirmation, and confirming cancels videoTask
     * and finishes the editor.
     */
    public void showProgressDialog() {
        if (AppSession.appInfo != null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.dialog_download_file);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            downloadProgressBar = progressDialog.findViewById(R.id.progress_download_video);
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            FrameLayout adPlaceholder = progressDialog.findViewById(R.id.fl_adplaceholder);
            NativeAdLayout nativeAdLayout = progressDialog.findViewById(R.id.fb_native_ad_container);
            loadNativeAd(adPlaceholder, nativeAdLayout);

            downloadProgressBar.setProgress(0);

            CardView cancelDownload = progressDialog.findViewById(R.id.ll_cancel_download);
            cancelDownload.setVisibility(View.GONE);

            TextView title = progressDialog.findViewById(R.id.tv_title);
            title.setText("Video On Proses");

            TextView description = progressDialog.findViewById(R.id.tvDownloading);
            description.setText("Mohon Menunggu, Video Sedang Dibuat");

            cancelDownload.setOnClickListener(view -> {
                try {
                    // Confirmation is offered only while the bar is below 100; at 100 a tap does
                    // nothing.
                    if (downloadProgressBar.getProgress() < 100) {
                        Dialog dialog = new Dialog(activity);
                        dialog.setContentView(R.layout.dialog_confirm_back);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        ImageView no = dialog.findViewById(R.id.cancel);
                        no.setOnClickListener(view1 -> dialog.dismiss());

                        Button yes = dialog.findViewById(R.id.yes);
                        yes.setOnClickListener(view1 -> {
                            videoTask.cancel(true);
                            dialog.dismiss();
                            finish();
                        });
                        Button cancel = dialog.findViewById(R.id.no);
                        cancel.setOnClickListener(view1 -> dialog.dismiss());
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private e.d.a.b watermarkDialog;
    /**
     * startRendering reads this to choose between a watermarked re-render and reusing the preview;
     * every assignment in this class sets it to true.
     */
    boolean withWatermark = true;
    /**
     * The dialog offers rendering with the watermark or watching a rewarded ad. When ads are off
     * (status 1), the type is 2 or no config has loaded, it renders with the watermark instead.
     */
    public void showWatermarkDialog(){
        watermarkDialog = new e.d.a.b(activity);
        watermarkDialog.setContentView(R.layout.item_watermark);
        CardView watermarkCard = watermarkDialog.findViewById(R.id.withWatermark);
        CardView watchAdCard = watermarkDialog.findViewById(R.id.watchAd);
        watermarkCard.setOnClickListener(view -> {
            withWatermark = true;
            startRendering();
            watermarkDialog.dismiss();
        });
        watchAdCard.setOnClickListener(view -> {
            // A rewarded ad is shown only if one was created. If none was, the tap just closes the
            // dialog without rendering.
            if (adData != null && adData.getAdStatus() != 1 && adData.getAdType() != 2) {
                RewardedAdCallback rewardedAdCallback = new RewardedAdCallback(VideoEditorActivity.this);
                if (rewardedAd != null) {
                    rewardedAd.show(activity, rewardedAdCallback);
                }
            } else {
                Toast.makeText(activity, "Mohon Maaf, tidak tersedia iklan saat ini", Toast.LENGTH_SHORT).show();
                withWatermark = true;
                startRendering();
            }
            watermarkDialog.dismiss();
        });
    }

    private ImageAdapter imageAdapter;
    /**
     * The last source loaded by initPlayer or by a preview render.
     */
    MediaSource mediaSource;
    private SimpleExoPlayer player;

    private RecyclerView imageRecyclerView;
    /**
     * filePath comes from the launching intent. Apart from imageRatio and videoResolution, the
     * other strings here are only saved and restored with the instance state.
     */
    private String optVideo, videoResolution, imageList, imageRatio, colorKeyRand, picturePath, ffCmd, ffCmdVideo, ffCmdUser, filePath;
    /**
     * The template length from the video object in python.json, kept as text and parsed where a
     * number is needed.
     */
    private String videoDuration;


    /**
     * Set to the watermark2 file in onCreate and switched to watermark1 by startRendering's
     * watermarked branch.
     */
    private String watermarkPath;
    /**
     * Static, and only read by this class: it is added as an ffmpeg input when hasMusic is true,
     * and it gates pausing the music player.
     */
    public static String musicPath;
    /**
     * Static, so its value survives across instances. This class reads it in onResume and
     * deleteTempFiles and only ever sets it to null.
     */
    public static String lastVideoPath;
    /**
     * Empty until VideoCreateTask sets it to the timestamped output path on each run; SaveRunnable
     * passes it to SaveVideoActivity.
     */
    private String outputFile = "";

    /**
     * The latest AdMob native ad; loadNativeAd destroys the one it replaces.
     */
    private UnifiedNativeAd nativeAd;
    private String rewardedAdUnitId = "";
    private TextView imagesCardText,videoCardText;
    private CardView imagesCard, videoCard,saveVideoCard;
    private TextView tryAgainButton;
    private LinearLayout tryAgainLayout,fbAdContainer;
    private ProgressBar playerProgressBar;
    private PlayerView playerView;
    int loopIndex;
    /**
     * The most recent render task; the cancel confirmation cancels it.
     */
    private VideoCreateTask videoTask;

    private RelativeLayout videoListLayout;
    private ImageView thumbView;
    private Dialog progressDialog;
    /**
     * These static flags are shared by every instance and outlive activity recreation, so a new
     * editor starts with whatever the last one left, except videoReady, which onCreate clears as
     * the render it marks belongs to the earlier editor.
     */
    public static boolean videoReady;
    /**
     * Set by the crop and music results and cleared once a preview render succeeds; while it is
     * true, the player listener starts a render each time playback becomes ready.
     */
    public static boolean videoChanged;
    /**
     * This class only ever clears it, in refreshGallery and on an image tap.
     */
    public static boolean scanPending;
    /**
     * True for a preview render started by the player listener and false for a render started by
     * startRendering; runFfmpeg's success branch uses it to choose between previewing and saving.
     */
    public static boolean renderPending;

    /**
     * Built in initPlayer and reused for every preview source.
     */
    com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory;

    /**
     * Set to this activity in onCreate and used as the context for dialogs, toasts and intents.
     */
    Activity activity;

    private InterstitialAd interstitialAd;
    /**
     * Non-null only after showProgressDialog has built the render dialog.
     */
    private ProgressBar downloadProgressBar;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private int imageCount;
    /**
     * The parsed template. The keys read are images (name, prefix), static_inputs (name, prefix),
     * m, r, d and video (w, h, duration).
     */
    JSONObject pythonConfig;
    /**
     * One path per template image; a crop result replaces the entry at pickedImageIndex.
     */
    private String[] imagePaths;
    private String[] blankImagePaths;
    /**
     * The slot tapped in ImageClickListener, read when the crop result comes back.
     */
    private int pickedImageIndex = 0;
    /**
     * What the preview plays: the template's output.mp4 at first, then the latest render.
     */
    public String outputPath = null;
    private String[] ffmpegArgs;
    /**
     * Rebuilt by each VideoCreateTask run and emptied on a build error, which makes runFfmpeg be
     * skipped.
     */
    private ArrayList<String> ffmpegCommandList;
    String userAgent;
    /**
     * Null until loadAds gets a non-empty answer; the watermark dialog treats null as no ads
     * available.
     */
    private AdConfig adData;
    /**
     * Created in onCreate and released in onDestroy; this class only pauses it.
     */
    private MediaPlayer mediaPlayer;
    private RewardedAd rewardedAd;
    /**
     * The inline progress shown during preview renders; it is hidden when one finishes.
     */
    private PercentageChartView progressChart;
}
