/*
 * Shows a splash screen with no login requirement, fades its title in over two seconds, and then
 * opens LoginActivity and closes itself. It resets the application config first and replaces the
 * base frame with its own layout, while the back key is held off during the fade.
 */
package com.galdador.ehealth.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.galdador.utils.DensityUtil;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees it during its own setup.
        requireLogin = false;
        super.onCreate(savedInstanceState);
        appContext.setAppConfig(null);
        // Replaces the activity_base layout that super.onCreate inflated, so setContent and the
        // toolbar are not used here.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        Init();
    }

    @Override
    protected void setAdditionTheme() {
        // Applied with force true, so the translucent attributes override the company theme set
        // just before.
        getTheme().applyStyle(R.style.AppThemeTranslucent, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键的默认操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning without calling super keeps the default back handling from closing the
            // splash before it hands off to login.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void Init() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(2000);
        animationSet.addAnimation(alphaAnimation);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, DensityUtil.dip2px(this, 100));
        animation.setDuration(2000);//设置动画持续时间
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        animationSet.setInterpolator(new DecelerateInterpolator());


        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(2000);
        alpha.setFillAfter(true);
        // setAnimation runs the fade when the title is next drawn, so the two-second timer starts
        // with the first frame.
        title.setAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so back from login does not
                // return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
}
