/*
 * Shows the splash screen that leads into MainActivity. On first launch, detected by an MMKV
 * boolean that defaults to true, it opens an agreement popup that the back key and outside touches
 * cannot close. onClick stores false and enters main on agree, and finishes on disagree. Later
 * launches fetch a launch image, which replaces the app icon when the code is 200. Then, success
 * or failure, delayIn enters main three seconds later. The two agreement links open WebActivity,
 * cancel that timer through cd and reveal goin, which enters main when tapped.
 */
package com.ixvadex.putdownphone.module.basic;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.api.Api;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.module.main.MainActivity;
import com.ixvadex.putdownphone.module.web.WebActivity;
import com.ixvadex.putdownphone.widget.AgreementView;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类描述：闪屏页
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {


    ImageView splashView;
    ImageView appIcon;
    View userAgreement;
    View privateAgreement;
    View goin;
    MMKV mmkv;
    CompositeDisposable cd = new CompositeDisposable();
    /**
     * MMKV key for the first-launch flag; a missing entry counts as a first launch, and only
     * agreeing writes false.
     */
    String FirstTime = "FIRSTTIME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The current flags are read and OR-ed in, so adding the light status bar flag (API 23 and
        // up) keeps the flags already set.
        int mUIVisibility = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(mUIVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        splashView = findViewById(R.id.splashview);
        appIcon = findViewById(R.id.app_icon);
        userAgreement = findViewById(R.id.tv_user_agreement);
        privateAgreement = findViewById(R.id.tv_personal_agreement);
        goin = findViewById(R.id.goin);

        mmkv = MMKV.defaultMMKV();
        boolean isFirst = mmkv.decodeBool(FirstTime, true);
        if (isFirst) {
            // This activity is passed to AgreementView as its second argument, and onClick below
            // handles the agree, disagree, gotoUser and gotoPrivate ids.
            new XPopup.Builder(this).dismissOnBackPressed(false) //按返回键是否关闭弹窗，默认为true
                    .dismissOnTouchOutside(false)
                    .asCustom(new AgreementView(this, this)).show(); // 打开弹窗
        } else {
            getLaunchImage();
        }

        userAgreement.setOnClickListener(view -> {
            launchWeb(getResources().getString(R.string.agreement), Constants.UserAgreement);
            // Cancels the pending automatic entry so main does not open while the document is
            // being read; goin is shown so the user can enter by tapping it.
            cd.dispose();
            goin.setVisibility(View.VISIBLE);
        });

        privateAgreement.setOnClickListener(view -> {
            launchWeb(getResources().getString(R.string.privatement), Constants.PrivateAgreement);
            cd.dispose();
            goin.setVisibility(View.VISIBLE);
        });
        goin.setOnClickListener(view -> {
            gotoMain();
        });
    }

    void gotoMain() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    void launchWeb(String t, String url) {
        WebActivity.startIntent(SplashActivity.this, t, url);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mmkv.decodeBool(FirstTime, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a timer that is still pending, so gotoMain is not called after the activity is
        // destroyed.
        cd.dispose();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree:
                // False is stored before leaving so the popup is skipped on later launches.
                mmkv.encode(FirstTime, false);
                gotoMain();
                break;
            case R.id.disagree:
                finish();
                break;
            case R.id.gotoUser:
                launchWeb(getResources().getString(R.string.agreement), Constants.UserAgreement);
                break;
            case R.id.gotoPrivate:
                launchWeb(getResources().getString(R.string.privatement), Constants.PrivateAgreement);
                break;
            default:
                break;
        }
    }

    /**
     * 获取开屏图
     */
    public void getLaunchImage() {
        try {
            // A 2 s connect timeout and 3 s write and read timeouts stop a slow server from
            // holding the splash long; a failure goes to the error handler and then to delayIn.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置超时
            builder.connectTimeout(2, TimeUnit.SECONDS);
            builder.writeTimeout(3, TimeUnit.SECONDS);
            builder.readTimeout(3, TimeUnit.SECONDS);
            //错误重连
            builder.retryOnConnectionFailure(true);
            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(Constants.LAUNCHURL)
                    .build();
            // subscribeOn runs the request on the io scheduler, and observeOn delivers the result
            // on the main thread, where Glide and the view calls must run.
            retrofit.create(Api.class).getLaunch()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        Logger.d(response.data + "...." + response.code);
                        // Only code 200 swaps the icon for the downloaded image; any other code
                        // keeps the icon but still waits and enters.
                        if (response.code == 200) {
                            Glide.with(SplashActivity.this).load(response.data).into(splashView);
                            appIcon.setVisibility(View.GONE);
                        }
                        //开屏延时进入
                        delayIn();
                    }, throwable -> {
                        //开屏延时进入
                        delayIn();
                    });
        } catch (Exception e) {
            e.printStackTrace();
            //开屏延时进入
            delayIn();
        }
    }

    /**
     * Waits three seconds, then opens main on the main thread; the subscription goes into cd so
     * the agreement links and onDestroy can cancel it. For example, a response after 1 s brings
     * main up at about 4 s.
     */
    void delayIn() {
        cd.add(Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            gotoMain();
        }));
    }
}
