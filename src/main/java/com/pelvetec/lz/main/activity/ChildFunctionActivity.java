/*
 * Shows the child functions of one parent function over a blurred snapshot of the calling screen,
 * with a bottom panel that slides in and can be dragged down to close. startIntent keeps the
 * caller in a static field so that initUI can snapshot its window, stretch and blur it for the
 * background, then drop the reference. Dragging moves and fades the bottom panel and back button
 * with the finger. Releasing past half the distance to the screen bottom runs the exit animation;
 * otherwise they spring back. Back, the back button and the drag exit all finish the screen only
 * after the exit animation ends.
 */
package com.pelvetec.lz.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.OnItemClickListener;
import com.pelvetec.lz.adapter.function.FunctionChildAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.utils.state.UserStateManage;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 二级功能界面
 */
public class ChildFunctionActivity extends BaseActivity implements OnNoDoubleClickLisetener, OnItemClickListener {
    /**
     * Static calling activity, set by startIntent and cleared in initUI after the snapshot. When
     * it is null, no blurred background is drawn.
     */
    private static Context MainContext;
    private RelativeLayout bg;
    private ImageView ivFatherIcon,
            ivBack;
    private TextView tvFatherName;
    private RecyclerView rvlist;
    private FunctionChildAdapter functionChildAdapter;
    private RelativeLayout rlBottom;

    private List<Function> functionList = new ArrayList<>();
    private Function fatherFunction;

    /**
     * Duration in ms of the slide and fade animations.
     */
    private long animTime = 200;

    /**
     * 底部布局初始 Y
     */
    private float defaultY = 0;
    /**
     * 窗口底部对应 Y
     */
    private float bottomY = 0;
    /**
     * 按下屏幕时的 Y 轴坐标
     */
    private float downY = 0;
    /**
     * 向下拖动布局的距离
     */
    private float moveY = 0;

