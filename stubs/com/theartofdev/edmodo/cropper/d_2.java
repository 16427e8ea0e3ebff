// Stand-in for Android Image Cropper's CropImage, as the shrunk library names it (the library is
// not served at this version): starts CropImageActivity and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class d_2 {
    static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /** A builder for cropping this picture. */
    public static b a(Uri source) {
        return new b(source);
    }

    /** The result that CropImageActivity handed back. */
    public static c b(Intent data) {
        return new c(data.getParcelableExtra("uri"), (Exception) data.getSerializableExtra("error"));
    }

    public static class b {
        private final Uri source;
        private int aspectX = 1, aspectY = 1;

        b(Uri source) {
            this.source = source;
        }

        /** Sets the width to height ratio of the crop. */
        public b c(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /** Starts the crop activity for the result. */
        public void d(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class)
                    .putExtra("source", source)
                    .putExtra("aspect_x", aspectX)
                    .putExtra("aspect_y", aspectY), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class c {
        private final Uri uri;
        private final Exception error;

        c(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The error, or null. */
        public Exception c() {
            return error;
        }

        /** The cropped picture, or null. */
        public Uri g() {
            return uri;
        }
    }
}
