// Stand-in for the media browser client (not served by any registry here); it plays with Android's MediaPlayer.
package com.mediabrowser.xiaxl.client.model;

/**
 * One track of the queue handed to MusicManager.playMusicList.
 */
public interface IMusicInfo {
    String getMediaId();

    /** URL or path given to MediaPlayer.setDataSource. */
    String getSource();

    String getTitle();

    String getDescription();

    long getDuration();

    String freeType();

    String getAlbum();

    String getAlbumArtUrl();

    String getArtUrl();

    String getArtist();

    String getGenre();
}
