/*
 * Robolectric tests that drive MusicActivity against the shared MusicManager instance and check
 * what tapping rows, reset, close and leaving do to the player and to each row's seek bar. setUp
 * loads the album fixtures, binds the player to a plain host activity, and gives every shadowed
 * media source a known length so playback can start. open() launches the screen through
 * MusicActivity.startIntent and builds it from the captured intent, so setUp must run before it.
 * Selection that outlives the activity is checked through ACache and by reopening the same album.
 */
package com.ixvadex.putdownphone.module.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.TestAlbums;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.entity.MusicBean;
import com.ixvadex.putdownphone.utils.ACache;
import com.ixvadex.putdownphone.utils.MenuIconType;
import com.karumi.dexter.DexterActivity;
import com.mediabrowser.xiaxl.client.MusicManager;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    /**
     * One player instance serves every open() in a test, so assertions on isPlaying reflect
     * whatever the activity last did to it.
     */
    private final MusicManager player = MusicManager.getInstance();
    private Activity host;
    private ActivityController<MusicActivity> controller;
    private MusicActivity music;

    @Before
    public void setUp() throws Exception {
        TestAlbums.load();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        player.init(host);
        // MediaInfo(1000, 0) gives each data source a 1000 ms duration and no preparation delay,
        // so any track the activity sets can be prepared by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void open(int tag) {
        // Granting this up front lets the permission check pass, so startIntent starts
        // MusicActivity directly; without it, DexterActivity is started instead, as in the
        // refused-permission test.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
        MusicActivity.startIntent(host, tag);
        // getNextStartedActivity pops the intent that startIntent queued on the host, so each
        // open() must follow exactly one startIntent call.
        controller = Robolectric.buildActivity(MusicActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        music = controller.get();
        idle();
    }

    private static void idle() {
        // Advances the paused main looper by 50 ms, so work posted with short delays, such as
        // player callbacks, runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View row(int i) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out; the albums
        // used here fit on screen after setup.
        return ((RecyclerView) music.findViewById(R.id.rv_music)).findViewHolderForAdapterPosition(i).itemView;
    }

    private SeekBar seek(int i) {
        return row(i).findViewById(R.id.seek);
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Uses 1 - i for the other row, so it only fits two-row albums with i equal to 0 or 1.
     */
    private void assertChosen(int i, int level) {
        assertEquals(View.VISIBLE, seek(i).getVisibility());
        assertEquals(View.INVISIBLE, seek(1 - i).getVisibility());
        assertEquals(level, seek(i).getProgress());
        assertTrue(player.isPlaying());
    }

    @Test
    public void showsTheAlbumAndPlaysOneTappedTrackAtFiftyUntilTappedAgain() {
        // Album index 2 drives the header title, the subtitle from its desc, the menu icon and the
        // row titles.
        open(2);
        assertEquals("午休", text(music.findViewById(R.id.tv_style)));
        assertEquals(Constants.albums.get(2).desc, text(music.findViewById(R.id.tv_sub)));
        assertEquals(MenuIconType.getMenuIcon(2),
                shadowOf(((ImageView) music.findViewById(R.id.iv_style)).getDrawable()).getCreatedFromResId());
        assertEquals(Constants.albums.get(2).list.get(1).getName(), text(row(1).findViewById(R.id.tv_title)));
        // Tapping row 0 and then row 1 moves the single selection, and each newly chosen row
        // starts at progress 50.
        click(row(0));
        assertChosen(0, 50);
        click(row(1));
        assertChosen(1, 50);
        click(row(1));
        // VISIBLE is 0 and INVISIBLE is 4, so the OR of the two visibilities is INVISIBLE when
        // neither is GONE and at least one is INVISIBLE.
        assertEquals(View.INVISIBLE, seek(1).getVisibility() | seek(0).getVisibility());
        assertEquals(0, seek(1).getProgress());
    }

    @Test
    public void resetClearsEveryTrackAndCloseFinishes() {
        open(0);
        click(row(0));
        click(music.findViewById(R.id.ll_reset));
        assertEquals(View.INVISIBLE, seek(0).getVisibility());
        assertFalse(player.isPlaying());
        click(music.findViewById(R.id.iv_close));
        assertTrue(music.isFinishing());
        // Closing must request top_pop_exit as the pending exit transition.
        assertEquals(R.anim.top_pop_exit, shadowOf(music).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void leavingPausesAndKeepsTheChoiceForThatAlbum() throws Exception {
        open(3);
        click(row(1));
        // 70 replaces the default level 50, so the restore below can tell a saved level from a
        // fresh selection.
        seek(1).setProgress(70);
        idle();
        // Running pause, stop and destroy is what makes the activity save its selection and pause
        // playback.
        controller.pause().stop().destroy();
        assertFalse(player.isPlaying());
        Object saved = ACache.get(host).getAsObject(Constants.KET_SAVE_SELECT);
        assertTrue(((List<MusicBean>) saved).get(1).isSelect());

        // Fixtures are reloaded and the player stopped, so the reopened screen can only get row 1
        // at 70 from the cache.
        TestAlbums.load();
        player.stop();
        open(3);
        assertChosen(1, 70);
        controller.pause().stop().destroy();
        // Album 4 had nothing chosen, so the choice saved for album 3 must not appear on it.
        open(4);
        assertEquals(View.INVISIBLE, seek(0).getVisibility() | seek(1).getVisibility());
    }

    @Test
    public void aRefusedPermissionShowsTheToast() {
        // No FOREGROUND_SERVICE grant here, so startIntent starts Dexter's permission activity,
        // which is built and handed a denial.
        MusicActivity.startIntent(host, 1);
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("获取权限失败，无法播放音乐", ShadowToast.getTextOfLatestToast());
    }
}
