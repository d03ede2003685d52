package com.obraren.sceneadsdk.adcore.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

import java.lang.ref.WeakReference;

public class ViewDragHelper implements View.OnTouchListener, ValueAnimator.AnimatorUpdateListener {

    private float downRawX;
    private float downRawY;

    private float lastRawX;
    private float lastRawY;

    private long  downTime;
    private float releaseX;
    private float releaseY;

    private int targetX;
    private int targetY;

    private int minY;
    private int maxY;

    /**
     * 可移动的最小X坐标
     */
    private int minX;

    /**
     * 可移动的最大X坐标
     */
    private int maxX = 0;
    /**
     * 松手时决定贴向哪一边的水平速度阈值。
     */
    private static final int FLING_VELOCITY_THRESHOLD = PxUtils.dip2px(300);

    /**
     * 默认的padding。距离容器。
     */
    private static final int DEFAULT_PADDING = PxUtils.dip2px(10);

    private int paddingLeft   = DEFAULT_PADDING;
    private int paddingTop    = DEFAULT_PADDING;
    private int paddingRight  = DEFAULT_PADDING;
    private int paddingBottom = DEFAULT_PADDING;

    private final Context appContext;

    private final int             touchSlop;
    private final int             maxFlingVelocity;
    private       boolean         animating;
    private       ValueAnimator   animator;
    private       FloatEvaluator  floatEvaluator = new FloatEvaluator();
    private       VelocityTracker velocityTracker;

    private WeakReference<View> targetView;

    private OnDragClickListener clickListener;

    private void startSnapAnimation() {
        if (animator == null) {
            animator = ObjectAnimator.ofInt(0, 1);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(400);
            animator.addUpdateListener(this);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    animating = false;
                }
            });
        }
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    private void moveViewWithinBounds(View view, float dx, float dy) {
        if (view == null) {
            return;
        }
        float x = Math.min(Math.max(dx, minX), maxX);
        float y = Math.min(Math.max(dy, minY), maxY);
        view.setTranslationX(x);
        view.setTranslationY(y);
    }


    public ViewDragHelper(View view) {
        targetView = new WeakReference<>(view);

        view.setOnTouchListener(this);

        appContext = view.getContext().getApplicationContext();

        ViewConfiguration configuration = ViewConfiguration.get(appContext);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

    }

    private void resetVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.clear();
    }

    /**
     * 清除速度追踪器
     */
    private void recycleVelocityTracker() {
        if (this.velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = null;

        if (targetView != null) {
            targetView.clear();
            targetView = null;
        }
        recycleVelocityTracker();
        clickListener = null;
    }

    private View getTargetView() {
        return targetView != null ? targetView.get() : null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        View targetView = getTargetView();
        if (targetView != null) {
            float x = floatEvaluator.evaluate(progress, releaseX, targetX);
            float y = floatEvaluator.evaluate(progress, releaseY, targetY);
            moveViewWithinBounds(targetView, x, y);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (animating) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;

                resetVelocityTracker();
                velocityTracker.addMovement(event);

                ViewParent viewParent = v.getParent();
                if (viewParent instanceof View) {
                    View container = (View) viewParent;

                    int containerWidth = container.getWidth();
                    int containerHeight = container.getHeight();

                    int dragItemWidth = v.getWidth();
                    int dragItemHeight = v.getHeight();

                    int leftBorder = v.getLeft();
                    int topBorder = v.getTop();
                    int rightBorder = v.getRight();

                    minX = -(leftBorder - paddingLeft);
                    maxX = containerWidth - rightBorder - paddingRight;
                    minY = -(topBorder - paddingTop);
                    maxY = containerHeight - topBorder - dragItemHeight - paddingBottom;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                float eventX = event.getRawX();
                float eventY = event.getRawY();

                int shortX = (int) (eventX - downRawX);
                int shortY = (int) (eventY - downRawY);

                if (Math.sqrt(shortX * shortX + shortY * shortY) > touchSlop) {

                    float moveX = eventX - lastRawX + v.getTranslationX();
                    float moveY = eventY - lastRawY + v.getTranslationY();
                    moveViewWithinBounds(v, moveX, moveY);
                }
                lastRawX = eventX;
                lastRawY = eventY;
                break;
            case MotionEvent.ACTION_UP:

                float upX = event.getRawX();
                float upY = event.getRawY();

                float shortUpX = (upX - downRawX);
                float shortUpY = (upY - downRawY);

                if (Math.sqrt(shortUpX * shortUpX + shortUpY * shortUpY) < touchSlop
                        && System.currentTimeMillis() - downTime < 400) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                } else {

                    float xVelocity = 0;
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        xVelocity = velocityTracker.getXVelocity();
                    }
                    releaseX = v.getTranslationX();
                    releaseY = v.getTranslationY();
                    targetY = (int) v.getTranslationY();
                    if ((releaseX < minX / 2 && xVelocity < FLING_VELOCITY_THRESHOLD) || xVelocity < -FLING_VELOCITY_THRESHOLD) {
                        targetX = minX;
                    } else {
                        targetX = maxX;
                    }
                    animating = true;
                    startSnapAnimation();
                }
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * 设置视图在其容器的边框里面所设置的内边距。最终会影响移动的边界。
     *
     * @param paddingLeft   左边的内边距
     * @param paddingTop    上面的内边距
     * @param paddingRight  右边的内边距
     * @param paddingBottom 下面的内边距
     */
    public void setPaddings(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /**
     * 设置点击监听。
     */
    public void setClickListener(OnDragClickListener l) {
        this.clickListener = l;
    }

    public interface OnDragClickListener {

        void onClick(View v);

    }
}
