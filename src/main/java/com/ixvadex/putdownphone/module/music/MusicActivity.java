/*
 * Shows one music album's tracks and lets the user select at most one track and set its level. The
 * album is picked by an integer type passed in the start intent. onViewCreate reads that type,
 * fills the header from the matching album in Constants.albums and builds the list.
 * initEventAndData then fills the list from this type's ACache entry, or from the album's default
 * tracks when nothing is cached. Every level change goes through changePlay, which stores the
 * percent on the bean and hands it to VolumeController; onPause pauses playback and saves the
 * list, and onResume resumes playback when a track is still selected.
 */
package com.ixvadex.putdownphone.module.music;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.adapter.MusicAdapter;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.base.BaseActivity;
import com.ixvadex.putdownphone.business.VolumeController;
import com.ixvadex.putdownphone.entity.MusicAlbum;
import com.ixvadex.putdownphone.entity.MusicBean;
import com.ixvadex.putdownphone.utils.ACache;
import com.ixvadex.putdownphone.utils.MenuIconType;
import com.hjq.toast.ToastUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mediabrowser.xiaxl.client.MusicManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends BaseActivity<MusicPresenter> implements MusicContact.View {

    /**
     * Intent extra key carrying the album type; onViewCreate reads it back with 0 as the default.
     */
    public static final String KEY_MENU_TAG = "KEY_MENU_TITLE";

    @BindView(R.id.iv_style)
    ImageView ivStyle;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.rv_music)
    RecyclerView rvMusic;

    private MusicAdapter musicAdapter;

    // 是否正在播放
    private boolean mIsPlaying;
    /**
     * Disk cache holding the list state for each album type, keyed by the type as a string; it is
     * created in initEventAndData.
     */
    private ACache mCache;

    /**
     * Shared player; this class only calls pause, play and isPlaying on it.
     */
    MusicManager mMusicManager = MusicManager.getInstance();
    /**
     * Album type from the intent; it also serves as the cache key for this album's track list.
     */
    private int tag;
    private VolumeController mVolumeController;

    /**
     * On API 28 and later the screen opens only after the FOREGROUND_SERVICE permission check
     * passes; a denial or a rationale request shows a toast and nothing opens. Older versions open
     * the screen straight away.
     */
    public static void startIntent(Context context, int tag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 需要申请前台service的权限
            Dexter.withContext(context).withPermission(Manifest.permission.FOREGROUND_SERVICE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        startIntentInternal(context, tag);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        ToastUtils.show("获取权限失败，无法播放音乐");
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        ToastUtils.show("获取权限失败，无法播放音乐");
                    }
                }).check();
        } else {
            startIntentInternal(context, tag);
        }
    }

    /**
     * The context is cast to Activity to set the slide-in animation, so callers must pass an
     * Activity.
     */
    private static void startIntentInternal(Context context, int tag) {
        Intent intent = new Intent(context, MusicActivity.class);
        intent.putExtra(KEY_MENU_TAG, tag);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.top_pop_enter, R.anim.anim_no);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // 1 获取传递tag
        tag = getIntent().getIntExtra(KEY_MENU_TAG, 0);
        // Falls back to the first album when no album has this type, for example the default tag 0
        // when no album has type 0; Constants.albums must not be empty.
        MusicAlbum target = Constants.albums.get(0);
        for (MusicAlbum album : Constants.albums) {
            if (album.type == tag) {
                target = album;
                break;
            }
        }
        tvStyle.setText(target.title);
        ivStyle.setImageResource(MenuIconType.getMenuIcon(tag));
        tvSub.setText(target.desc);
        mVolumeController = new VolumeController(this);
        musicAdapter = new MusicAdapter(this, R.layout.item_muisc_choose);
        rvMusic.setLayoutManager(new LinearLayoutManager(this));
        rvMusic.setAdapter(musicAdapter);
        // Tapping a row keeps at most one track selected. All rows are cleared first; a row that
        // was not selected then becomes selected at 50 percent, while tapping the selected row
        // deselects it at 0 percent. Playback is paused before either branch.
        musicAdapter.setOnItemClickListener((parent, view, position) -> {
            MusicBean bean = musicAdapter.getItems(position);
            mMusicManager.pause();
            // 单选不需要关心到底是选中还是取消。
            // 所以要将其他选中的给关闭
            List<MusicBean> list = musicAdapter.getList();
            boolean select = bean.isSelect();
            for (MusicBean musicBean : list) {
                musicBean.setSelect(false);
            }
            // 如果当前选中的，不是选中状态。就默认播放
            if (!select) {
                bean.setSelect(true);
                bean.setPercent(50);
                changePlay(bean, 50);
            } else {
                // 选中油可能是想要要取消重置到0
                bean.setSelect(false);
                bean.setPercent(0);
                changePlay(bean, 0);

            }
            musicAdapter.notifyDataSetChanged();


        });
        // Dragging a row's slider sends the new level straight to changePlay without changing
        // which row is selected.
        musicAdapter.setOnSeekProgressListener((position, bean, progress) -> changePlay(bean, progress));
    }

    /**
     * Keeps the bean's percent and the controller's level in step; the saved percent is what
     * initEventAndData replays on the next open.
     */
    private void changePlay(MusicBean bean, int progress) {
        // 1. 需要将控制面板的百分比
        bean.setPercent(progress);
        // 2. 将音频设置上，
        mVolumeController.voiceControl(bean, progress);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_music;
    }

    /**
     * Needs tag and musicAdapter, which onViewCreate sets, so it must run after onViewCreate.
     */
    @Override
    protected void initEventAndData() {
        mCache = ACache.get(this);
        // 1 将初始的数据给初始化
        List<MusicBean> list = new ArrayList<>();
        System.out.println("initEventAndData =======" + tag);
        // onPause writes the whole adapter list under this key, so the value is cast back to a
        // list of MusicBean.
        List<MusicBean> asList = (List<MusicBean>) mCache.getAsObject(String.valueOf(tag));
        // 缓存中没有保存
        if (asList == null || asList.isEmpty()) {
            // Same lookup as in onViewCreate; list then refers to the album's own list object, not
            // a new one.
            MusicAlbum target = Constants.albums.get(0);
            System.out.println("======:::" + tag);
            for (MusicAlbum album : Constants.albums) {
                if (album.type == tag) {
                    System.out.println("======::: index" + album.type);
                    target = album;
                    break;
                }
            }
            list = target.list;
        } else {
            // 1 正在播放的找出来
            for (int j = 0; j < asList.size(); j++) {
                MusicBean bean = asList.get(j);
                if (bean.isSelect() && bean.getPercent() != 0) {
                    changePlay(bean, bean.getPercent());
                }
            }
            list.addAll(asList);
        }
        // 2 将它设置到适配器中
        musicAdapter.update(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // 1 如果正在播放的话给停止播放
        if (mMusicManager.isPlaying()) {
            mMusicManager.pause();
        }
        // 2 保存界面上的数据。
        List<MusicBean> list = musicAdapter.getList();

        // Saves the list under this album's type key and also under KET_SAVE_SELECT, so the last
        // album left is stored a second time under a fixed key.
        mCache.put(String.valueOf(tag), (Serializable) list);
        mCache.put(Constants.KET_SAVE_SELECT, (Serializable) list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 1 首先拿到选中的
        List<MusicBean> list = musicAdapter.getList();
        for (MusicBean musicBean : list) {
            if (musicBean.isSelect()) {
                mMusicManager.play();
                break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Reverses the opening animation, so the screen leaves with top_pop_exit.
        overridePendingTransition(R.anim.anim_no, R.anim.top_pop_exit);
    }

    @OnClick(R.id.ll_reset)
    public void onViewClicked() {
        List<MusicBean> list = musicAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            MusicBean bean = list.get(i);
            bean.setPercent(0);
            bean.setSelect(false);
        }
        mVolumeController.playOrPause();
        if (mMusicManager.isPlaying()) {
            mMusicManager.pause();
        }
        musicAdapter.notifyDataSetChanged();

    }
}
