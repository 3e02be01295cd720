/*
 * One saved project mapped to JSON by fastjson. Each field is bound by @JSONField to a short key
 * (id, cover, row, col, pieces), so the stored format does not follow the Java field names.
 */
package app.model.project;

import com.alibaba.fastjson.annotation.JSONField;
import app.collage.result.CellItem;

import java.util.List;

public class ProjectRecord {

    @JSONField(name = "id")
    public long projectId;

    @JSONField(name = "cover")
    public String coverPath;

    @JSONField(name = "row")
    public int row;

    @JSONField(name = "col")
    public int column;

    @JSONField(name = "pieces")
    public List<CellItem> pieces;
}
