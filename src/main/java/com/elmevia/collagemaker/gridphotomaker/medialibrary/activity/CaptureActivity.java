/*
 * Opens the camera app without showing a screen of its own. onCreate picks a new file in the app's
 * external pictures folder. It gives the camera a FileProvider content URI for that file, with
 * write permission, and waits. onActivityResult opens EditActivity on the file only when the
 * camera answered OK and the file holds data. In every other case the screen just finishes.
 */
package com.elmevia.collagemaker.gridphotomaker.medialibrary.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.elmevia.collagemaker.gridphotomaker.EditActivity;

import java.io.File;

/** 无界面的拍照中转页：打开相机写入文件，相机返回后在编辑页打开照片 */
public class CaptureActivity extends Activity {
    public static final int REQUEST_CAPTURE = 1;
    public File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The millisecond timestamp gives each capture its own file name, so a later shot does not
        // replace an earlier one.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "capture_" + System.currentTimeMillis() + ".jpg");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "com.elmevia.collagemaker.gridphotomaker.provider", photoFile));
        // Without this grant the camera app could not write through the content URI.
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(camera, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app found.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // length() is 0 for a file that was never written, so a cancelled or failed capture opens
        // nothing.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photoFile.length() > 0) {
            Intent edit = new Intent(this, EditActivity.class);
            // The editor gets a plain file URI, not the content URI that the camera wrote through.
            edit.putExtra("imageUri", Uri.fromFile(photoFile));
            startActivity(edit);
        }
        finish();
    }
}
