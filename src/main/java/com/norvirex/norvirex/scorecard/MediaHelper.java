package com.norvirex.norvirex.scorecard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes match photos with the device camera and keeps each one as a JPEG in the app's pictures
 * folder, under match_&lt;id&gt;/.
 */
public class MediaHelper {
    public static final int REQUEST_CAMERA = 1101;

    private final Activity activity;
    private final int matchId;

    public MediaHelper(Activity activity, int matchId, boolean isVideo) {
        this.activity = activity;
        this.matchId = matchId;
    }

    public void openCamera() {
        try {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Saves the photo the camera returned; returns the file, or null for other results. */
    public File handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return null;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        if (photo == null) {
            return null;
        }
        File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "match_" + matchId);
        File file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The camera intent needs no runtime permission, so there is nothing to resume here. */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** No capture keeps state between the camera and its result, so nothing is saved. */
    public void saveState(Bundle outState) {
    }

    public void restoreState(Bundle savedState) {
    }
}
