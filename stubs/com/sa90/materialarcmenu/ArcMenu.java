// Stand-in for MaterialArcMenu (com.sa90.materialarcmenu.ArcMenu): a floating menu button (the
// last child) whose other children fan out on a quarter circle above and to the left of it when
// the menu opens, and fold back behind it when it closes.
package com.sa90.materialarcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

@CoordinatorLayout.DefaultBehavior(MoveUpwardBehaviour.class)
public class ArcMenu extends FrameLayout {

    private boolean menuOpened;
    private float radius;
    private long animationTime = 200;
    private StateChangeListener stateChangeListener;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 100 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count == 0) return;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.gravity = Gravity.BOTTOM | Gravity.END;
            if (i < count - 1) child.setVisibility(INVISIBLE);
        }
        // The last declared child is taken as the toggle button. MaterialArcMenu's ArcMenu instead
        // builds its own floating action button from its attributes and fans out every declared
        // child.
        getChildAt(count - 1).setOnClickListener(v -> toggleMenu());
    }

    public boolean isMenuOpened() {
        return menuOpened;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setAnimationTime(long millis) {
        animationTime = millis;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void toggleMenu() {
        menuOpened = !menuOpened;
        int items = getChildCount() - 1;
        for (int i = 0; i < items; i++) {
            View item = getChildAt(i);
            double angle = items == 1 ? Math.PI / 4 : Math.PI / 2 * i / (items - 1);
            float x = (float) (-radius * Math.cos(angle)), y = (float) (-radius * Math.sin(angle));
            item.animate().cancel();
            if (menuOpened) {
                item.setVisibility(VISIBLE);
                item.animate().translationX(x).translationY(y).alpha(1f).setDuration(animationTime).withEndAction(null);
            } else {
                item.animate().translationX(0).translationY(0).alpha(0f).setDuration(animationTime)
                        .withEndAction(() -> item.setVisibility(INVISIBLE));
            }
        }
        if (stateChangeListener != null) {
            if (menuOpened) stateChangeListener.onMenuOpened();
            else stateChangeListener.onMenuClosed();
        }
    }
}
