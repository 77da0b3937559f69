/*
 * Main screen logic. A wheel picks a duration of 1 to 120 minutes, a radiating ball layout picks
 * an album category, and the top icons switch between opening the settings and statistics screens
 * and opening the music and task screens for the chosen category. On creation it wires those
 * widgets, registers with the shared MusicManager and seeds a one-item listening list. It then
 * fetches the album list through Retrofit. A successful fetch fills the shared Constants.albums,
 * sets the menu icons and starts a 5-second timer that flips random icons to text images.
 * selectTag and seconds carry the user's choice into onViewClicked. onDestroy disposes both
 * subscriptions and unregisters the player listeners.
 */
package com.ixvadex.putdownphone.module.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.api.Api;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.base.BaseActivity;
import com.ixvadex.putdownphone.entity.MusicAlbum;
import com.ixvadex.putdownphone.entity.MusicInfo;
import com.ixvadex.putdownphone.module.music.MusicActivity;
import com.ixvadex.putdownphone.module.report.ReportActivity;
import com.ixvadex.putdownphone.module.statistics.StatisticsActivity;
import com.ixvadex.putdownphone.module.system.SystemActivityV2;
import com.ixvadex.putdownphone.module.task.TaskActivity;
import com.ixvadex.putdownphone.utils.InterceptorUtils;
import com.ixvadex.putdownphone.utils.MenuIconType;
import com.ixvadex.putdownphone.utils.VibratorUtil;
import com.ixvadex.putdownphone.widget.RadiationLayout;
import com.ixvadex.putdownphone.widget.widget.WheelView;
import com.hjq.toast.ToastUtils;
import com.mediabrowser.xiaxl.client.MusicManager;
import com.mediabrowser.xiaxl.client.listener.OnSaveRecordListener;
import com.mediabrowser.xiaxl.setting.SettingConfig;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