    /**
     * 开始Activity
     *
     * @param context         上下文
     * @param functionFather  父Function
     * @param finctionList    子功能列表
     */
    public static void startIntent(Activity context,
                                   Function functionFather,
                                   List<Function> finctionList) {
        Intent intent = new Intent(context, ChildFunctionActivity.class);
        // The parent goes in as a Parcelable extra and the list as Serializable, matching how
        // getIntentData reads them back. The list cast requires a List that is also Serializable,
        // such as ArrayList.
        intent.putExtra("finction", functionFather);
        intent.putExtra("finctionList", (Serializable) finctionList);
        MainContext = context;
        context.startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public int setContentViewId() {
        setTranstStatusBar();
        return R.layout.road_activity_childfunction;
    }

    public void initFindView() {
        bg = (RelativeLayout) findView(R.id.content);
        ivFatherIcon = (ImageView) findView(R.id.iv_father);
        tvFatherName = (TextView) findView(R.id.tv_fathername);
        rvlist = (RecyclerView) findView(R.id.rv_function);
        rlBottom = (RelativeLayout) findView(R.id.rl_bottom);
        ivBack = (ImageView) findView(R.id.iv_back);
    }

    public void init(Bundle savedInstanceState) {
        getIntentData();
        initUI();
        initRecycle();
        showAnimation();
    }



    private void getIntentData() {
        fatherFunction = (Function) getIntent().getParcelableExtra("finction");
        functionList = (List<Function>) getIntent().getSerializableExtra("finctionList");
    }

    private void initUI() {
        if (MainContext != null) {
        Bitmap bitmap = BitmapUtil.getWindowSnapshot((Activity) MainContext);  //快照
        // Stretches only the height, by the status bar height, before blurring.
        bitmap = Bitmap.createScaledBitmap(                         //自适应屏幕  会填补有空出
                bitmap,
                bitmap.getWidth(),
                bitmap.getHeight() + CommonUtils.getStatusBarHeight(MainContext),
                true);
        // Cleared right after use, so the static field no longer holds the caller, and a later
        // start without startIntent skips the snapshot.
        MainContext = null;
        bg.setBackground(new BitmapDrawable(
                ApplicationManage.getApplicationContext().getResources(),
                BitmapUtil.blur(instance, bitmap)
        ));                                                         //设置压缩并覆盖
        }

        // Requires the finction extra: a null fatherFunction throws here.
        ImageLoader.imgLoader(instance, ivFatherIcon, fatherFunction.getIcon());
        tvFatherName.setText(fatherFunction.getMenuName());

        ivBack.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    private void initRecycle() {
        functionChildAdapter = new FunctionChildAdapter(instance, R.layout.road_recycle_item_function_child, functionList);
        // Children are shown in a four-column grid, and taps come back to onItem.
        rvlist.setLayoutManager(new GridLayoutManager(instance, 4));
        rvlist.setItemAnimator(new DefaultItemAnimator());
        rvlist.setAdapter(functionChildAdapter);
        functionChildAdapter.setOnItemClickListener(this);
    }

    /**
     * 显示动画
     */
    private void showAnimation() {
        //底部布局 移入
        rlBottom.setVisibility(View.VISIBLE);
        // Slides the panel in with the enter animation while fading it and the back button up to
        // full opacity, both over animTime.
        Animation animation = AnimationUtils.loadAnimation(instance, R.anim.dialog_buttom_enter);
        animation.setDuration(animTime);
        rlBottom.startAnimation(animation);

        rlBottom.animate().alpha(1.0f).setDuration(animTime).start();
        //返回键 动画
        ivBack.animate().alpha(1.0f).setDuration(animTime).start();
    }

    /**
     * 隐藏动画
     */
    private void hiddenAnimation() {
        //底部布局 移出
        Animation animation = AnimationUtils.loadAnimation(instance, R.anim.dialog_buttom_exit);
        animation.setDuration(animTime);
        // The listener defers super.onBackPressed to animation end, so the activity closes only
        // after the panel has slid out; calling it earlier would cut the animation short.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlBottom.setVisibility(View.GONE);
                ChildFunctionActivity.super.onBackPressed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlBottom.startAnimation(animation);
        rlBottom.animate().alpha(0.0f).setDuration(animTime).start();
        ivBack.animate().alpha(0.0f).setDuration(animTime).start();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Overridden to animate first; the real back action runs in the end callback of
        // hiddenAnimation.
        hiddenAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view in the window handled, so only
        // those reach this drag logic.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 0 marks the value as not yet recorded. The panel's Y at the first press is taken
                // once and kept as its rest position.
                if (defaultY == 0) {
                    /**
                     * 第一次执行时记录底部布局初始位置
                     */
                    defaultY = rlBottom.getY();
                }
                /**
                 * 记录按下屏幕坐标
                 */
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement drags; a move at or above the press point resets the drag
                // distance.
                if (event.getY() > downY) {
                    /**
                     * 记录滑动距离
                     */
                    moveY = event.getY() - downY;
                    moveView();
                } else {
                    /**
                     * 不是向下滑动时重置
                     */
                    moveY = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
                // bottomY stays 0 until the first drag, so a plain tap springs back. For example,
                // defaultY 1200 and bottomY 1920 give a span of 720, so releasing after dragging
                // more than 360 closes the screen.
                if (bottomY != 0 && moveY > (bottomY - defaultY) / 2) {
                    /**
                     * 滑动超过一半距离时退出
                     */
                    onBackPressed();
                } else {
                    /**
                     * 没有滑动到底部时回弹
                     */
                    reboundAnim();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 回弹动画
     */
    private void reboundAnim() {
        rlBottom.animate().translationY(0).setDuration(100).start();
        rlBottom.animate().alpha(1.0f).setDuration(animTime).start();
        ivBack.animate().translationY(0).setDuration(100).start();
        ivBack.animate().alpha(1.0f).setDuration(animTime).start();
    }

    /**
     * 移动布局
     */
    private void moveView() {
        if (bottomY == 0) {
            // Filled lazily from CommonUtils.getScreenMetrics().y on the first drag and reused
            // afterwards.
            bottomY = CommonUtils.getScreenMetrics().y;
        }
        rlBottom.setTranslationY(moveY);
        // Alpha falls linearly with distance: with a span of 720, a 360 drag gives 0.5 and a 720
        // drag gives 0.
        rlBottom.setAlpha(1 - moveY / (bottomY - defaultY));

        // The back button travels half as far as the panel but fades at the same rate.
        ivBack.setTranslationY(moveY / 2);
        ivBack.setAlpha(1 - moveY / (bottomY - defaultY));
    }

    @Override
    public void onItem(View view, int position, Object bean) {
        // Click handling is delegated to the function utility of the current user state, passing
        // the tapped Function.
        UserStateManage.init().getFunctionUtil().childFunctionOnClick(instance, view, position, (Function) bean);
    }
}
