/*
 * Crops one picked image to a grid shape and splits it, using a uCrop gesture crop view whose
 * overlay draws the grid lines. onCreate reads the "imageUri" extra and sets a temp JPEG output
 * path under the app's temp folder. It then configures the crop view and overlay, loads a line
 * mask with Glide and wires the buttons. Tapping a frame label runs onClick, which parses its
 * "RxC" text into the overlay grid and aspect ratio; the split button hands the crop to
 * ImageSaver. The mask and color picker panels are built lazily on first request and share the
 * main_view root.
 */
package com.elmevia.collagemaker.gridphotomaker;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.util.Preconditions;

import com.elmevia.collagemaker.gridphotomaker.ui.ChangeColorImageView;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import app.collage.result.CropWheelListener;
import app.collage.result.ImageSaver;
import app.collage.grid.maker.base.BaseActivity;
import app.edit.panel.ColorPickerPanel;
import app.edit.panel.MaskPanel;
import app.util.AppFolders;
import app.util.CommonUtils;

import java.io.File;

public class EditActivity extends BaseActivity implements OnClickListener, MaskPanel.MaskPanelListener, ColorPickerPanel.ColorPickerListener {
  /**
   * Angle passed to postRotate by the reset and rotate-grid handlers, which then set it to 90; it
   * starts at 0, so a press before anything else sets it does not turn the image.
   */
  public float rotation;
  public Uri imageUri;

  @BindView(R.id.crop_frame) public FrameLayout cropFrame;
  @BindView(R.id.crop_view) public UCropView cropView;
  @BindView(R.id.one_three) public TextView defaultFrame;
  @BindView(R.id.frame_list) public LinearLayout frameContainer;
  @BindView(R.id.rotate_progress) public HorizontalProgressWheelView progressWheelView;
  @BindView(R.id.crop_mask) public ChangeColorImageView changeColorImageView;
  @BindView(R.id.line_mask) public ImageView lineMask;

  /**
   * Fades the crop view in once the image has loaded; failures, rotation and scale callbacks are
   * ignored.
   */
  public TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
    @Override public void onLoadComplete() {
      cropView.animate().alpha(1f).setDuration(300).setInterpolator(new AccelerateInterpolator());
    }

    @Override public void onLoadFailure(Exception e) {}

    @Override public void onRotate(float currentAngle) {}

