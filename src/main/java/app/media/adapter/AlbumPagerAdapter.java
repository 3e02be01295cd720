/*
 * Pages of full-size media: the pager shows one page per entry in the public albums list, so
 * callers fill that list before the pager asks for its count.
 */
package app.media.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.media.model.MediaItem;

/** 图片大图适配器 */
public class AlbumPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<MediaItem> albums = new ArrayList<>();

    public AlbumPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return albums.size();
    }
}
