/*
 * A lazily created singleton that sets up the app's folders in external storage. They are a
 * split_for_instagram root with temp, .work and splitforinstagram subfolders. createFolders works
 * out all four paths and tries to create each one. A getter runs it again when its own path is
 * empty or no longer starts with the current external storage path, then makes sure its folder
 * exists. Folder-creation errors are swallowed.
 */
package app.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class AppFolders {

    public static AppFolders instance;

    public String workPath;
    public String tempPath;
    public String outputPath;
    public String rootPath;

    public static AppFolders getInstance() {
        if (instance == null) {
            synchronized (AppFolders.class) {
                if (instance == null) {
                    instance = new AppFolders();
                }
            }
        }
        return instance;
    }

    public String getOutputPath() {
        // Any path still empty, or not under mounted storage, triggers a full createFolders. A
        // failed mkdirs is ignored, so the returned folder may not exist.
        if (TextUtils.isEmpty(outputPath)
                || !outputPath.startsWith(Environment.getExternalStorageDirectory().getPath())) {
            createFolders();
        }
        // Only this one folder is checked and created again. The return value is the stored
        // string, which keeps its trailing slash.
        File folder = new File(outputPath);
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
        }
        return outputPath;
    }

    public String getWorkPath() {
        // This applies the same prefix rule to workPath. Rebuilding it also resets the other three
        // paths.
        if (TextUtils.isEmpty(workPath)
                || !workPath.startsWith(Environment.getExternalStorageDirectory().getPath())) {
            createFolders();
        }
        File folder = new File(workPath);
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
        }
        return workPath;
    }

    public void createFolders() {
        File sd = null;
        // If storage is not mounted, a toast is shown and sdPath stays empty, so the root falls
        // back to "/split_for_instagram" at the filesystem root.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sd = Environment.getExternalStorageDirectory();
        } else {
            CommonUtils.showToast("Not find SDCard.");
        }

        String sdPath = "";
        if (sd != null) {
            sdPath = sd.toString();
        }

        File folder = new File(sdPath + "/split_for_instagram/");
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
        }

        // getPath drops the trailing slash, for example "<sd>/split_for_instagram", so each
        // subfolder adds its own leading slash.
        rootPath = folder.getPath();

        tempPath = rootPath + "/temp/";

        folder = new File(tempPath);
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
        }

        workPath = rootPath + "/.work/";
        folder = new File(workPath);
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
        }

        outputPath = rootPath + "/splitforinstagram/";
        folder = new File(outputPath);
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
        }
    }
}
