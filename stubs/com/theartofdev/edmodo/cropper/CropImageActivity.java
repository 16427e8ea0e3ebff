// Stand-in for Android Image Cropper's crop activity: crops the picture from its centre to the
// asked ratio, writes it to the cache and returns its Uri (or the error).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Crops with no screen shown, unlike the real activity, which lets the user move and
        // resize the crop window and returns RESULT_CANCELED when the user backs out; this one
        // never cancels.
        try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra("source"))) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            int aspectX = intent.getIntExtra("aspect_x", 1), aspectY = intent.getIntExtra("aspect_y", 1);
            int width = Math.min(picture.getWidth(), picture.getHeight() * aspectX / aspectY);
            int height = width * aspectY / aspectX;
            Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                    (picture.getHeight() - height) / 2, width, height);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra("uri", Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra("error", e));
        }
        finish();
    }
}
