package app.model.project;

import d.a.a.n.b_2;
import app.collage.result.CellItem;

import java.util.List;

/**
 * One entry of ProjectStore.projects, which loadProjects reads from the nine_project_all file.
 */
public class ProjectRecord {

    @b_2(name = "id")
    public long projectId;

    @b_2(name = "cover")
    public String coverPath;

    @b_2(name = "row")
    public int row;

    @b_2(name = "col")
    public int column;

    @b_2(name = "pieces")
    public List<CellItem> pieces;
}
