/*
 * Lifts the attached view upward while a Snackbar is shown in the same CoordinatorLayout, so the
 * Snackbar does not cover it.
 */
package com.sa90.materialarcmenu;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehaviour extends CoordinatorLayout.Behavior<View> {


  private static final boolean SNACKBAR_BEHAVIOR_ENABLED = true;

  public MoveUpwardBehaviour() {

  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    return SNACKBAR_BEHAVIOR_ENABLED && dependency instanceof Snackbar.SnackbarLayout;

  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    // The child follows the Snackbar's top edge: a 48px Snackbar at translation 0 gives -48, so
    // the child rises 48px. Once the Snackbar slides down by its full height, this gives 0.
    // Clamping to 0 keeps the child from ever dropping below its rest position.
    float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
    child.setTranslationY(translationY);
    return true;
  }
}