//主页
public class MainActivity extends BaseActivity<MainPresenter> implements MainContact.View {
	 @BindView(R.id.wv_number)
	 WheelView wvNumber;
	@BindView(R.id.rl_ball)
	RadiationLayout rlBall;
	@BindView(R.id.iv_menu)
	ImageView ivMenu;
	@BindView(R.id.iv_statistics)
	ImageView ivStatistics;
	@BindView(R.id.iv_music)
	ImageView ivMusic;
	@BindView(R.id.iv_task)
	ImageView ivTask;
    @BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_tip)
	TextView tvTip;
	@BindView(R.id.cl_menu)
	ConstraintLayout clMenu;

	/**
	 * Set from playback callbacks; true only while the reported state is STATE_PLAYING.
	 */
	private boolean mIsPlaying;
	/**
	 * Static, so every instance shares it; initData clears it and adds one empty MusicInfo each
	 * time the view is created.
	 */
	public static List<MusicInfo> mMusicInfos = new ArrayList<>();


	@Override
	protected int getLayout() {
		return R.layout.activity_main;
	}

	@Override
	protected void initEventAndData() {
	}

    @Override
    protected void onViewCreate() {
		super.onViewCreate();
		// Shows the labels 1 to 120, one per index, which the selection listener below reads as
		// minutes.
		wvNumber.setAdapter(new WheelView.WheelAdapter() {
			@Override
			protected String getItem(int index) {
				return String.valueOf(index + 1);
			}
			@Override
			protected int getItemCount() {
				return 120;
			}
		});
		// Converts an index to seconds. Index 29 shows 30 and gives 30 * 60 = 1800, the same as
		// the field's default, so the starting value agrees whether or not setCurrentItem fires
		// this listener.
		wvNumber.setOnItemSelectedListener(index -> seconds = (index + 1) * 60);
		wvNumber.setCurrentItem(29);
        // Starts the vibration pattern when scrolling begins and calls stopVibrate once scrolling
        // ends.
        wvNumber.setOnScrollStateListener(scrolling -> {
            if(scrolling){
                VibratorUtil.vibrate(MainActivity.this,new long[]{20,20,20,20},true);
            }else{
                VibratorUtil.stopVibrate(MainActivity.this);
            }
        });

		rlBall.setOnMenuItemListener(new RadiationLayout.OnMenuItemListener() {
			@Override
			public void onItemSelect(View view) {
				ivMenu.setVisibility(View.INVISIBLE);
				ivStatistics.setVisibility(View.INVISIBLE);
				ivMusic.setVisibility(View.VISIBLE);
				ivTask.setVisibility(View.VISIBLE);
				// The selected child's tag must be an Integer or this cast throws. The tag is the
				// album type later passed to MusicActivity and TaskActivity.
				selectTag = (int)view.getTag();

				MusicAlbum album = MenuIconType.getAlbum(selectTag);
				tvTitle.setText(album.title);
				tvTip.setText(album.desc);
			}

			@Override
			public void onNoneSelect() {
				// -1 marks no selection, which the selectTag >= 0 guards in onViewClicked use to
				// ignore music and task clicks.
				selectTag = -1;
				ivMenu.setVisibility(View.VISIBLE);
				ivStatistics.setVisibility(View.VISIBLE);
				ivMusic.setVisibility(View.INVISIBLE);
				ivTask.setVisibility(View.INVISIBLE);
				tvTitle.setText(R.string.main_title);
				tvTip.setText(R.string.main_tip);
				rlBall.scaleOthers(null,1);
			}
		});

		initMusicAgent();

		initData();

		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		//设置拦截器
		builder.addInterceptor(InterceptorUtils.NetCacheInterceptor);
		// Short timeouts (2 s to connect, 3 s to read or write) make a failed fetch reach the
		// error toast quickly; retryOnConnectionFailure lets OkHttp retry a failed connection.
		builder.connectTimeout(2, TimeUnit.SECONDS);
		builder.writeTimeout(3, TimeUnit.SECONDS);
		builder.readTimeout(3, TimeUnit.SECONDS);
		builder.retryOnConnectionFailure(true);
		Retrofit retrofit = new Retrofit.Builder()
				.client(builder.build())
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.baseUrl(Constants.MUSICURL)
				.build();

		// The request runs on the io scheduler and results arrive on the main thread, because both
		// callbacks touch views. The disposable is kept so onDestroy can cancel it.
		getAlbumDisposable = retrofit.create(Api.class).getlinks().observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io()).subscribe(albums -> {
					 // Stored in the shared constant so the timer below re-reads the fetched list
					 // on every tick.
					 Constants.albums = albums;
					 for(MusicAlbum album : albums){
						 // Each album is handled on its own; a failed icon lookup or a missing
						 // view skips only that album.
						 try{
							 ImageView iv = findViewById(MenuIconType.getButtonId(album.type));
							 iv.setImageResource(MenuIconType.getMenuIcon(album.type));
						 }catch(Exception e){

						 }

					 }
             // Started only after a successful fetch. Every 5 seconds it re-renders all album
             // buttons, and its disposable is kept for onDestroy.
             magicText =  Observable.interval(5, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aLong -> {
					//生成三个随机数
					int[] tags = new int[3];
					// Each draw is an independent value from 0 to 6, so duplicates can occur.
					// Draws of 2, 2 and 5 highlight only types 2 and 5.
					tags[0] = (int)(Math.random() * 7);
					tags[1] = (int)(Math.random() * 7);
					tags[2] = (int)(Math.random() * 7);

					for(MusicAlbum album : Constants.albums){
						try{
							ImageView iv = findViewById(MenuIconType.getButtonId(album.type));
							boolean find = false;
							for(int i = 0;i < 3;i++){
								int tag = tags[i];
								// An album is highlighted when its type equals any of the three
								// draws.
								if(tag == album.type){
									find = true;
									break;
								}
							}
							// Matching albums show their text image and the rest go back to the
							// plain icon, which clears the previous tick's highlights.
							if(find){
								iv.setImageResource(MenuIconType.getMenuText(album.type));
							}else{
								iv.setImageResource(MenuIconType.getMenuIcon(album.type));
							}

						}catch(Exception e){

						}

					}
				});
		}, throwable -> {
						 // Any fetch error only shows a toast asking the user to check network
						 // access; no icons are set and no timer is started.
						 ToastUtils.show("获取音乐集失败，请确认网络是否正常访问");
		});


	}


	/**
	 * Album type of the current ball selection, written by the menu item listener.
	 */
	private int selectTag;
	Disposable magicText;
	Disposable getAlbumDisposable;
    @Override
	public void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Task duration in seconds, updated by the wheel; defaults to 30 minutes.
	 */
	private int seconds = 30 * 60;

	@OnClick({R.id.iv_menu, R.id.iv_statistics, R.id.iv_music, R.id.iv_task, R.id.cl_menu,R.id.ll_system,R.id.ll_report,R.id.ll_statistics})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_menu:

				// Opens the system screen without touching clMenu, unlike the ll_system entry.
				SystemActivityV2.startIntent(this);


				break;
			case R.id.ll_system:
				SystemActivityV2.startIntent(this);
				clMenu.setVisibility(View.GONE);

				break;
			case R.id.ll_statistics:
			case R.id.iv_statistics:
				StatisticsActivity.startIntent(this);
				clMenu.setVisibility(View.GONE);

				break;
			case R.id.iv_music:

				// Ignored while no category is selected.
				if(selectTag >= 0){
					MusicActivity.startIntent(this,selectTag);
				}
				break;
			case R.id.iv_task:
                if(selectTag >= 0){
					TaskActivity.startIntent(this,seconds,selectTag);
				}
				break;
			case R.id.cl_menu:{
				// Child i starts fading after i * 100 ms, whatever the loop order. With three
				// children the fades start at 0, 100 and 200 ms, and the first to end, at 500 ms,
				// sets clMenu to GONE.
				for(int i = clMenu.getChildCount() - 1;i >= 0;i--){
					disappearAnimation(i,clMenu.getChildAt(i));
				}

				break;
			}
			case R.id.ll_report:

				ReportActivity.startIntent(this);
				clMenu.setVisibility(View.GONE);


				break;
		}
	}



	/**
	 * Fades the view from alpha 0 to 1 over 500 ms, after a delay of delay * 100 ms.
	 */
	public void appearAnimation(int delay,View view){
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
		alpha.setDuration(500);
		alpha.setStartDelay(delay * 100);
		alpha.start();
	}

	public void disappearAnimation(int delay, View view){
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
		alpha.setDuration(500);
		alpha.setStartDelay(delay * 100);
		alpha.start();
		// Adding the listener after start still catches the end, because the animation ends only
		// after its delay and duration. Every child's animation hides the whole clMenu when it
		// finishes.
		alpha.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				clMenu.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	/**
	 * 音频辅助类
	 */
	MusicManager mMusicManager = null;
	/**
	 * 播放状态监听接口
	 */
	MusicManager.OnAudioStatusChangeListener mAudioStatusChangeListener =
			new MusicManager.OnAudioStatusChangeListener() {
				@Override
				public void onPlaybackStateChanged(
						PlaybackStateCompat playbackState) {
					// Forwards to the activity so that playback state updates mIsPlaying.
					MainActivity.this.onMediaPlaybackStateChanged(playbackState);
				}
				@Override
				public void onMetadataChanged(MediaMetadataCompat metadata) {
					MainActivity.this.onMediaMetadataChanged(metadata);
				}
				@Override
				public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
					// Only logs the queue size, or 0 for a null queue.
					Logger.d("onQueueChanged::" + (null != queue? queue.size():0));
				}
			};
	/**
	 * 收听记录回调，空实现
	 */
	OnSaveRecordListener mOnRecordListener = (compat, l) -> {};
	/**
	 * 初始化播放器
	 */
	private void initMusicAgent(){
		// The singleton is fetched only once, but init and listener registration run on every
		// call.
		if(null == mMusicManager) {
			mMusicManager = MusicManager.getInstance();
		}
		mMusicManager.init(this);
		// The same listener objects must be passed to the remove calls in onDestroy.
		mMusicManager.addOnAudioStatusListener(mAudioStatusChangeListener);
		mMusicManager.addOnRecorListener(mOnRecordListener);
	}

	/**
	 * 播放状态回调方法
	 * @param playbackState
	 */
	private void onMediaPlaybackStateChanged(PlaybackStateCompat playbackState) {
		// A null state leaves mIsPlaying unchanged.
		if (null == playbackState) {
			return;
		}
		mIsPlaying = playbackState.getState() == PlaybackStateCompat.STATE_PLAYING;
	}
	/**
	 * 播放资源切换回调
	 * @param mediaMetadata
	 */
	private void onMediaMetadataChanged(MediaMetadataCompat mediaMetadata) {
		if (null == mediaMetadata) {
			return;
		}
		long duration = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
	}

	/**
	 * 初始化试听数据
	 */
	private void initData(){
		//允许使用移动网络播放
		SettingConfig.setGPRSPlayAllowed(this, true);
		//初始化试听内容列表
		mMusicInfos.clear();
		mMusicInfos.add(new MusicInfo());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// magicText stays null unless the album fetch succeeded, hence the null check.
		if(null != magicText && !magicText.isDisposed()){
			magicText.dispose();
		}
		if(null != getAlbumDisposable && !getAlbumDisposable.isDisposed()){
			getAlbumDisposable.dispose();
		}
		// Removes the listeners added in initMusicAgent so the shared manager no longer calls back
		// into this activity.
		mMusicManager.removeOnAudioStatusListener(mAudioStatusChangeListener);
		mMusicManager.removeOnRecorListener(mOnRecordListener);
	}
}
