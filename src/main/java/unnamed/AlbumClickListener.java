package unnamed;

public interface AlbumClickListener {
    void onAlbumClick(Album album);
}
