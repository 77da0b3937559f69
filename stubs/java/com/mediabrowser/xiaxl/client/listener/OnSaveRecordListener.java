// Stand-in for the media browser client (not served by any registry here); it plays with Android's MediaPlayer.
package com.mediabrowser.xiaxl.client.listener;

import android.support.v4.media.MediaMetadataCompat;

/**
 * Listening record: called when a track has been listened to the end, before the next one starts.
 */
public interface OnSaveRecordListener {
    /**
     * @param metadata the track that ended
     * @param position the played position in ms
     */
    void onSaveRecord(MediaMetadataCompat metadata, long position);
}
