/*
 * Shows one album's media in a grid and forwards user taps to the host. onCreateView inflates the
 * view and onViewCreated finds the RecyclerView. onActivityCreated relies on that field: it builds
 * the adapter, grid layout and spacing, then starts loader 2 with the album and capture flag.
 * Loaded cursors are swapped into the adapter, and onDestroyView tears the loader down and drops
 * the helper's callbacks. Clicks from the adapter are filtered for GIFs and re-sent with the album
 * taken from the fragment arguments.
 */
package app.media.player;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevia.collagemaker.gridphotomaker.R;

import app.media.adapter.MediaAdapter;
import app.media.config.MediaConfig;
import app.grid.decor.GridSpacingItemDecoration;
import app.media.loader.MediaLoaderHelper;
import app.media.model.MediaAlbum;
import app.media.model.MediaItem;

public class MediaScanFragment extends Fragment implements MediaLoaderHelper.MediaLoadCallbacks, MediaAdapter.OnCaptureClickListener, MediaAdapter.OnMediaClickListener {

    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public MediaLoaderHelper loaderHelper;
    public MediaAdapter.OnCaptureClickListener captureListener;
    public MediaAdapter.OnMediaClickListener mediaListener;
    public Toast toast;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Arguments must hold the album under this key; a fragment with no arguments fails here
        // with a NullPointerException.
        final MediaAlbum currentAlbum = getArguments().getParcelable("current_album");
        adapter = new MediaAdapter(getContext(), recyclerView);
        adapter.captureListener = this;
        adapter.mediaListener = this;

        recyclerView.setHasFixedSize(true);

        MediaConfig config = MediaConfig.INSTANCE;
        int columnNum = 1;
        // Column count follows screen width when a column width is set. For example, 1080 px wide
        // with columnWidth 400 gives round(2.7) = 3. A column width more than twice the screen
        // rounds to 0 and is raised to 1.
        if (config.columnWidth > 0) {
            columnNum = Math.round((float) getContext().getResources().getDisplayMetrics().widthPixels / config.columnWidth);
            if (columnNum == 0) {
                columnNum = 1;
            }
        } else {
            columnNum = config.columnCount;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnNum));


        int spacing = config.itemSpacing;
        // A zero or negative configured spacing falls back to the 8sdp dimension.
        if (spacing <= 0) {
            spacing = getResources().getDimensionPixelSize(R.dimen._8sdp);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(columnNum, spacing, false));

        recyclerView.setAdapter(adapter);

        loaderHelper = new MediaLoaderHelper(getActivity(), this);
        boolean captureEnable = MediaConfig.INSTANCE.captureEnabled;
        Bundle args = new Bundle();
        args.putParcelable("album_args", currentAlbum);
        args.putBoolean("capture_enable_args", captureEnable);
        // Loader id 2 must match the id used in onDestroyView.
        loaderHelper.loaderManager.initLoader(2, args, loaderHelper);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_media_scan, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loaderHelper.loaderManager != null) {
            // Same loader id 2 as in onActivityCreated.
            loaderHelper.loaderManager.destroyLoader(2);
        }
        loaderHelper.callbacks = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        recyclerView = view.findViewById(R.id.media_view);
    }

    @Override
    public void onMediaClick(MediaAlbum album, MediaItem item, int position) {
        boolean isGif = item.isGif();
        MediaConfig config = MediaConfig.INSTANCE;
        // GIF taps are stopped only when GIFs are disabled. The earlier toast is cancelled first,
        // so rapid taps show a single message instead of a queue.
        if (isGif && !config.gifEnabled) {
            if (toast != null) {
                toast.cancel();
            }

            toast = Toast.makeText(getContext(), "Sorry, Unsupport Gif image.", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            if (mediaListener != null) {
                // The adapter sends a null album, so the album from the arguments is put in its
                // place.
                mediaListener.onMediaClick(getArguments().getParcelable("current_album"), item, position);
            }
        }
    }

    @Override
    public void onMediaLongClick(MediaAlbum album, MediaItem item, int position) {
        if (mediaListener != null) {
            mediaListener.onMediaLongClick(getArguments().getParcelable("current_album"), item, position);
        }
    }

    @Override
    public void onLoadFinished(Cursor cursor) {
        // Each load result replaces the adapter's data.
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset() {
        // Clears the adapter's cursor when the loader is reset, so the grid stops reading it.
        adapter.swapCursor(null);
    }

    @Override
    public void onCaptureClick() {
        if (captureListener != null) {
            captureListener.onCaptureClick();
        }
    }
}
