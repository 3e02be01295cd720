package app.collage.result;

/**
 * One saved tile of the split image. Its index counts row by row from 0.
 */
public class CellItem {
    /**
     * The index of the cell in the grid
     */
    public int index = 0;

    /**
     * Path of the saved cell image
     */
    public String path;
}
