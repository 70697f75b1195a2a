/*
 * Holds one cached composable lambda, created once in the static initializer and returned by the
 * getter. The lambda lays out a node that contains a secondary button labelled "Try another card".
 * When Compose calls it, the body either skips to the end of its group or emits a layout node. In
 * the second case it sets the node's measure policy, composition locals, key hash and modifier,
 * then places the button inside it. The click handler is remembered in the composition, so every
 * recomposition passes the same instance to the button.
 */
package com.norbedor.android.ui.components.buttons;

import unnamed.ActionCallable;
import unnamed.ArrangementCompanion;
import unnamed.ButtonContentLambda;
import androidx.compose.ui.Modifier;
import unnamed.ClickLambda;
import unnamed.ComposeApplier;
import unnamed.ComposeHelper;
import unnamed.ComposeNodeCompanion;
import unnamed.ComposeState;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocals;
import unnamed.ContentLambda;
import unnamed.DefaultValues;
import unnamed.LayoutPolicy;
import androidx.compose.ui.Modifier;
import unnamed.PaddingModifiers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ComposableSingletons$SecondaryButtonKt {
  public static final ComposableSingletons$SecondaryButtonKt INSTANCE;
  /**
   * This is assigned once in the static block and never replaced, so the getter always returns the
   * same object.
   */
  private static ContentLambda tryAnotherCardButtonLambda;

  public final ContentLambda getLambda$925354273$paystack_ui_release() {
    return tryAnotherCardButtonLambda;
  }

  private static final Unit noOpBody() {
    return Unit.INSTANCE;
  }

  private static final Unit renderContent(Composer $composer, int $changed) {
    // shouldRender is false only when the low two bits of $changed are exactly 2: $changed 6 gives
    // 6 & 3 = 2 and so false, while $changed 1 gives true.
    boolean shouldRender = ($changed & 3) != 2;
    int changedFlags = $changed & 1;
    Composer composer = (Composer) $composer;
    // When shouldExecute returns false, the whole body is skipped and skipToGroupEnd keeps the
    // output of the previous composition.
    if (composer.shouldExecute(shouldRender, changedFlags)) {
      LayoutPolicy measurePolicy = ComposeHelper.getIndication(ArrangementCompanion.START,
        false);
      int compoundKeyHash = Long.hashCode(composer.getCompoundKeyHash());
      CompositionLocals locals = composer.getCurrentCompositionLocalMap();
      Modifier modifier = PaddingModifiers.materialize(composer, Modifier.Companion);
      ComposeNodeCompanion.INSTANCE.getClass();
      ComposeApplier nodeFactory = DefaultValues.textStyle;
      composer.startNode();
      // On the first composition the node is created from the factory; on later compositions the
      // existing node is reused, so the setters below update it in place.
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }

      // These setters run between startNode and endNode so that each one targets the node opened
      // above.
      ComposerSetters.set(composer, DefaultValues.tertiaryColors, measurePolicy);
      ComposerSetters.set(composer, DefaultValues.secondaryColors, locals);
      Integer hashKey = compoundKeyHash;
      ComposerSetters.set(composer, DefaultValues.surfaceColors, hashKey);
      ComposerSetters.apply(composer, DefaultValues.shapes);
      ComposerSetters.set(composer, DefaultValues.primaryColors, modifier);
      // Remember the click handler across recompositions
      Object remembered = composer.rememberedValue();
      ClickLambda clickLambda;
      // A slot that was never written holds Composer.Empty, so the ClickLambda is built and stored
      // once, and later passes read back that same instance.
      if (remembered == Composer.Companion.getEmpty()) {
        clickLambda = new ClickLambda((byte) 6);
        composer.updateRememberedValue(clickLambda);
        remembered = clickLambda;
      }

      ActionCallable onClick = (ActionCallable) remembered;
      SecondaryButtonKt.SecondaryButton_WMdw5o4(
        "Try another card",
        onClick,
        null,
        false,
        false,
        0L,
        0L,
        composer,
        54,
        124
      );
      // This closes the node opened by startNode and is reached only on the executed path.
      composer.endNode();
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  static {
    ComposableSingletons$SecondaryButtonKt instance = new ComposableSingletons$SecondaryButtonKt();
    INSTANCE = instance;
    // The content lambda is wrapped once, under key 925354273, when the class loads, so every
    // caller of the getter shares this one instance.
    ButtonContentLambda content = new ButtonContentLambda((byte) 3);
    tryAnotherCardButtonLambda = new ComposeState(925354273, false, content);
  }

  /** Entry point for the button's click lambda. */
  public static Unit noOp() {
    return noOpBody();
  }

  /** Entry point for the composable content lambda. */
  public static Unit renderTryAnotherCardButton(Composer composer, int changed) {
    return renderContent(composer, changed);
  }
}
