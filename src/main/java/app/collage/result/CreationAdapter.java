/*
 * Shows the saved collage projects as RecyclerView rows, each with a cover loaded through Glide
 * and the project id printed as a date. onBindViewHolder stores each row's position in its view
 * tag, and the adapter-wide onClick reads that tag back to find the project. Tapping a row refills
 * TempFileCleaner's shared file list with that project's pieces and starts ResultActivity with its
 * row and column counts. Each row's delete button removes the project and rewrites the project
 * file. Both the listener and the context are cast to UserWorkActivity, so both must be that
 * activity.
 */
package app.collage.result;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.data.ProjectStore;
import app.model.project.ProjectRecord;
import app.util.TempFileCleaner;

import com.elmevia.collagemaker.gridphotomaker.R;
import com.elmevia.collagemaker.gridphotomaker.ResultActivity;
import com.elmevia.collagemaker.gridphotomaker.UserWorkActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CreationAdapter
        extends RecyclerView.Adapter
        implements View.OnClickListener {
    public Context context;

    public CreationClickListener listener;

    public List<ProjectRecord> items;

    public CreationAdapter(Context context, List<ProjectRecord> items, CreationClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and its id doubles as the view type, so
        // onCreateViewHolder can inflate viewType directly.
        return R.layout.mycreation_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        CreationViewHolder holder = (CreationViewHolder) vHolder;
        // onClick reads this tag to find the item; it is only accurate once the row has been bound
        // again after the list changes.
        holder.itemView.setTag(Integer.valueOf(position));
        ProjectRecord item = items.get(position);
        Glide.with(context)
                .asDrawable()
                .load(item.coverPath)
                .into(holder.thumbnail);

        // projectId is read as a millisecond timestamp; with Locale.UK the output is an English
        // month abbreviation, the day, and 24-hour time with seconds.
        holder.dateText.setText(new SimpleDateFormat("MMM dd HH:mm:ss", Locale.UK)
                .format(new Date(item.projectId)));

        // A fresh listener is made on every bind so that it captures the item and position
        // currently shown in this row.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(holder, item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vGroup, int viewType) {
        View root = LayoutInflater.from(context)
                .inflate(viewType, vGroup, false);
        // One adapter instance handles clicks for all rows; the row is told apart only by the tag
        // set in onBindViewHolder.
        root.setOnClickListener(this);
        return new CreationViewHolder(root);
    }

    @Override
    public void onClick(View view) {
        int pos = (Integer) view.getTag();
        // A tag left over from before a deletion can point past the end of the list; such clicks
        // are ignored.
        if (pos < items.size()) {
            ProjectRecord item = items.get(pos);
            if (listener != null) {
                // A listener that is not a UserWorkActivity throws ClassCastException here.
                UserWorkActivity activity = (UserWorkActivity) listener;
                TempFileCleaner cleaner = TempFileCleaner.getInstance();
                List<CellItem> pieces = item.pieces;
                // The list is cleared before adding, so it ends up holding only this project's
                // pieces, not those of an earlier project.
                cleaner.clearFiles();
                cleaner.files.addAll(pieces);
                Intent intent = new Intent(activity, ResultActivity.class);
                intent.putExtra("row", item.row);
                intent.putExtra("col", item.column);
                activity.startActivity(intent);
                activity.onNavigate();
            }
        }
    }

    /**
     * Declares no methods; the adapter only null-checks the instance and casts it to
     * UserWorkActivity.
     */
    public interface CreationClickListener {
    }

    /**
     * Deletes one project: drops it from the list and from the store, writes the project file
     * again, then refreshes the rows and the empty tip.
     */
    public class DeleteClickListener implements View.OnClickListener {
        public CreationViewHolder holder;
        public ProjectRecord item;
        public int position;

        public DeleteClickListener(CreationViewHolder holder, ProjectRecord item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            ProjectStore store = ProjectStore.getInstance();
            // items is normally the store's own list, so the second remove then finds nothing.
            items.remove(item);
            store.getProjects().remove(item);
            // The whole remaining list is written back, replacing the stored file contents.
            store.writeJsonToFile(store.getProjects(), store.getProjectFilePath());
            // A full refresh rebinds every row, so the position tags and delete listeners match
            // the shifted positions after the removal.
            notifyDataSetChanged();
            ((UserWorkActivity) context).updateEmptyTip();
        }
    }

    public class CreationViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView dateText;
        public LinearLayout deleteButton;

        public CreationViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.cover_image);
            this.dateText = itemView.findViewById(R.id.name);
            this.deleteButton = itemView.findViewById(R.id.delete_btn);
        }
    }
}
