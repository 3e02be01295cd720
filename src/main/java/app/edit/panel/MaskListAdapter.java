/*
 * Shows mask names as thumbnails in a RecyclerView and applies the mask that is tapped to the edit
 * screen. Binding loads assets/mask/<name>_n.png through Glide and tags the item view with the
 * name. A click reads that tag back and reaches EditActivity through the MaskSelectForwarder's
 * panel listener. It then stores the frame style, shows or hides the color and line mask views,
 * and decodes mask/<name>_c.png into the mask bitmap.
 */
package app.edit.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.elmevia.collagemaker.gridphotomaker.EditActivity;
import com.elmevia.collagemaker.gridphotomaker.R;
import com.elmevia.collagemaker.gridphotomaker.Splash.MyApplication;
import com.elmevia.collagemaker.gridphotomaker.ui.ChangeColorImageView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MaskListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    public List<String> maskNames = new ArrayList<>();
    public MaskListAdapter.MaskSelectListener selectListener;

    public MaskListAdapter(Context context, List<String> names, MaskListAdapter.MaskSelectListener listener) {
        this.context = context;
        // The caller's list is kept by reference, which replaces the empty default. It must not be
        // null, because getItemCount calls size on it.
        maskNames = names;
        selectListener = listener;
    }

    @Override
    public int getItemCount() {
        return maskNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaskListAdapter.MaskViewHolder viewHolder = (MaskListAdapter.MaskViewHolder) holder;
        String name = maskNames.get(position);
        // One click listener serves every item, so the tag is the only way onClick learns which
        // mask name was tapped.
        viewHolder.itemView.setTag(name);
        Glide.with(context)
                .asDrawable()
                .load("file:///android_asset/mask/" + name + "_n.png")
                .into(viewHolder.maskImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        v.setOnClickListener(this);
        return new MaskListAdapter.MaskViewHolder(v);
    }

    @Override
    public void onClick(View v) {
        String frameStyle = (String) v.getTag();
        if (selectListener != null) {
            // The select listener must be a MaskSelectForwarder, and the panel listener must be
            // EditActivity, or these casts throw ClassCastException.
            MaskPanel.MaskPanelListener panelListener = ((MaskSelectForwarder) selectListener).panel.listener;
            if (panelListener != null) {
                EditActivity activity = (EditActivity) panelListener;
                activity.frameStyle = frameStyle;
                // The name is compared ignoring case, so both "none" and "NONE" hide both
                // overlays. The bitmap is still loaded afterwards, for example from
                // mask/none_c.png.
                if (frameStyle.equalsIgnoreCase("none")) {
                    activity.changeColorImageView.setVisibility(View.GONE);
                    activity.lineMask.setVisibility(View.GONE);
                } else {
                    activity.changeColorImageView.setVisibility(View.VISIBLE);
                    activity.lineMask.setVisibility(View.VISIBLE);
                }
                ChangeColorImageView changeColorImageView = activity.changeColorImageView;
                String path = "mask/" + frameStyle + "_c.png";
                Bitmap bitmap;
                // try-with-resources closes the stream. A missing asset or any other exception is
                // printed and leaves maskBitmap null.
                try (InputStream stream = MyApplication.appContext.getAssets().open(path)) {
                    bitmap = BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                changeColorImageView.maskBitmap = bitmap;
                activity.changeColorImageView.invalidate();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one layout, and its resource id doubles as the view type.
        return R.layout.item_mask_view;
    }

    public interface MaskSelectListener {
    }

    public class MaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView maskImage;

        public MaskViewHolder(View v) {
            super(v);
            maskImage = v.findViewById(R.id.mask_image);
        }
    }
}
