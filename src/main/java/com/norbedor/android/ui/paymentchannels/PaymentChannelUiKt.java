/*
 * Builds the payment-method chooser: a column with a title, a divider and a lazy list in which
 * each channel is a bordered, clipped, clickable row holding an icon box, the channel name and a
 * weighted spacer. PaymentChannelUi keeps the list content in remembered state, rebuilding it only
 * when the channels or handler change, and buildChannelItems adds one item per channel, drawn by
 * ChannelItemContentLambda through PaymentChannelMenuItem. Each composable opens a restart group,
 * computes per-parameter change bits, draws or skips, and then registers a block holding its
 * original arguments. The public restart helpers call the composables again with bit 0 of the
 * flags set, which forces the body to run.
 */
package com.norbedor.android.ui.paymentchannels;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.PaystackPreviewScaffoldKt;
import com.norbedor.android.ui.models.PaymentChannelMenuItem;
import com.norbedor.android.ui.theme.PaystackTheme;
import com.norbedor.android.ui.theme.ShapeKt;

import java.util.List;

import unnamed.ArrangementCompanion;
import unnamed.BorderModifiers;
import unnamed.BothAlignment;
import unnamed.BoxLayout;
import unnamed.BoxMeasurePolicy;
import unnamed.Callback2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.Check;
import unnamed.ClickCallback;
import unnamed.ClickableModifiers;
import unnamed.ColumnConfig;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableBlock;
import androidx.compose.runtime.Composer;
import unnamed.ComposeNodeFactories;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocals;
import unnamed.ContentColorDefaults;
import unnamed.ImageContentScale;
import unnamed.ImageLayout;
import unnamed.IntTaggedLambda;
import unnamed.LazyColumnLayout;
import unnamed.LazyListScope;
import unnamed.LazyListScopeImpl;
import unnamed.ListUtils;
import unnamed.LongHelper;
import androidx.compose.ui.Modifier;
import unnamed.ModifierFactory;
import unnamed.ModifierUtils;
import unnamed.NodeConstructor;
import unnamed.NodeHelpers;
import unnamed.NodeInitializer;
import unnamed.NodeSetter;
import unnamed.RowColumnLayout;
import unnamed.RowLayout;
import unnamed.RowMeasurePolicy;
import unnamed.ScopeUpdateBlock;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.TaggedLambda;
import unnamed.TaggedSelector;
import unnamed.TextColorConfig;
import unnamed.TextLayout;
import unnamed.TextStyle;
import unnamed.UiHelpers;
import kotlin.Unit;
import unnamed.VerticalAlignment;
import unnamed.WeightData;

public final class PaymentChannelUiKt {
   /**
    * Width of the border stroke drawn around each channel row.
    */
   private static final float MenuItemBorderWidth = 1.0F;
   /**
    * Icon box width and height are assigned in the static block, 52 by 20.
    */
   private static final float MenuItemIconWidth;
   private static final float MenuItemIconHeight;

