/*
 * Builds a hidden 116dp bottom panel with a horizontal mask list, a close button and a color
 * button. The mask names come from the bundled mask.json. They are parsed once into the shared
 * ProjectIndex and reused by any later panel. Close slides this panel down. The color button
 * slides the activity's color-picker panel up and sets its picker to the current mask color. Taps
 * on a mask are handled in MaskListAdapter, which reaches this panel's listener through a
 * MaskSelectForwarder.
 */
package app.edit.panel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevia.collagemaker.gridphotomaker.EditActivity;
import com.elmevia.collagemaker.gridphotomaker.R;
import com.elmevia.collagemaker.gridphotomaker.Splash.MyApplication;

import app.data.ProjectIndex;

import app.util.CommonUtils;

import java.io.InputStream;
import java.util.List;

public class MaskPanel implements View.OnClickListener {

    public MaskPanelListener listener;
    public boolean isShowing;
    public Context context;
    public RelativeLayout panelView;
    public ImageView closeButton;
    public ImageView colorButton;
    public RecyclerView maskList;

    public MaskPanel(Context context, RelativeLayout parentView, MaskPanelListener listener) {
        this.context = context;
        this.listener = listener;

        panelView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.panel_mask, null, false);
        // The panel starts GONE. hide() changes only its translation, not its visibility.
        panelView.setVisibility(View.GONE);
        parentView.addView(panelView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panelView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = CommonUtils.dpToPx(116.0F);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panelView.setLayoutParams(layoutParams);
        panelView.setOnClickListener(this);

        closeButton = panelView.findViewById(R.id.close_btn);
        colorButton = panelView.findViewById(R.id.color_btn);
        maskList = panelView.findViewById(R.id.mask_list);

        closeButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);

        Context adapterContext = this.context;
        // The shared ProjectIndex is created on first use, and the class lock stops two threads
        // from both creating it.
        if (ProjectIndex.instance == null) {
            synchronized (ProjectIndex.class) {
                if (ProjectIndex.instance == null) {
                    ProjectIndex.instance = new ProjectIndex();
                }
            }
        }
        ProjectIndex index = ProjectIndex.instance;
        // Mask names are read once from the bundled mask.json and cached
        if (index.maskNames == null) {
            String json;
            try (InputStream stream = MyApplication.appContext.getAssets().open("mask.json")) {
                // The buffer is sized from available(), and new String decodes the bytes with the
                // platform default charset.
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                json = new String(buffer);
            } catch (Exception e) {
                Log.e("FileUtil", "getStringFromAsset: " + e.getMessage());
                // On any read error the message is logged and an empty string is passed to the
                // parser.
                json = "";
            }
            // The parsed list is stored on the index, so later panels skip the asset read. If the
            // result is null, the next panel reads the file again.
            index.maskNames = com.alibaba.fastjson.JSON.parseArray(json, String.class);
        }
        List<String> maskNames = index.maskNames;
        MaskListAdapter adapter = new MaskListAdapter(adapterContext, maskNames, new MaskSelectForwarder(this));
        maskList.setLayoutManager(new LinearLayoutManager(adapterContext, RecyclerView.HORIZONTAL, false));
        maskList.setAdapter(adapter);
    }

    public void hide() {
        isShowing = false;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(panelView, View.TRANSLATION_Y,
                new float[]{0, panelView.getHeight()});
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            hide();
        } else if (id == R.id.color_btn) {
            if (listener != null) {
                EditActivity activity = (EditActivity) listener;
                ColorPickerPanel colorPickerPanel = activity.getViewController();
                // The current mask color is read before the animation starts so the picker opens
                // showing it.
                int color = activity.changeColorImageView.color;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(colorPickerPanel.panelView, View.TRANSLATION_Y,
                        new float[]{CommonUtils.dpToPx(220.0F), 0});
                objectAnimator.setDuration(300);
                objectAnimator.start();
                colorPickerPanel.colorPicker.setColor(color);
            }
        }
    }

    /**
     * This interface has no methods. Implementors are cast to EditActivity wherever they are used.
     */
    public interface MaskPanelListener {
    }
}
