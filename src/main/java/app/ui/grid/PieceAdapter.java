/*
 * Shows CellItem pieces as square thumbnails in a grid and shares a tapped piece to Instagram.
 * onCreateViewHolder sizes each cell to an equal share of the screen width, and onBindViewHolder
 * loads the piece's file with Glide and labels it by counting down from the list size. The adapter
 * itself is every cell's click listener, and onClick finds the piece through the position kept in
 * the view tag. The click path reads the piece from TempFileCleaner's shared files list rather
 * than from items, and reaches the hosting ResultActivity and its ShareHelper through the
 * listener.
 */
package app.ui.grid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.elmevia.collagemaker.gridphotomaker.R;
import com.elmevia.collagemaker.gridphotomaker.ResultActivity;
import com.elmevia.collagemaker.gridphotomaker.Splash.MyApplication;

import app.collage.result.CellItem;
import app.collage.result.ResultCallback;
import app.util.ShareHelper;
import app.util.TempFileCleaner;

import app.util.CommonUtils;

import java.io.File;
import java.util.List;

public class PieceAdapter extends RecyclerView.Adapter<PieceAdapter.PieceViewHolder> implements View.OnClickListener {

    public Context context;
    public List<CellItem> items;
    /**
     * Column count used only to size cells in onCreateViewHolder; the constructor raises any value
     * below 3 to 3.
     */
    public int spanCount;
    public PieceAdapter.OnShareListener listener;

    public PieceAdapter(Context context, List<CellItem> items, int spanCount, PieceAdapter.OnShareListener listener) {
        this.context = context;
        this.items = items;
        this.spanCount = spanCount;
        this.listener = listener;
        if (this.spanCount < 3) this.spanCount = 3;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PieceViewHolder holder, int position) {
        // The position is stored as an Integer tag for the shared click handler, and it is
        // rewritten on each bind because holders are recycled.
        holder.itemView.setTag(position);
        CellItem item = items.get(position);
        Glide.with(context)
                .asDrawable().load(new File(item.path)).into(holder.thumbnail);
        // The label counts down: with 9 items, index 0 shows 9 and index 8 shows 1.
        holder.label.setText((items.size() - item.index) + "");
    }

    @Override
    public PieceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id itself, as getItemViewType returns it, so it can
        // be inflated directly.
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        v.setOnClickListener(this);
        // The screen width, less spanCount dp of spacing, is split evenly; on a 1080 px screen
        // with spanCount 3, if dpToPx(3) returns 9, each cell is (1080 - 9) / 3 = 357 px, and
        // height equals width to keep cells square.
        final int itemWidth = (int) ((1.0f * (CommonUtils.getScreenWidth() - CommonUtils.dpToPx(spanCount))) / spanCount);
        v.getLayoutParams().width = itemWidth;
        v.getLayoutParams().height = itemWidth;
        return new PieceViewHolder(v);
    }

    // Shares the clicked piece to Instagram.
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (listener != null) {
            // The listener is cast to ResultCallback to reach its activity, so any other
            // OnShareListener implementation throws ClassCastException here.
            ResultActivity activity = ((ResultCallback) listener).activity;
            // The piece is looked up by adapter position in TempFileCleaner's files list, so a
            // position points to the same piece only while both lists hold the pieces in the same
            // order.
            CellItem item = TempFileCleaner.getInstance().files.get(position);
            PackageManager packageManager = activity.getPackageManager();
            // The installed packages are scanned for Instagram's package name; without a match,
            // only a toast is shown.
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            boolean instagramInstalled = false;
            if (installedPackages != null && !installedPackages.isEmpty()) {
                for (int i = 0; i < installedPackages.size(); i++) {
                    if ("com.instagram.android".equals(installedPackages.get(i).packageName)) {
                        instagramInstalled = true;
                        break;
                    }
                }
            }
            if (!instagramInstalled) {
                CommonUtils.showToast("Please install Instagram first!");
            } else if (item != null && !TextUtils.isEmpty(item.path)) {
                ShareHelper shareHelper = activity.resultHelper;
                String path = item.path;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(shareHelper.mimeType);
                // From Android N on, the file is shared as a content URI through FileProvider
                // under the app's authority, because exposing a file URI to another app throws
                // there; older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareHelper.uri = FileProvider.getUriForFile(MyApplication.appContext,
                            "com.elmevia.collagemaker.gridphotomaker.provider", new File(path));
                } else {
                    shareHelper.uri = Uri.fromFile(new File(path));
                }
                // The URI is also stored on the ShareHelper, which keeps the last shared piece's
                // URI.
                intent.putExtra(Intent.EXTRA_STREAM, shareHelper.uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Restricting the intent to Instagram's package limits the chooser below to that
                // app's targets.
                intent.setPackage("com.instagram.android");
                boolean started = false;
                // The packages are scanned again, here case-insensitively through the
                // ShareHelper's context; the chooser starts only on a match, otherwise a toast is
                // shown.
                List<PackageInfo> packages = shareHelper.context.getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < packages.size(); i++) {
                    if (packages.get(i).packageName.equalsIgnoreCase("com.instagram.android")) {
                        shareHelper.context.startActivity(Intent.createChooser(intent, shareHelper.chooserTitle));
                        started = true;
                        break;
                    }
                }
                if (!started) {
                    CommonUtils.showToast("Unable to find application to perform this action");
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_rs_view;
    }

    /**
     * Looks up the label and thumbnail views once for each inflated cell, so binding does no view
     * lookups.
     */
    public class PieceViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView thumbnail;

        public PieceViewHolder(View v) {
            super(v);
            label = v.findViewById(R.id.image_id);
            thumbnail = v.findViewById(R.id.image_view);
        }
    }

    /**
     * Has no methods; onClick also casts the given instance to ResultCallback, so only such
     * instances work.
     */
    public interface OnShareListener {
    }
}
