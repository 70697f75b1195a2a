/*
 * Mutable holder for one transition: the view, its transition name, its transition values, the
 * window id, the transition and its animator. All fields start null.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionInfo {

  public View view;

  public String transitionName;

  public TransitionValuesSet transitionHolder;

  public WindowId windowId;

  public ViewTransition transition;

  public Animator animator;
}
