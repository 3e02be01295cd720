/*
 * Keeps the list of saved project records and the storage folders that hold them. A single shared
 * store is created lazily, and so is the shared StoragePaths that getProjectFilePath fills while
 * building the folder tree under external storage. getProjects loads the list on first access
 * through loadProjects, which gets its file path from getProjectFilePath and parses it as JSON.
 * writeJsonToFile serializes any object to any path and is the write counterpart of that read.
 */
package app.data;

import android.os.Environment;
import android.text.TextUtils;

import app.model.project.ProjectRecord;
import app.util.CommonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProjectStore {

    /**
     * Null until the first getProjects or loadProjects call; every branch of loadProjects assigns
     * a list, so it is non-null after that.
     */
    public List<ProjectRecord> projects;
    public static ProjectStore sharedInstance;

    /**
     * Checks once outside the lock and again inside it, so only the first calls synchronize, and a
     * thread that waited on the lock reuses the instance already made.
     */
    public static ProjectStore getInstance() {
        if (sharedInstance == null) {
            synchronized (ProjectStore.class) {
                if (sharedInstance == null) {
                    sharedInstance = new ProjectStore();
                }
            }
        }
        return sharedInstance;
    }


    // Sets up the storage folders on first use and returns the project list file.
    public final String getProjectFilePath() {
        StringBuilder sb = new StringBuilder();
        // StoragePaths is created here on demand with the same double check, because only this
        // method fills its fields.
        if (StoragePaths.sharedInstance == null) {
            synchronized (StoragePaths.class) {
                if (StoragePaths.sharedInstance == null) {
                    StoragePaths.sharedInstance = new StoragePaths();
                }
            }
        }
        StoragePaths paths = StoragePaths.sharedInstance;
        // Setup runs while configDir is empty or not under mounted storage, so it happens once per
        // process unless configDir is cleared, and again once storage comes back.
        if (TextUtils.isEmpty(paths.configDir)
                || !paths.configDir.startsWith(Environment.getExternalStorageDirectory().getPath())) {
            File storageDir;
            // When storage is not mounted, a toast is shown and the base path becomes empty, so
            // rootDir becomes /split_for_instagram; that configDir does not start with the storage
            // path, so this setup runs again on every call.
            if (Environment.getExternalStorageState().equals("mounted")) {
                storageDir = Environment.getExternalStorageDirectory();
            } else {
                CommonUtils.showToast("SD card does not exist!");
                storageDir = null;
            }
            String storagePath = storageDir != null ? storageDir.toString() : "";
            File rootFile = new File(storagePath + "/split_for_instagram/");
            try {
                // The boolean from mkdirs is ignored and any exception is swallowed, so a folder
                // that could not be made only shows up when a later file operation fails.
                if (!rootFile.exists()) {
                    rootFile.mkdirs();
                }
            } catch (Exception e) {}
            // getPath drops the trailing slash, so each child path adds its own; with a storage
            // root R, configDir becomes R/split_for_instagram/.project/config/.
            paths.rootDir = rootFile.getPath();
            paths.tempDir = paths.rootDir + "/temp/";
            File tempFile = new File(paths.tempDir);
            try {
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }
            } catch (Exception e) {}
            paths.configDir = paths.rootDir + "/.project/config/";
            File configFile = new File(paths.configDir);
            try {
                if (!configFile.exists()) {
                    configFile.mkdirs();
                }
            } catch (Exception e) {}
            paths.coverDir = paths.rootDir + "/.project/cover/";
            File coverFile = new File(paths.coverDir);
            try {
                if (!coverFile.exists()) {
                    coverFile.mkdirs();
                }
            } catch (Exception e) {}
            paths.imagesDir = paths.rootDir + "/.project/images/";
            File imagesFile = new File(paths.imagesDir);
            try {
                if (!imagesFile.exists()) {
                    imagesFile.mkdirs();
                }
            } catch (Exception e) {}
            paths.splitDir = paths.rootDir + "/splitforinstagram/";
            File splitFile = new File(paths.splitDir);
            try {
                if (!splitFile.exists()) {
                    splitFile.mkdirs();
                }
            } catch (Exception e) {}
        }
        // The config folder is checked on every call, even when setup was skipped, so it is
        // recreated if it was deleted after setup.
        File configFile = new File(paths.configDir);
        try {
            if (!configFile.exists()) {
                configFile.mkdirs();
            }
        } catch (Exception e) {}
        // The result is configDir plus the fixed name nine_project_all, with no extension.
        sb.append(paths.configDir).append("nine_project_all");
        return sb.toString();
    }

    /**
     * Later calls return the same list object, so changes one caller makes are seen by every other
     * caller until loadProjects replaces it.
     */
    public List<ProjectRecord> getProjects() {
        if (projects == null) loadProjects();
        return projects;
    }

    /**
     * A missing file, a read or parse failure, or a file that parses to null all leave an empty
     * list.
     */
    public final void loadProjects() {
        File f = new File(getProjectFilePath());
        if (f.exists()) {
            try {
                projects = com.alibaba.fastjson.JSON.parseArray(
                        CommonUtils.readFile(f.getPath()), ProjectRecord.class);
                if (projects == null) projects = new ArrayList<>();
            } catch (Exception e) {
                projects = new ArrayList<>();
            }
        } else {
            projects = new ArrayList<>();
        }
    }

    /**
     * Synchronized on the store, so two writes through it cannot interleave; FileWriter opens
     * without append, so the file is replaced as a whole.
     */
    public synchronized void writeJsonToFile(Object object, String outputPath) {
         File  fOut = new File(outputPath);
        String jsonStr = com.alibaba.fastjson.JSON.toJSONString(object);
        // An empty JSON string skips the write and leaves any old file untouched.
        if (!TextUtils.isEmpty(jsonStr)) {
            String oldName = fOut.getPath();
            BufferedWriter bufferedWriter = null;
            try {
                FileWriter fileWriter = new FileWriter(oldName);
                bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(jsonStr);
                // Closing flushes the buffered text; on an IOException the error is only printed
                // and the writer is closed in the catch, so the caller gets no sign of failure.
                bufferedWriter.close();

            } catch (IOException e) {

                e.printStackTrace();
                if (bufferedWriter != null) {
                    try {
                        bufferedWriter.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        }
    }


}
