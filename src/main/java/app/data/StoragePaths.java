/*
 * Shared holder for the folder paths that ProjectStore.getProjectFilePath creates and fills; every
 * field stays null until that method runs.
 */
package app.data;

public class StoragePaths {

    public static StoragePaths sharedInstance;

    public String rootDir;

    public String configDir;

    public String tempDir;
    public String splitDir;

    public String coverDir;

    public String imagesDir;
}
