// Stand-in for the media browser client (not served by any registry here); it plays with Android's MediaPlayer.
package com.mediabrowser.xiaxl.client;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.mediabrowser.xiaxl.client.listener.OnSaveRecordListener;
import com.mediabrowser.xiaxl.client.model.IMusicInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a queue of IMusicInfo one after another and tells its listeners the playback state and
 * the metadata of the track that starts.
 */
public class MusicManager {
    private static final MusicManager INSTANCE = new MusicManager();

    private final List<OnAudioStatusChangeListener> mStatusListeners = new CopyOnWriteArrayList<>();
    private final List<OnSaveRecordListener> mRecordListeners = new CopyOnWriteArrayList<>();
    private Context mContext;
    private List<IMusicInfo> mQueue = new ArrayList<>();
    private int mIndex;
    private MediaPlayer mPlayer;
    private MediaMetadataCompat mMetadata;
    private boolean mPrepared;
    // false after pause(), so a track still preparing does not start by itself
    private boolean mPlayWhenReady;

    public interface OnAudioStatusChangeListener {
        void onPlaybackStateChanged(PlaybackStateCompat state);

        void onMetadataChanged(MediaMetadataCompat metadata);

        void onQueueChanged(List<MediaSessionCompat.QueueItem> queue);
    }

    public static MusicManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void addOnAudioStatusListener(OnAudioStatusChangeListener listener) {
        mStatusListeners.add(listener);
    }

    public void addOnRecorListener(OnSaveRecordListener listener) {
        mRecordListeners.add(listener);
    }

    public void removeOnAudioStatusListener(OnAudioStatusChangeListener listener) {
        mStatusListeners.remove(listener);
    }

    public void removeOnRecorListener(OnSaveRecordListener listener) {
        mRecordListeners.remove(listener);
    }

    public void playMusicList(List<IMusicInfo> list, int index) {
        mQueue = new ArrayList<>(list);
        List<MediaSessionCompat.QueueItem> items = new ArrayList<>();
        for (int i = 0; i < mQueue.size(); i++) {
            IMusicInfo info = mQueue.get(i);
            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(info.getMediaId())
                    .setTitle(info.getTitle())
                    .setDescription(info.getDescription())
                    .build();
            items.add(new MediaSessionCompat.QueueItem(description, i));
        }
        for (OnAudioStatusChangeListener listener : mStatusListeners) {
            listener.onQueueChanged(items);
        }
        mPlayWhenReady = true;
        playItem(index);
    }

    /** Resumes a paused track, or starts the current one when none is loaded. */
    public void play() {
        mPlayWhenReady = true;
        if (mPlayer == null) {
            if (mIndex < mQueue.size()) {
                playItem(mIndex);
            }
        } else if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            notifyState(PlaybackStateCompat.STATE_PLAYING);
        }
    }

    public void pause() {
        mPlayWhenReady = false;
        if (isPlaying()) {
            mPlayer.pause();
            notifyState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    public void stop() {
        if (mPlayer != null) {
            release();
            notifyState(PlaybackStateCompat.STATE_STOPPED);
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    private void playItem(int index) {
        release();
        mIndex = index;
        IMusicInfo info = mQueue.get(index);
        mMetadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, info.getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, info.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, info.getArtist())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, info.getAlbum())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, info.getDuration())
                .build();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            for (OnAudioStatusChangeListener listener : mStatusListeners) {
                listener.onMetadataChanged(mMetadata);
            }
            if (mPlayWhenReady) {
                mp.start();
                notifyState(PlaybackStateCompat.STATE_PLAYING);
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            for (OnSaveRecordListener listener : mRecordListeners) {
                listener.onSaveRecord(mMetadata, mp.getCurrentPosition());
            }
            if (mIndex + 1 < mQueue.size()) {
                playItem(mIndex + 1);
            } else {
                stop();
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            mPlayer.setDataSource(mContext, Uri.parse(info.getSource()));
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // 无法播放的资源：静默停止
            stop();
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    private void notifyState(int state) {
        long position = mPrepared ? mPlayer.getCurrentPosition() : 0;
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setState(state, position, 1.0f)
                .setActiveQueueItemId(mIndex)
                .build();
        for (OnAudioStatusChangeListener listener : mStatusListeners) {
            listener.onPlaybackStateChanged(playbackState);
        }
    }
}
