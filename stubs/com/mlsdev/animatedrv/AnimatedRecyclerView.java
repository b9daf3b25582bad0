// Stand-in for AnimatedRecyclerView (com.mlsdev.animatedrv): a RecyclerView whose rows slide in
// and fade in when it lays them out after a new adapter or scheduleLayoutAnimation().
package com.mlsdev.animatedrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AnimatedRecyclerView extends RecyclerView {

    public AnimatedRecyclerView(Context context) {
        this(context, null);
    }

    public AnimatedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AnimationSet rowIn = new AnimationSet(true);
        rowIn.addAnimation(new AlphaAnimation(0f, 1f));
        rowIn.addAnimation(new TranslateAnimation(0, 0, 60, 0));
        rowIn.setDuration(300);
        LayoutAnimationController controller = new LayoutAnimationController(rowIn, 0.15f);
        controller.setInterpolator(new DecelerateInterpolator());
        setLayoutAnimation(controller);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        scheduleLayoutAnimation();
    }

    /**
     * Tells the adapter its data changed and animates the rows in again.
     */
    public void notifyDataSetChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
            scheduleLayoutAnimation();
        }
    }
}
