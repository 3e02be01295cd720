/*
 * Wraps a ResultActivity as a PieceAdapter.OnShareListener; the class declares no methods of its
 * own and only holds the activity.
 */
package app.collage.result;

import com.elmevia.collagemaker.gridphotomaker.ResultActivity;

import app.ui.grid.PieceAdapter;

public class ResultCallback implements PieceAdapter.OnShareListener {

    public final ResultActivity activity;

    public ResultCallback(ResultActivity resultActivity) {
        activity = resultActivity;
    }
}