   /**
    * Draws the chooser; bit value 4 in defaults means the caller omitted modifier, which then
    * becomes the empty Modifier.
    */
   public static final void PaymentChannelUi(List<PaymentChannelMenuItem> channelOptions, Callback2 onChannelClick, Modifier modifier, Composer composer, int changed, int defaults) {
      Composer composerImpl = (Composer) composer;
      composerImpl.startRestartGroup(764478938);
      int dirty;
      // Each parameter has two change bits: the list uses mask 6, the handler 48 and the modifier
      // 384, where 4, 32 and 256 mean changed and 2, 16 and 128 mean unchanged.
      if ((changed & 6) == 0) {
         dirty = (composerImpl.changedInstance(channelOptions) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composerImpl.changedInstance(onChannelClick) ? 32 : 16;
      }

      int modifierDefault = defaults & 4;
      Modifier currentModifier;
      if (modifierDefault != 0) {
         // An omitted modifier is marked with the full pair (384), so it never causes a rerun by
         // itself.
         dirty |= 384;
         currentModifier = modifier;
      } else if ((changed & 384) == 0) {
         currentModifier = modifier;
         dirty |= composerImpl.changed(modifier) ? 256 : 128;
      } else {
         currentModifier = modifier;
      }

      // The body is skipped when the masked bits equal 146 (2|16|128) and bit 0 is clear.
      if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         Modifier.Companion emptyModifier = Modifier.Companion;
         if (modifierDefault != 0) {
            currentModifier = emptyModifier;
         }

         // The column node is created while inserting and reused otherwise; its setters must run
         // between startReusableNode and the children, and the endNode after the list closes it.
         ColumnMeasurePolicy columnPolicy = RowColumnLayout.columnMeasurePolicy(ListUtils.TOP, ArrangementCompanion.START, composerImpl, 0);
         int keyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
         CompositionLocals locals = composerImpl.getCurrentCompositionLocalMap();
         Modifier materialized = ModifierUtils.materialize(composerImpl, currentModifier);
         NodeConstructor constructor = ComposeNodeFactories.constructor;
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         ComposerSetters.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, columnPolicy);
         ComposerSetters.set(composerImpl, ComposeNodeFactories.setLocalMap, locals);
         Integer boxedKeyHash = keyHash;
         ComposerSetters.set(composerImpl, ComposeNodeFactories.setCompositeKeyHash, boxedKeyHash);
         ComposerSetters.initialize(composerImpl, ComposeNodeFactories.initNode);
         ComposerSetters.set(composerImpl, ComposeNodeFactories.setModifier, materialized);
         String title = LongHelper.stringResource(composerImpl, R.string.pstk_choose_payment_method_title);
         PaystackTheme theme = PaystackTheme.INSTANCE;
         TextStyle style = ContentColorDefaults.textStyle(theme, composerImpl, 6);
         long color = ContentColorDefaults.textColor(theme, composerImpl, 6);
         TextLayout.text(title, ModifierFactory.FILL_MAX_WIDTH, color, 0L, 0L, new TextColorConfig(3), 0L, 0, false, 0, 0, style, composerImpl, 48, 0, 130040);
         ContentColorDefaults.divider(theme, composerImpl, 6, emptyModifier, composerImpl);
         float singleSpacing = theme.getDimensions(composerImpl, 6).getSpacing().getSingle_D9Ej5fM();
         ColumnConfig arrangement = new ColumnConfig(singleSpacing, new Check((byte) 14));
         // Rebuild the list content only when the channels or the click handler changed.
         boolean invalid = composerImpl.changedInstance(channelOptions) | (dirty & 112) == 32;
         Object listContent = composerImpl.rememberedValue();
         if (invalid || listContent == Composer.Companion.getEmpty()) {
            listContent = new TaggedLambda(channelOptions, onChannelClick, (byte) 1);
            composerImpl.updateRememberedValue(listContent);
         }

         LazyColumnLayout.lazyColumn(0, 495, null, arrangement, null, composerImpl, null, (Callback2) listContent, null, null, null, false);
         composerImpl.endNode();
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // The block captures the caller's original changed and defaults, not dirty, so a restart
         // computes the change bits again.
         scope.updateScope(new ScopeUpdateBlock(channelOptions, onChannelClick, currentModifier, changed, defaults, (byte) 5));
      }

   }

   static {
      MenuItemIconWidth = 52.0F;
      MenuItemIconHeight = 20.0F;
   }

   /**
    * Draws one channel row; bit value 8 in changed selects an instance comparison for item instead
    * of changed().
    */
   static final void PaymentChannelMenuItem(PaymentChannelMenuItem item, ClickCallback onClick, Modifier modifier, Composer composer, int changed, int defaults) {
      Composer composerImpl = (Composer) composer;
      composerImpl.startRestartGroup(-658713368);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (((changed & 8) == 0 ? composerImpl.changed(item) : composerImpl.changedInstance(item)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
      }

      int modifierDefault = defaults & 4;
      Modifier currentModifier;
      if (modifierDefault != 0) {
         dirty |= 384;
         currentModifier = modifier;
      } else if ((changed & 384) == 0) {
         currentModifier = modifier;
         dirty |= composerImpl.changed(modifier) ? 256 : 128;
      } else {
         currentModifier = modifier;
      }

      if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         if (modifierDefault != 0) {
            currentModifier = Modifier.Companion;
         }

         VerticalAlignment centerVertically = ArrangementCompanion.CENTER_VERTICALLY;
         PaystackTheme theme = PaystackTheme.INSTANCE;
         // The theme's double spacing separates the row's children and also pads the row.
         float doubleSpacing = theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM();
         ColumnConfig arrangement = new ColumnConfig(doubleSpacing, new Check((byte) 14));
         // Order matters: full width, then the border, then a clip to the same large shape, then
         // clickable, then padding, so the padding lies inside the clipped clickable area; the
         // click label is a string resource formatted with the channel name.
         Modifier rowModifier = ModifierUtils.padding(ClickableModifiers.clickable(UiHelpers.clip(BorderModifiers.border(currentModifier.then(ModifierFactory.FILL_MAX_WIDTH), MenuItemBorderWidth,
               theme.getColors(composerImpl, 6).getPrimaryColors().getNavy05_0d7_KjU(),
               ShapeKt.getShapes(theme, composerImpl, 6).getLarge()), ShapeKt.getShapes(theme, composerImpl, 6).getLarge()), false,
               LongHelper.formattedStringResource(R.string.pstk_action_pay_with_channel, new Object[]{item.getName()}, composerImpl), null, onClick, 13),
               theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM());
         RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(arrangement, centerVertically, composerImpl, 48);
         int keyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
         CompositionLocals locals = composerImpl.getCurrentCompositionLocalMap();
         Modifier materialized = ModifierUtils.materialize(composerImpl, rowModifier);
         NodeConstructor constructor = ComposeNodeFactories.constructor;
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         NodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
         ComposerSetters.set(composerImpl, setMeasurePolicy, rowPolicy);
         NodeSetter setLocalMap = ComposeNodeFactories.setLocalMap;
         ComposerSetters.set(composerImpl, setLocalMap, locals);
         Integer boxedKeyHash = keyHash;
         NodeSetter setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
         ComposerSetters.set(composerImpl, setKeyHash, boxedKeyHash);
         NodeInitializer initNode = ComposeNodeFactories.initNode;
         ComposerSetters.initialize(composerImpl, initNode);
         NodeSetter setModifier = ComposeNodeFactories.setModifier;
         ComposerSetters.set(composerImpl, setModifier, materialized);
         BothAlignment center = ArrangementCompanion.CENTER;
         // The icon box is fixed at 52 by 20, and the image fills it, centered and scaled to fit.
         Modifier iconModifier = ModifierFactory.height(ModifierFactory.width(MenuItemIconWidth), MenuItemIconHeight);
         BoxMeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(center, false);
         int iconKeyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
         CompositionLocals iconLocals = composerImpl.getCurrentCompositionLocalMap();
         Modifier iconMaterialized = ModifierUtils.materialize(composerImpl, iconModifier);
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         ComposerSetters.set(composerImpl, setMeasurePolicy, boxPolicy);
         ComposerSetters.set(composerImpl, setLocalMap, iconLocals);
         NodeHelpers.setCompositeKeyHash(iconKeyHash, composerImpl, setKeyHash, composerImpl, initNode);
         ComposerSetters.set(composerImpl, setModifier, iconMaterialized);
         ImageLayout.image(UiHelpers.painterResource(composerImpl, item.getIconRes()), null, ModifierFactory.FILL_MAX_SIZE, center, ImageContentScale.FIT, 0.0F, composerImpl, 28088, 96);
         // The icon box is closed before the text, so the name becomes a sibling in the row and
         // not a child of the box.
         composerImpl.endNode();
         String name = item.getName();
         TextStyle style = ContentColorDefaults.textStyle(theme, composerImpl, 6);
         TextLayout.text(name, null, ContentColorDefaults.textColor(theme, composerImpl, 6), 0L, 0L, null, 0L, 2, false, 1, 0, style, composerImpl, 0, 24960, 110586);
         // The spacer with weight 1 follows the name and takes leftover row width.
         UiHelpers.spacer(composerImpl, new WeightData(1.0F, true));
         // Closes the row node that was opened before the icon box.
         composerImpl.endNode();
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ScopeUpdateBlock(item, onClick, currentModifier, changed, defaults, (byte) 6));
      }

   }

   /**
    * The restart body for a row sets bit 0 of changed to force a rerun and passes defaults
    * unchanged.
    */
   private static final Unit PaymentChannelMenuItem$lambda$1(PaymentChannelMenuItem item, ClickCallback onClick, Modifier modifier, int changed, int defaults,
         Composer composer, int force) {
      PaymentChannelMenuItem(item, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   /**
    * Adds one lazy item per channel: keys and content types are looked up by index through the
    * adapters (the content type is always null), and each row is drawn by ChannelItemContentLambda
    * wrapped in a composable block.
    */
   private static final Unit PaymentChannelUi$lambda$0$0$0(List channelOptions, Callback2 onChannelClick, LazyListScope listScope) {
      TaggedSelector keySelector = new TaggedSelector((byte) 10);
      ChannelNullKeyLambda contentTypeSelector = ChannelNullKeyLambda.INSTANCE;
      int size = channelOptions.size();
      ChannelItemKeyLambda itemKey = new ChannelItemKeyLambda(keySelector, channelOptions);
      ChannelContentTypeLambda itemContentType = new ChannelContentTypeLambda(contentTypeSelector, channelOptions);
      ChannelItemContentLambda itemContent = new ChannelItemContentLambda(channelOptions, onChannelClick);
      ComposableBlock contentBlock = new ComposableBlock(802480018, true, itemContent);
      ((LazyListScopeImpl) listScope).items(size, itemKey, itemContentType, contentBlock);
      return Unit.INSTANCE;
   }

   /**
    * A channel's key is its provider key.
    */
   private static final Object PaymentChannelUi$lambda$0$0$0$0(PaymentChannelMenuItem item) {
      return item.getProviderKey();
   }

   private static final Unit PaymentChannelUi$lambda$1(List channelOptions, Callback2 onChannelClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
      PaymentChannelUi(channelOptions, onChannelClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   private static final void PaymentChannelUiPreview(Composer composer, int changed) {
      Composer composerImpl = (Composer) composer;
      composerImpl.startRestartGroup(2089055946);
      // With no parameters, the body runs only when changed is nonzero; bit 0 forces it.
      if (composerImpl.shouldExecute(changed != 0, changed & 1)) {
         PaystackPreviewScaffoldKt.PaystackPreviewScaffold_942rkJo(null, false, 16.0F,
               ComposableSingletons$PaymentChannelUiKt.INSTANCE.getLambda$_697603014$paystack_ui_release(), composerImpl,
               3456, 3);
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // The restart block keeps the original changed value for the preview's next run.
         scope.updateScope(new IntTaggedLambda(changed, (byte) 20));
      }

   }

   private static final Unit PaymentChannelUiPreview$lambda$0(int changed, Composer composer, int force) {
      PaymentChannelUiPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * The public helpers forward their arguments unchanged to the private bodies above.
    */
   public static Unit restartPaymentChannelUi(List channelOptions, Callback2 onChannelClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
      return PaymentChannelUi$lambda$1(channelOptions, onChannelClick, modifier, changed, defaults, composer, force);
   }

   public static Unit buildChannelItems(List channelOptions, Callback2 onChannelClick, LazyListScope listScope) {
      return PaymentChannelUi$lambda$0$0$0(channelOptions, onChannelClick, listScope);
   }

   public static Unit restartPaymentChannelUiPreview(int changed, Composer composer, int force) {
      return PaymentChannelUiPreview$lambda$0(changed, composer, force);
   }

   public static Object channelKeyOf(PaymentChannelMenuItem item) {
      return PaymentChannelUi$lambda$0$0$0$0(item);
   }

   public static Unit restartPaymentChannelMenuItem(PaymentChannelMenuItem item, ClickCallback onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
      return PaymentChannelMenuItem$lambda$1(item, onClick, modifier, changed, defaults, composer, force);
   }
}
