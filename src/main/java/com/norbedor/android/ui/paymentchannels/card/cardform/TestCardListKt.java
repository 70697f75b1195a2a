/*
 * Renders a selectable list of test cards with Compose. TestCardList lays out a vertical column
 * spaced by the theme's double spacing and emits one TestCardItem per card. Each item is a
 * bordered, rounded row holding a radio button, the card's name and, when selected with a known
 * scheme, a fading scheme logo. Selection is held by the caller: the row whose position equals
 * selectedCardIndex is marked selected, and each row's click callback is built from onCardSelected
 * and that position. Both composables compare their arguments with the composer to skip unchanged
 * work, and register a restart lambda so they can recompose on their own.
 */
package com.norbedor.android.ui.paymentchannels.card.cardform;

import com.norbedor.android.ui.components.views.inputs.validators.CardType;
import com.norbedor.android.ui.paymentchannels.card.cardform.models.TestCard;
import com.norbedor.android.ui.theme.PaystackTheme;

import java.util.Iterator;
import java.util.List;

import unnamed.AbstractStarter;
import unnamed.AnimatedVisibilities;
import unnamed.ArrangementCompanion;
import unnamed.Assertions;
import unnamed.BackgroundColor;
import unnamed.BorderModifiers;
import unnamed.BoxLayout;
import unnamed.Callback2;
import unnamed.CardContentLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.ClickCallback;
import unnamed.ColorBrush;
import unnamed.ColorSchemeLocals;
import unnamed.ColorTokens;
import unnamed.Colors;
import unnamed.ColumnPolicies;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposeApplier;
import androidx.compose.runtime.Composer;
import unnamed.ComposeNodeCompanion;
import unnamed.ComposeNodeFactories;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.ComposerSetters;
import unnamed.CompositionLocals;
import unnamed.DrawModifiers;
import unnamed.ImageComposables;
import unnamed.ItemRecomposeLambda;
import unnamed.ListUtils;
import unnamed.MaterialColorScheme;
import androidx.compose.ui.Modifier;
import unnamed.PaddingModifiers;
import unnamed.RadioColors;
import unnamed.RecomposeScopeImpl2;
import unnamed.RowColumnLayout;
import unnamed.RowModifiers;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SearchStorage;
import unnamed.SizeModifiers;
import unnamed.SpacingAlignment;
import unnamed.SpacingConfig;
import unnamed.StringResources;
import unnamed.TextComposables;
import kotlin.Unit;
import unnamed.VerticalAlignment;
import unnamed.VisibilityScope;
import unnamed.VisibilityTransitions;

