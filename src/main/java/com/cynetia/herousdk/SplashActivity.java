/*
 * Launch screen that first runs the SDK splash, then shows the game's own splash image from
 * assets, and finally starts MainActivity and finishes itself. Deep links from the launching
 * intent and from later intents are parsed into DeepLinkAgent's static fields, which outlive this
 * activity for later reading. If the asset folder is empty or reading it fails, it skips straight
 * to MainActivity without animating.
 */
package com.cynetia.herousdk;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kr.android.core.route.KRTracker;
import com.kr.android.core.splash.SdkSplashActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SplashActivity extends SdkSplashActivity {

    private ImageView imageView;

    private long StartTime = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        StartTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Parsed after super.onCreate. The result stays in DeepLinkAgent's static fields after
        // this activity finishes.
        DeepLinkAgent.CheckDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the earlier link state entirely, because CheckDeepLink resets
        // before parsing.
        DeepLinkAgent.CheckDeepLink(intent);

    }

    /**
     * Sdk闪屏结束后回调，显示游戏闪屏
     */
    @Override
    public void onSplashStop() {
        showSplashScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void showSplashScreen() {

        //1、创建FrameLayout布局，用于添加背景图
        FrameLayout layout = new FrameLayout(this);
        ViewGroup.LayoutParams fillParent = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        layout.setLayoutParams(fillParent);//填充整个屏幕

        //2、设置背景图，添加到根布局中
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);//填充整个屏幕
        imageView.setLayoutParams(params);
        layout.addView(imageView);

        setContentView(layout);

        //3、从assets加载闪屏图片，没有图片则直接进入游戏
        AssetManager assetManager = getAssets();
        try {
            // Only the first name that list returns is shown; any other files in the folder are
            // ignored.
            String[] strSplash = assetManager.list("game_splash_bg");
            if (strSplash.length <= 0) {
                stopSplash();
                return;
            }
            InputStream inputStream = getResources().getAssets().open("game_splash_bg" + File.separator + strSplash[0]);
            // If the file is not a decodable image this is null, and the black background still
            // fades through both animations.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            stopSplash();
            return;
        }

        Log.i("SplashActivity", "showSplashScreen");
        //埋点
        KRTracker.getInstance().track("gamesplash_begin");
        //4、设置动画：两秒淡入，再三秒淡出
        AlphaAnimation show = new AlphaAnimation(0.3f, 1.0f);//显示
        show.setDuration(2000);
        imageView.startAnimation(show);
        show.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation hide = new AlphaAnimation(1.0f, 0.0f);//消失
                // Keeps the image fully transparent after the fade, so it does not pop back to
                // full opacity before the next activity appears.
                hide.setFillAfter(true);
                hide.setDuration(3000);
                imageView.startAnimation(hide);
                hide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        KRTracker.getInstance().track("gamesplach_end");
                        stopSplash();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private void stopSplash() {
        // finish removes the splash from the back stack, so pressing Back in the game does not
        // return here.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
