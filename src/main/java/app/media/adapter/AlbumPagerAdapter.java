package app.media.adapter;

import b.m.a.j;
import b.m.a.q;

import java.util.ArrayList;

import app.media.model.MediaItem;

/** 图片大图适配器 */
public class AlbumPagerAdapter extends q {
    /**
     * The item count follows this list, so an empty list gives zero items.
     */
    public ArrayList<MediaItem> albums = new ArrayList<>();

    public AlbumPagerAdapter(j manager) {
        super(manager);
    }

    @Override
    public int c() {
        return albums.size();
    }
}