public final class TestCardListKt {
    /**
     * The changed argument carries per-argument state bits from the caller, three bits per
     * argument starting at bit 1. In defaults, the value 4 marks the modifier as omitted.
     */
    private static final void TestCardItem(TestCard card, boolean selected, Modifier modifier, Composer composer,
            int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1358225384);
        int dirty;
        // When the caller leaves the card's state bits unknown, the composer decides: 4 means
        // changed and 2 means same. The same scheme repeats for selected with 32 and 16.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(card) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(selected) ? 32 : 16;
        }
        // An omitted modifier is marked static (0x180) and is replaced by Modifier.Companion once
        // the body runs.
        int modifierDefault = defaults & 4;
        Modifier itemModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            itemModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            itemModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        } else {
            itemModifier = modifier;
        }
        // The body is skipped only when card, selected and modifier are all reported unchanged and
        // no force bit is set. Since 2|16|128 = 146, any changed argument or bit 0 makes the
        // masked value differ.
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (modifierDefault != 0) {
                itemModifier = companion;
            }
            PaystackTheme theme = PaystackTheme.INSTANCE;
            // One rounded shape is used for both the border and the clip, so the outline and
            // everything drawn inside, including the caller's click handling, follow the same
            // corners.
            BackgroundColor shape = ColorBrush.roundedCorner(theme.getDimensions(composerImpl, 6).getBorderRadius().getLarge_D9Ej5fM());
            float single_D9Ej5fM = theme.getDimensions(composerImpl, 6).getSpacing().getSingle_D9Ej5fM();
            SpacingConfig arrangement = new SpacingConfig(single_D9Ej5fM, new SpacingAlignment((byte) 14));
            VerticalAlignment alignment = ArrangementCompanion.centerVertically;
            // Order matters here: border, then clip, then the caller's modifier, then the double
            // padding. This places the padding inside the clipped, clickable area rather than
            // outside the border.
            Modifier rowModifier = PaddingModifiers.padding(DrawModifiers.clip(BorderModifiers.border(companion, 1.0F,
                    theme.getColors(composerImpl, 6).getNeutralColors().getSilver_0d7_KjU(), shape), shape)
                    .then(itemModifier), theme.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM());
            SearchStorage measurePolicy = BoxLayout.rowMeasurePolicy(arrangement, alignment, composerImpl, 48);
            // The compound key hash, current locals and materialized modifier are read before the
            // node starts, so they can be written into it below.
            int hashCode = Long.hashCode(composerImpl.getCompoundKeyHash());
            CompositionLocals locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = PaddingModifiers.materializeModifier(composerImpl, rowModifier);
            ComposeNodeCompanion.INSTANCE.getClass();
            ComposeApplier constructor = ComposeNodeFactories.constructor;
            // A new row node is created on first composition. On recomposition the existing node
            // is reused, and only its properties are updated by the setters that follow.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerSetters.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, measurePolicy);
            ComposerSetters.set(composerImpl, ComposeNodeFactories.setCompositionLocalMap, locals);
            Integer keyHash = hashCode;
            ComposerSetters.set(composerImpl, ComposeNodeFactories.setCompositeKeyHash, keyHash);
            ComposerSetters.init(composerImpl, ComposeNodeFactories.deactivatedNodeCheck);
            ComposerSetters.set(composerImpl, ComposeNodeFactories.setModifier, materialized);
            long stackGreen_0d7_KjU = theme.getColors(composerImpl, 6).getSecondaryColors().getStackGreen_0d7_KjU();
            long navy01_0d7_KjU = theme.getColors(composerImpl, 6).getPrimaryColors().getNavy01_0d7_KjU();
            long unspecified = Colors.UNSPECIFIED;
            MaterialColorScheme colorScheme = (MaterialColorScheme) composerImpl.consume(ColorSchemeLocals.LOCAL_COLOR_SCHEME);
            // Default radio colours are built once per colour scheme and cached on it. The two
            // disabled colours use 38% alpha of their tokens.
            RadioColors defaultColors = colorScheme.radioButtonColorsCache;
            if (defaultColors == null) {
                defaultColors = new RadioColors(ColorSchemeLocals.fromToken(colorScheme, ColorTokens.SELECTED_ICON),
                        ColorSchemeLocals.fromToken(colorScheme, ColorTokens.UNSELECTED_ICON),
                        Colors.withAlpha(0.38F, ColorSchemeLocals.fromToken(colorScheme, ColorTokens.DISABLED_SELECTED_ICON)),
                        Colors.withAlpha(0.38F, ColorSchemeLocals.fromToken(colorScheme, ColorTokens.DISABLED_UNSELECTED_ICON)));
                colorScheme.radioButtonColorsCache = defaultColors;
            }
            // 16L is the unspecified color value; fall back to the theme defaults for it
            long selectedColor = stackGreen_0d7_KjU == 16L ? defaultColors.selectedColor : stackGreen_0d7_KjU;
            long unselectedColor = navy01_0d7_KjU != 16L ? navy01_0d7_KjU : defaultColors.unselectedColor;
            // The disabled colours start from Colors.UNSPECIFIED and go through the same check, so
            // whether they take the scheme defaults depends on that constant matching the
            // sentinel.
            long disabledSelectedColor = unspecified != 16L ? unspecified : defaultColors.disabledSelectedColor;
            long disabledUnselectedColor = unspecified == 16L ? defaultColors.disabledUnselectedColor : unspecified;
            // The radio's first state bits come from selected: dirty >> 3 & 0xe moves bits 4–6
            // down to 1–3, so a changed selected (32) becomes 4. The 0x30 marks the null click
            // handler as static, leaving clicks to the row's modifier.
            Assertions.radioButton(selected, null, false,
                    new RadioColors(selectedColor, unselectedColor, disabledSelectedColor, disabledUnselectedColor),
                    composerImpl, dirty >> 3 & 0xe | 0x30);
            TextComposables.text(StringResources.stringResource(composerImpl, card.getNameRes()), RowModifiers.weighted(), 0L,
                    0L, 0L, null, 0L, 0, false, 0, 0, theme.getTypography(composerImpl, 6).getBody().getBody14R(),
                    composerImpl, 0, 0, 131068);
            // The scheme logo fades in only while this row is selected and its card scheme is not
            // UNKNOWN. Unselecting the row, or an unknown scheme, fades it out.
            AnimatedVisibilities.animatedVisibility(selected && card.getCardScheme() != CardType.UNKNOWN, null,
                    VisibilityTransitions.fadeIn(null, 3), VisibilityTransitions.fadeOut(null, 3), null,
                    ComposableLambdaFactory.rememberComposableLambda(382241372, new CardContentLambda(card, (byte) 8),
                            composerImpl),
                    composerImpl, 1600518);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup yields a scope only when this body can be restarted on its own. The
        // registered lambda replays the same arguments, with the modifier already resolved.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ItemRecomposeLambda(card, selected, itemModifier, changed, defaults, (byte) 1));
        }
    }

    /**
     * Content of the animated logo: the scheme's logo image, labelled with the scheme name and
     * sized by the theme's quad spacing. A null scope throws NullPointerException.
     */
    private static final Unit TestCardItem$lambda$0$0(TestCard card, VisibilityScope scope, Composer composer,
            int changed) {
        scope.getClass();
        ImageComposables.image(DrawModifiers.painterResource(composer, card.getCardScheme().getLogoRes()),
                StringResources.stringResource(composer, card.getCardScheme().getNameRes()),
                SizeModifiers.size(PaystackTheme.INSTANCE.getDimensions(composer, 6).getSpacing().getQuad_D9Ej5fM()),
                null, null, 0.0F, composer, 8, 120);
        return Unit.INSTANCE;
    }

    private static final Unit TestCardItem$lambda$1(TestCard card, boolean selected, Modifier modifier, int changed,
            int defaults, Composer composer, int force) {
        // Setting bit 0 of changed forces the restarted call to run its body even when every
        // argument compares equal.
        TestCardItem(card, selected, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void TestCardList(List<TestCard> cards, Integer selectedCardIndex, Callback2 onCardSelected,
            Modifier modifier, Composer composer, int changed, int defaults) {
        // Both required arguments are null-checked up front, so a null list or callback throws
        // NullPointerException before any composition starts.
        cards.getClass();
        onCardSelected.getClass();
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1043205363);
        int dirty;
        if ((changed & 6) == 0) {
            // The list and the callback are compared by instance, not contents, so a new list
            // object holding the same cards still counts as changed.
            dirty = (composerImpl.changedInstance(cards) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(selectedCardIndex) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onCardSelected) ? 256 : 128;
        }
        // In defaults, the value 8 marks the fourth argument, the modifier, as omitted. It is then
        // flagged static (0xc00) and replaced by Modifier.Companion when the body runs.
        int modifierDefault = defaults & 8;
        Modifier listModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            listModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            listModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        } else {
            listModifier = modifier;
        }
        // The masked value equals 1170 (2|16|128|1024) only when all four arguments are reported
        // unchanged and no force bit is set. Only then is the body skipped.
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (modifierDefault != 0) {
                listModifier = companion;
            }
            float double_D9Ej5fM = PaystackTheme.INSTANCE.getDimensions(composerImpl, 6).getSpacing().getDouble_D9Ej5fM();
            RowColumnLayout measurePolicy = ColumnPolicies.columnMeasurePolicy(
                    new SpacingConfig(double_D9Ej5fM, new SpacingAlignment((byte) 14)), ArrangementCompanion.start,
                    composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.getCompoundKeyHash());
            CompositionLocals locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = PaddingModifiers.materializeModifier(composerImpl, listModifier);
            ComposeNodeCompanion.INSTANCE.getClass();
            ComposeApplier constructor = ComposeNodeFactories.constructor;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerSetters.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, measurePolicy);
            ComposerSetters.set(composerImpl, ComposeNodeFactories.setCompositionLocalMap, locals);
            Integer keyHash = hashCode;
            ComposerSetters.set(composerImpl, ComposeNodeFactories.setCompositeKeyHash, keyHash);
            ComposerSetters.init(composerImpl, ComposeNodeFactories.deactivatedNodeCheck);
            ComposerSetters.set(composerImpl, ComposeNodeFactories.setModifier, materialized);
            // The item loop sits in one replace group. Items carry no key, so their slots line up
            // by position in the list.
            composerImpl.startReplaceGroup(-1532644628);
            Iterator<TestCard> iterator = cards.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // index turns negative only after wrapping past Integer.MAX_VALUE. That overflow
                // is reported instead of handing a negative position to the callback.
                if (index < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                TestCard card = (TestCard) next;
                boolean selected;
                // A null selectedCardIndex selects nothing. Otherwise only the row at that
                // position is selected; for example, index 1 with three cards marks just the
                // second row.
                if (selectedCardIndex == null || index != selectedCardIndex.intValue()) {
                    selected = false;
                } else {
                    selected = true;
                }
                // The remembered click callback is rebuilt when the callback was reported changed
                // ((dirty & 0x380) == 256), when this row's index differs from its last
                // composition, or when the slot is still empty. Otherwise the stored callback is
                // reused.
                boolean invalid = (dirty & 0x380) == 256 | composerImpl.changed(index);
                Object onClick = composerImpl.rememberedValue();
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    onClick = new AbstractStarter(onCardSelected, index, (byte) 1);
                    composerImpl.updateRememberedValue(onClick);
                }
                // Each row gets a clickable modifier on Modifier.Companion carrying the remembered
                // callback. The list's own modifier applies only to the column, not to the rows.
                TestCardItem(card, selected, Assertions.clickable(companion, false, null, null, (ClickCallback) onClick, 15),
                        composerImpl, 0, 0);
                index = nextIndex;
            }
            composerImpl.endGroup(false);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // As with the item, a restart scope replays the same arguments and the resolved modifier
        // when only this list needs to recompose.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeScopeImpl2(cards, selectedCardIndex, onCardSelected, listModifier, changed,
                    defaults, (byte) 2));
        }
    }

    /**
     * Forwards the clicked row's position to the caller's selection callback.
     */
    private static final Unit TestCardList$lambda$0$0$0$0(Callback2 onCardSelected, int index) {
        onCardSelected.invoke(index);
        return Unit.INSTANCE;
    }

    private static final Unit TestCardList$lambda$1(List cards, Integer selectedCardIndex, Callback2 onCardSelected,
            Modifier modifier, int changed, int defaults, Composer composer, int force) {
        TestCardList(cards, selectedCardIndex, onCardSelected, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * The public methods below forward unchanged to the private bodies, making them reachable from
     * outside this class.
     */
    public static Unit testCardItemContent(TestCard card, VisibilityScope scope, Composer composer, int changed) {
        return TestCardItem$lambda$0$0(card, scope, composer, changed);
    }

    public static Unit testCardListRecompose(List cards, Integer selectedCardIndex, Callback2 onCardSelected,
            Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return TestCardList$lambda$1(cards, selectedCardIndex, onCardSelected, modifier, changed, defaults, composer,
                force);
    }

    public static Unit testCardItemRecompose(TestCard card, boolean selected, Modifier modifier, int changed,
            int defaults, Composer composer, int force) {
        return TestCardItem$lambda$1(card, selected, modifier, changed, defaults, composer, force);
    }

    public static Unit testCardSelected(Callback2 onCardSelected, int index) {
        return TestCardList$lambda$0$0$0$0(onCardSelected, index);
    }
}
