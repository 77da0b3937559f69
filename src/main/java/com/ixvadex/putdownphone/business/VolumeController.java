/*
 * Controls two kinds of playback: a looping alert sound from the app's raw resources, played
 * through a lazily created MediaPlayer, and a music list handed to the shared MusicManager.
 * alertControl creates and starts the alert player, pauseAlertControl pauses it, and releaseAlert
 * frees it, so the next alertControl builds a new one. voiceControl and pause drive MusicManager
 * without touching the alert player.
 */
package com.ixvadex.putdownphone.business;

import android.content.Context;
import android.media.MediaPlayer;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.entity.MusicBean;
import com.mediabrowser.xiaxl.client.MusicManager;
import com.mediabrowser.xiaxl.client.model.IMusicInfo;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class VolumeController {
    /**
     * Null until the first alertControl, and again after releaseAlert; it also stays null if
     * creation fails.
     */
    private MediaPlayer mAlertPlayer;
    private Context mContext;
    private boolean isPlay = false;

    public static final int ALART_ID = 999999;
    public VolumeController(Context context){
        mContext = context;
    }

    /**
     * Only affects players created afterwards, since an existing alert player keeps the context it
     * was built with.
     */
    public void init(Context context){
        mContext = context;
    }

    private void initAlert(){
        // MediaPlayer.create returns null when the resource cannot be opened; the callers then
        // skip playback.
        mAlertPlayer = MediaPlayer.create(mContext, R.raw.default_alert);
        if(mAlertPlayer != null) {
            // create returns the player already prepared, so full volume on both channels and
            // looping are set right away.
            mAlertPlayer.setVolume(1.0f, 1.0f);
            mAlertPlayer.setLooping(true);
        }
    }


    public void voiceControl(MusicBean m, int currentIndex){
            final MusicManager musicManager = MusicManager.getInstance();
            List<IMusicInfo> music = new ArrayList<>();
            // Queues 30 entries that all describe the same bean, so the list holds that one track
            // 30 times.
            for(int i =0; i < 30; i++) {
                music.add(new IMusicInfo() {
                    @Override
                    public String getMediaId() {
                        // Math.random() is appended so the entries get different ids; a fresh
                        // value is drawn on each call, so one entry's id also changes between
                        // calls.
                        return m.getId() + Math.random();
                    }

                    @Override
                    public String getSource() {
                        try {
                            // Decodes a URL-encoded address as UTF-8; on any failure the raw URL
                            // is returned instead.
                            return URLDecoder.decode(m.getUrl(), "UTF-8");
                        } catch (Exception e) {
                            return m.getUrl();
                        }
                    }

                    @Override
                    public String getTitle() {
                        return m.getId();
                    }

                    @Override
                    public String getDescription() {
                        return m.getName();
                    }

                    @Override
                    public long getDuration() {
                        return m.time;
                    }

                    @Override
                    public String freeType() {
                        return null;
                    }

                    @Override
                    public String getAlbum() {
                        return  "放下手机";
                    }

                    @Override
                    public String getAlbumArtUrl() {
                        return "https://s1.ax1x.com/2020/04/11/GqEup4.th.png";
                    }

                    @Override
                    public String getArtUrl() {
                        return "https://s1.ax1x.com/2020/04/11/GqEup4.th.png";
                    }

                    @Override
                    public String getArtist() {
                        return "放下手机";
                    }

                    @Override
                    public String getGenre() {
                        return null;
                    }
                });

            }
            // Playback starts at the first entry, index 0.
            musicManager.playMusicList(music, 0);

    }

    /**
     * The first call creates the player and starts it; later calls start it again after a pause.
     */
    public void alertControl(){
        if(mAlertPlayer==null){
            initAlert();
        }
        // Skipped while the alert is already playing, so repeated calls do not restart the sound.
        if(mAlertPlayer != null && !mAlertPlayer.isPlaying()){
            mAlertPlayer.start();
        }
    }

    public void pauseAlertControl(){
        if(mAlertPlayer != null && mAlertPlayer.isPlaying()) {
            mAlertPlayer.pause();
        }
    }

    public void releaseAlert(){
        if(mAlertPlayer != null) {
            mAlertPlayer.release();
            // Clearing the field makes the next alertControl create a new player rather than use
            // the released one.
            mAlertPlayer = null;
        }
    }

    public void playOrPause(){
        pauseAlertControl();
    }

    public void pause(){
        final MusicManager musicManager = MusicManager.getInstance();
        musicManager.pause();
        musicManager.stop();
    }

    public boolean isPlay() {
        return isPlay;
    }
}