    @Override public void onScale(float currentScale) {}
  };
  public GestureCropImageView cropImage;
  public OverlayView overlayView;
  /**
   * Null until a style is chosen; onClick forces it to "none" for any grid other than 3x3, and
   * masks reappear on 3x3 only when it is non-null and not "none".
   */
  public String frameStyle;
  public int frameColor = Color.WHITE;
  public Uri tempUri;
  public Unbinder viewUnbinder;

  public int frameIndex = -1;
  /**
   * Start at 3x3 to match the preselected label, the 2-line overlay grid and the 1:1 target ratio
   * set in onCreate.
   */
  public int columns = 3, rows = 3;

  public TextView backButton;
  public TextView splitButton;
  public LinearLayout bottomView;
  public ImageView resetButton;
  public ImageView rotateButton;
  public ImageView gridSelectButton;
  public ImageView rotateGridButton;
  public HorizontalScrollView frameScroll;
  public MaskPanel bottomPanel;



  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit);

    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    initActivity();
    viewUnbinder = ButterKnife.bind(this);

    // Without a source image there is nothing to crop, so the screen closes before any view setup.
    imageUri = getIntent().getParcelableExtra("imageUri");
    if (imageUri == null) {
      CommonUtils.showToast("Image has been deleted.");
      finish();
      return;
    }
    // The name is fixed, so every crop writes to and overwrites the same temp file.
    String destinationFileName = "temp" + ".jpg";
    StringBuilder sb = new StringBuilder();
    AppFolders folders = AppFolders.getInstance();
    // Paths are filled in lazily if not yet set, or set before storage was mounted.
    if (TextUtils.isEmpty(folders.tempPath)
        || !folders.tempPath.startsWith(Environment.getExternalStorageDirectory().getPath())) {
      folders.createFolders();
    }
    File file = new File(folders.tempPath);
    // mkdirs also creates missing parent folders; any exception here is ignored and the crop still
    // uses this path.
    try {
      if (!file.exists()) {
        file.mkdirs();
      }
    } catch (Exception unused) {

    }
    sb.append(folders.tempPath);
    sb.append(destinationFileName);
    tempUri = Uri.fromFile(new File(sb.toString()));
    cropImage = cropView.getCropImageView();
    overlayView = cropView.getOverlayView();
    cropImage.setTransformImageListener(transformListener);
    // Multiplier 15 lets the user zoom up to fifteen times the fitted scale before the view stops
    // scaling.
    cropImage.setMaxBitmapSize(0);
    cropImage.setMaxScaleMultiplier(15f);
    cropImage.setImageToWrapCropBoundsAnimDuration(500);
    cropImage.setTargetAspectRatio(1f);
    // Both output sides are capped at the screen width in pixels.
    cropImage.setMaxResultImageSizeX(CommonUtils.getScreenWidth());
    cropImage.setMaxResultImageSizeY(CommonUtils.getScreenWidth());
    overlayView.setFreestyleCropEnabled(false);
    overlayView.setDimmedColor(0x8C000000);
    overlayView.setCircleDimmedLayer(false);
    overlayView.setShowCropFrame(true);
    overlayView.setCropFrameColor(Color.WHITE);
    overlayView.setCropFrameStrokeWidth(CommonUtils.dpToPx(0));
    overlayView.setShowCropGrid(true);
    // Grid line counts are one less than cell counts, so 2 lines each way give the default 3-by-3
    // cells.
    overlayView.setCropGridRowCount(2);
    overlayView.setCropGridColumnCount(2);
    overlayView.setCropGridColor(0x80ffffff);
    overlayView.setCropGridStrokeWidth(CommonUtils.dpToPx(1));

    try {
      // The crop view decodes the source and later writes its crop to tempUri; a failure is only
      // printed, so the view may stay empty.
      cropImage.setImageUri(imageUri, tempUri);
    } catch (Exception e) {
      e.printStackTrace();
    }

    cropImage.setRotateEnabled(false);
    defaultFrame.setSelected(true);
    defaultFrame.setTextColor(getResources().getColor(R.color.colorAccent));
    // onClick reads this tag to tell frame labels from other views; it casts the tag to String, so
    // each view sent to it needs one.
    for (int i = 0; i < frameContainer.getChildCount(); i++) {
      frameContainer.getChildAt(i).setOnClickListener(this);
      frameContainer.getChildAt(i).setTag("frame_nums");
    }
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) changeColorImageView.getLayoutParams();
    // Both masks get a height of screen width minus 32dp, e.g. 1080px at density 3 gives 1080 - 96
    // = 984px.
    params.height = CommonUtils.getScreenWidth() - CommonUtils.dpToPx(32);
    changeColorImageView.setLayoutParams(params);

    FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) lineMask.getLayoutParams();
    params2.height = CommonUtils.getScreenWidth() - CommonUtils.dpToPx(32);
    lineMask.setLayoutParams(params2);

    Preconditions.checkNotNull(this, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    RequestManager requestManager = Glide.get(this)
        .getRequestManagerRetriever()
        .get(this);
    Integer maskResource = R.drawable.m1_c;
    RequestBuilder builder = requestManager.asDrawable();
    // Glide's application-version signature ties the cached mask to the installed app version, so
    // an update loads it afresh.
    Key signature = ApplicationVersionSignature.obtain(builder.context);
    builder.load(maskResource).apply(new RequestOptions().signature(signature)).into(lineMask);

    // Wheel scrolls are handled by CropWheelListener, which is given this activity.
    progressWheelView.setScrollingListener(new CropWheelListener(this));

    backButton = findViewById(R.id.tv_back);
    splitButton = findViewById(R.id.tv_split);
    bottomView = findViewById(R.id.bottom_view);
    resetButton = findViewById(R.id.reset_btn);
    rotateButton = findViewById(R.id.rotate_btn);
    gridSelectButton = findViewById(R.id.iv_gridselect);
    rotateGridButton = findViewById(R.id.iv_rotategrid);
    frameScroll = findViewById(R.id.frame_view);

    // Grid-select and rotate-grid act as two tabs: each highlights itself, dims the other and
    // swaps the frame list with the rotate bar.
    gridSelectButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        rotateGridButton.setColorFilter(getResources().getColor(R.color.mat));
        gridSelectButton.setColorFilter(getResources().getColor(R.color.colorAccent));
        bottomView.setVisibility(View.GONE);
        frameScroll.setVisibility(View.VISIBLE);
      }
    });
    rotateGridButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        gridSelectButton.setColorFilter(getResources().getColor(R.color.mat));
        rotateGridButton.setColorFilter(getResources().getColor(R.color.colorAccent));
        frameScroll.setVisibility(View.GONE);
        bottomView.setVisibility(View.VISIBLE);
        // Switching to the rotate tab also turns the image by the current angle and refits it
        // inside the crop bounds.
        cropImage.postRotate(rotation);
        rotation = 90.0f;
        cropImage.setImageToWrapCropBounds(true);
      }
    });

    backButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        EditActivity.this.onBackPressed();
      }
    });

    splitButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        // Crops at JPEG quality 90; the result or error goes to ImageSaver.
        cropImage.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new ImageSaver(EditActivity.this));
      }
    });

    resetButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        cropImage.postRotate(rotation);
        rotation = 90.0f;
        cropImage.setImageToWrapCropBounds(true);
      }
    });

    rotateButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        // Acts as a toggle: a showing panel is hidden, otherwise it is marked showing and slid up
        // from 116dp below its place.
        if (EditActivity.getBottomPanel(EditActivity.this).isShowing) {
          EditActivity.getBottomPanel(EditActivity.this).hide();
          return;
        }
        MaskPanel panel = EditActivity.getBottomPanel(EditActivity.this);
        panel.isShowing = true;
        // Slide the panel up into view
        ObjectAnimator animator = ObjectAnimator.ofFloat(panel.panelView, View.TRANSLATION_Y,
            new float[]{CommonUtils.dpToPx(116.0f), 0.0f});
        animator.setDuration(300);
        animator.start();
        // The view is made visible right after the animation starts, so it appears already offset
        // and slides into place.
        panel.panelView.setVisibility(View.VISIBLE);
      }
    });

    // Grid-select starts highlighted as the active tab.
    gridSelectButton.setColorFilter(getResources().getColor(R.color.colorAccent));
  }

  @Override public void onBackPressed() {
    BackHandler.activity = this;
    BackHandler.handle();
  }

  public ColorPickerPanel viewController;

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Built once per activity on first call and reused, so isShowing persists between rotate-button
   * taps.
   */
  public static MaskPanel getBottomPanel(EditActivity activity) {
    if (activity.bottomPanel == null) {
      activity.bottomPanel = new MaskPanel(activity, activity.findViewById(R.id.main_view), activity);
    }
    return activity.bottomPanel;
  }

  /**
   * Same lazy pattern as the mask panel: the color picker is created on first call and reused
   * afterwards.
   */
  public ColorPickerPanel getViewController() {
    if (viewController == null) {
      viewController = new ColorPickerPanel(this, findViewById(R.id.main_view), this);
    }
    return viewController;
  }

  /**
   * For a label "2x3": rows = 2, columns = 3, overlay gets 1 row line and 2 column lines, and the
   * target ratio is 3 / 2 = 1.5; text that does not split into exactly two parts is ignored.
   */
  @Override public void onClick(View view) {
    if (view instanceof TextView && ((String) view.getTag()).equalsIgnoreCase("frame_nums")) {
      TextView textView = (TextView) view;
      String layoutString = textView.getText().toString();
      if (!TextUtils.isEmpty(layoutString)) {
        String[] arrays = layoutString.split("x");
        if (arrays.length == 2) {
          rows = Integer.valueOf(arrays[0]);
          columns = Integer.valueOf(arrays[1]);
          overlayView.setCropGridRowCount(rows - 1);
          overlayView.setCropGridColumnCount(columns - 1);
          cropImage.setTargetAspectRatio(((float) columns) / rows);
          overlayView.invalidate();
          // Every child is cleared before the tapped one is selected, so only one label stays
          // highlighted.
          for (int i = 0; i < frameContainer.getChildCount(); i++) {
            View childView = frameContainer.getChildAt(i);
            childView.setSelected(false);
            ((TextView) childView).setTextColor(getResources().getColor(R.color.mat));
          }
          view.setSelected(true);
          textView.setTextColor(getResources().getColor(R.color.colorAccent));
          // Line masks only fit the 3x3 grid, so other grids hide them.
          if (columns == 3 && rows == 3) {
            if (frameStyle != null && !frameStyle.equalsIgnoreCase("none")) {
              changeColorImageView.setVisibility(View.VISIBLE);
              lineMask.setVisibility(View.VISIBLE);
            }
          } else {
            // Resetting the style means that returning to 3x3 keeps the masks hidden until a style
            // is chosen again.
            frameStyle = "none";
            changeColorImageView.setVisibility(View.GONE);
            lineMask.setVisibility(View.GONE);
          }
        }
      }
    }
  }

  /**
   * Unbinds the ButterKnife views and frees the crop view's bitmap unless it is already recycled.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (viewUnbinder != null) {
      viewUnbinder.unbind();
    }
    if (cropImage != null && cropImage.getViewBitmap() != null && !cropImage.getViewBitmap().isRecycled()) {
      cropImage.getViewBitmap().recycle();
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes RESULT_OK on and closes only for request 101.
    if (resultCode == RESULT_OK && requestCode == 101) {
      setResult(RESULT_OK);
      finish();
    }
  }
}
