/*
 * Draws the picker: a scrollable column with a title, an optional warning banner, a grid of every
 * payment app three to a row, and a back button. A tap on a cell builds that app's launch URI from
 * the prefill payload and starts a VIEW activity. The outcome goes into one remembered state
 * holding the last app that failed to open, and recomposition then shows or hides the banner. Each
 * composable stores its arguments in a restart callback so it can be re-run on its own, and bit
 * flags in $changed and $dirty decide whether a run may be skipped.
 */
package com.norbedor.android.ui.paymentchannels.qr.awaitingscan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.PaystackPreviewScaffoldKt;
import com.norbedor.android.ui.components.buttons.SecondaryButtonKt;
import com.norbedor.android.ui.paymentchannels.qr.ScanToPayApp;
import com.norbedor.android.ui.theme.PaystackTheme;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSelectionState;
import unnamed.ArrangementAlignment;
import unnamed.Arrangements;
import unnamed.Assertions;
import unnamed.CellRecomposeCallback;
import androidx.compose.ui.Modifier;
import unnamed.ClickCallback;
import unnamed.ColumnLayoutHelper;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposeApplier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.ComposeHelpers;
import unnamed.ComposeSetters;
import androidx.compose.runtime.Composer;
import java.lang.Object;
import unnamed.CompositionLocals;
import unnamed.CornerShapes;
import unnamed.DensityValue;
import unnamed.EnumEntryList;
import unnamed.FillModifier;
import unnamed.HorizontalAlignment;
import unnamed.ImageComposables;
import unnamed.ImageLoaders;
import unnamed.ImagePainter;
import unnamed.IndexPreconditions;
import unnamed.ListChunks;
import unnamed.LocalMap;
import unnamed.MathUtils;
import androidx.compose.ui.Modifier;
import unnamed.ModifierMaterializer;
import unnamed.NodeSetters;
import unnamed.PickerRecomposeCallback;
import unnamed.PreviewRecomposeCallback;
import unnamed.ResultFailure;
import unnamed.RowLayoutHelper;
import unnamed.RowMeasurePolicy;
import unnamed.RowWeights;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.ScrollModifiers;
import unnamed.Section;
import unnamed.SizeModifiers;
import unnamed.SpacedArrangement;
import unnamed.StateFactory;
import unnamed.StateUtils;
import unnamed.StringFormat;
import unnamed.TaskDispatcher;
import unnamed.TextColorConfig;
import unnamed.TextLayout;
import unnamed.TextStyleSpec;
import kotlin.Unit;

/**
 * Full-screen app picker for Scan to Pay.
 *
 * Lists every ScanToPayApp in rows of three cells (icon + name). Tapping a cell opens
 * that app via its deeplink; if it cannot be opened, a warning banner names the app so
 * the user can try another one. A secondary "Back" button invokes the back callback.
 */
public final class ScanToPayAppPickerUiKt {
    // Layout constants
    private static final int ColumnCount = 3;

    /**
     * Draws one grid cell: a column holding the app's icon, a small gap and the app's label. The
     * app is compared by ordinal, so two passes with the same entry count as unchanged.
     */
    private static final void renderAppCellContent(
            ScanToPayApp app,
            final ClickCallback onTap,
            Modifier modifier,
            Composer $composer,
            int $changed,
            int $default) {
        Composer composer = (Composer) $composer;
        composer.startRestartGroup(133590272);
        int $dirty;
        // Bits 2 and 4 report the app: 4 when its ordinal changed, 2 when it did not. Bits 16/32
        // and 128/256 do the same for onTap and the modifier. A caller that already set these bits
        // in $changed skips the comparison.
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(app.ordinal()) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= composer.changedInstance(onTap) ? 32 : 16;
        }
        // Bit 4 of $default means the caller left the modifier out. The modifier's flags are then
        // fixed at 384, and Modifier.Companion is swapped in once the body runs.
        int modifierDefault = $default & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 384;
            modifier2 = modifier;
        } else if (($changed & 384) == 0) {
            modifier2 = modifier;
            $dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // 147 masks bit 0 plus each argument's unchanged bit, and 146 means all three arguments
        // are unchanged with bit 0 clear; only then can the body be skipped. For example, a call
        // with $changed 0 whose three arguments all compare equal gives $dirty 2|16|128 = 146.
        if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            Modifier.Companion defaultModifier = Modifier.Companion;
            if (modifierDefault != 0) {
                modifier2 = defaultModifier;
            }
            HorizontalAlignment alignment = ImageLoaders.centerHorizontally;
            // The cell's tap handler is folded into the modifier of the whole column node, so both
            // the icon and the label lie inside the tappable area.
            Modifier clickableModifier = Assertions.surface(modifier2, false, null, new DensityValue(0), onTap, 11);
            ColumnMeasurePolicy measurePolicy = ColumnLayoutHelper.columnMeasurePolicy(Arrangements.top, alignment, composer, 48);
            int compoundKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierMaterializer.materialize(composer, clickableModifier);
            ComposeApplier factory = NodeSetters.constructor;
            // The layout node is created only while new content is being inserted. On later passes
            // the existing node is reused, and the setters below refresh its policy, locals, key
            // hash and modifier.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeSetters.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ComposeSetters.set(composer, NodeSetters.setCompositionLocalMap, localMap);
            Integer keyHash = compoundKeyHash;
            ComposeSetters.set(composer, NodeSetters.setCompositeKeyHash, keyHash);
            ComposeSetters.update(composer, NodeSetters.reconcileKeyHash);
            ComposeSetters.set(composer, NodeSetters.setModifier, materializedModifier);
            // The icon is a square of IconSize, clipped to the theme's large corner radius, with a
            // null content description.
            ImagePainter icon = MathUtils.painterResource(composer, app.getIconRes());
            Modifier iconModifier = SizeModifiers.size(defaultModifier, IconSize);
            PaystackTheme theme = PaystackTheme.INSTANCE;
            ImageComposables.image(icon, null, MathUtils.clip(iconModifier, CornerShapes.rounded(theme.getDimensions(composer, 6).getBorderRadius().getLarge_D9Ej5fM())), null, null, 0.0f, composer, 56, 120);
            MathUtils.spacer(composer, SizeModifiers.height(defaultModifier, theme.getDimensions(composer, 6).getSpacing().getSingle_D9Ej5fM()));
            String displayName = app.getDisplayName();
            TextStyleSpec body14R = theme.getTypography(composer, 6).getBody().getBody14R();
            TextLayout.text(displayName, null, StringFormat.textColor(theme, composer, 6), 0L, 0L, new TextColorConfig(3), 0L, 0, false, 2, 0, body14R, composer, 0, 24576, 113658);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The callback stores this call's arguments so the cell can be redrawn alone when
            // invalidated. Because modifier2 is stored, a defaulted modifier is saved as
            // Modifier.Companion after a run that executed the body.
            endRestartGroup.updateScope(new CellRecomposeCallback(app, onTap, modifier2, $changed, $default, (byte) 11));
        }
    }

    private static final Unit renderAppCellContent$lambda$0(
            ScanToPayApp app,
            ClickCallback onTap,
            Modifier modifier,
            int $changed,
            int $default,
            Composer $composer,
            int $changed2) {
        // OR-ing 1 into $changed sets bit 0 before the flags are passed on. With bit 0 set,
        // ($dirty & 147) cannot equal 146, so a restart runs the body instead of skipping it.
        renderAppCellContent(app, onTap, modifier, $composer, StateUtils.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Runs its body whenever $changed is non-zero or the composer declines to skip. It hands the
     * shared content object from the singletons holder to the preview scaffold.
     */
    private static final void renderPickerPreviewContent(Composer $composer, int $changed) {
        Composer composer = (Composer) $composer;
        composer.startRestartGroup(1328577934);
        if (composer.shouldExecute($changed != 0, $changed & 1)) {
            PaystackPreviewScaffoldKt.PaystackPreviewScaffold_942rkJo(null, false, 16.0f,
                    ComposableSingletons$ScanToPayAppPickerUiKt.INSTANCE.getLambda$_2047557890$paystack_ui_release(),
                    composer, 3456, 3);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRecomposeCallback($changed, (byte) 0));
        }
    }

    private static final Unit renderPickerPreviewContent$lambda$0(int $changed, Composer $composer, int $changed2) {
        renderPickerPreviewContent($composer, StateUtils.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * prefillQrString is the payload encoded into every launch URI. onBack goes both to the back
     * handler and to the back button.
     */
    public static final void ScanToPayAppPickerUi(
            final String prefillQrString,
            final ClickCallback onBack,
            Modifier modifier,
            Composer $composer,
            int $changed,
            int $default) {
        Composer composer = (Composer) $composer;
        composer.startRestartGroup(-2072442144);
        int $dirty;
        if (($changed & 6) == 0) {
            // Uses the same flag scheme as the cell: bits 2/4 track prefillQrString by equality,
            // 16/32 track onBack by instance, and 128/256 track the modifier.
            $dirty = (composer.changed(prefillQrString) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= composer.changedInstance(onBack) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        Modifier finalModifier;
        if (modifierDefault != 0) {
            $dirty |= 384;
            finalModifier = modifier;
        } else if (($changed & 384) == 0) {
            finalModifier = modifier;
            $dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            finalModifier = modifier;
        }
        // For example, the preview passes $changed 54 and $default 4. Both comparisons above are
        // skipped because 54 & 6 and 54 & 48 are non-zero, and 384 is added for the default
        // modifier. That gives $dirty 438, and 438 & 147 = 146, so the body may be skipped on
        // recomposition.
        if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            Modifier.Companion defaultModifier = Modifier.Companion;
            if (modifierDefault != 0) {
                finalModifier = defaultModifier;
            }
            Context context = (Context) composer.consume(CompositionLocals.localContext);
            Object[] args = new Object[0];
            // The state factory is itself remembered, so the same object reaches rememberSaveable
            // on every pass.
            Object createState = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (createState == empty) {
                createState = new StateFactory((byte) 27);
                composer.updateRememberedValue(createState);
            }
            // Holds the app that last failed to open, or null.
            AppSelectionState appState$delegate = (AppSelectionState) IndexPreconditions.rememberSaveable(args, (ClickCallback) createState, composer);
            // 112 picks out onBack's flag bits (16, 32 and 64) so they can be handed to both the
            // back handler and the back button.
            int onBackFlags = $dirty & 112;
            ComposeHelpers.backHandler(false, onBack, composer, onBackFlags, 1);
            // Vertical scrolling keeps the title, banner, all rows and the button reachable when
            // they exceed the screen height.
            Modifier scrollModifier = ScrollModifiers.verticalScroll(finalModifier, ScrollModifiers.rememberScrollState(composer));
            HorizontalAlignment alignment = ImageLoaders.centerHorizontally;
            ColumnMeasurePolicy measurePolicy = ColumnLayoutHelper.columnMeasurePolicy(Arrangements.top, alignment, composer, 48);
            int compoundKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierMaterializer.materialize(composer, scrollModifier);
            ComposeApplier factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeSetters.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ComposeSetters.set(composer, NodeSetters.setCompositionLocalMap, localMap);
            Integer keyHash = compoundKeyHash;
            ComposeSetters.set(composer, NodeSetters.setCompositeKeyHash, keyHash);
            ComposeSetters.update(composer, NodeSetters.reconcileKeyHash);
            ComposeSetters.set(composer, NodeSetters.setModifier, materializedModifier);
            String title = Section.stringResource(composer, R.string.pstk_scan_to_pay_choose_app);
            PaystackTheme theme = PaystackTheme.INSTANCE;
            TextStyleSpec titleStyle = StringFormat.headingStyle(theme, composer, 6);
            long titleColor = StringFormat.textColor(theme, composer, 6);
            TextLayout.text(title, SizeModifiers.fillMaxWidth, titleColor, 0L, 0L, new TextColorConfig(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130040);
            // Reading the state here ties this restart group to it, so a change of the stored app
            // re-runs the picker. The two branches use different group keys, so switching between
            // null and an app replaces the group rather than reusing its slots.
            ScanToPayApp appState = selectedAppOf(appState$delegate);
            if (appState == null) {
                composer.startReplaceableGroup(1424644712);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1424644713);
                MathUtils.spacer(composer, SizeModifiers.height(defaultModifier, theme.getDimensions(composer, 6).getSpacing().getDouble_D9Ej5fM()));
                // The failure message resource is formatted with the display name of the app that
                // failed.
                QRDisplayUiKt.QRWarningBanner(Section.formattedStringResource(R.string.pstk_scan_to_pay_open_failed,
                        new Object[]{appState.getDisplayName()}, composer), null, composer, 0, 2);
                composer.endGroup(false);
            }
            StringFormat.addSpacer(theme, composer, 6, defaultModifier, composer);
            composer.startReplaceableGroup(45967476);
            EnumEntryList entries = ScanToPayApp.getEntries();
            // Size 3 with step 3 gives non-overlapping groups in declaration order, so no app
            // appears in two rows.
            ArrayList rows = ListChunks.windowed(entries, 3, 3);
            int rowCount = rows.size();
            int rowIndex = 0;
            while (rowIndex < rowCount) {
                Object rowObject = rows.get(rowIndex);
                rowIndex++;
                List row = (List) rowObject;
                // Theme spacing is read for each row and used as the fixed gap between
                // neighbouring cells.
                float double_D9Ej5fM = PaystackTheme.INSTANCE.getDimensions(composer, 6).getSpacing().getDouble_D9Ej5fM();
                SpacedArrangement arrangement = new SpacedArrangement(double_D9Ej5fM, new ArrangementAlignment((byte) 14));
                FillModifier rowModifier = SizeModifiers.fillMaxWidth;
                RowMeasurePolicy rowMeasurePolicy = RowLayoutHelper.rowMeasurePolicy(arrangement, ImageLoaders.top, composer, 0);
                int compoundKeyHash2 = Long.hashCode(composer.getCompoundKeyHash());
                LocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                Modifier materializedModifier2 = ModifierMaterializer.materialize(composer, rowModifier);
                ComposeApplier factory2 = NodeSetters.constructor;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory2);
                } else {
                    composer.useNode();
                }
                ComposeSetters.set(composer, NodeSetters.setMeasurePolicy, rowMeasurePolicy);
                ComposeSetters.set(composer, NodeSetters.setCompositionLocalMap, localMap2);
                Integer keyHash2 = compoundKeyHash2;
                ComposeSetters.set(composer, NodeSetters.setCompositeKeyHash, keyHash2);
                ComposeSetters.update(composer, NodeSetters.reconcileKeyHash);
                ComposeSetters.set(composer, NodeSetters.setModifier, materializedModifier2);
                composer.startReplaceableGroup(2109441717);
                for (ScanToPayApp appForCell : (List<ScanToPayApp>) row) {
                    // The tap callback is rebuilt when the state holder, this app's ordinal, the
                    // context or the payload changes; ($dirty & 14) == 4 reads the payload's
                    // changed bit. Otherwise the remembered callback is reused, which keeps
                    // onTap's instance stable so the cell can skip.
                    boolean invalid = composer.changed(appState$delegate) | composer.changed(appForCell.ordinal()) | composer.changedInstance(context) | ($dirty & 14) == 4;
                    Object onTap = composer.rememberedValue();
                    if (invalid || onTap == empty) {
                        onTap = new TaskDispatcher(appForCell, context, prefillQrString, appState$delegate, (byte) 3);
                        composer.updateRememberedValue(onTap);
                    }
                    // Each cell gets an equal weight. $changed 0 makes the cell compare its own
                    // arguments.
                    renderAppCellContent(appForCell, (ClickCallback) onTap, RowWeights.weightOne(), composer, 0, 0);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(2109451415);
                // Pad a short last row so its cells keep the same width.
                int extra = ColumnCount - row.size();
                // For example, a row holding one app gives extra = 2, so two equal-weight spacers
                // fill the empty slots.
                for (int i = 0; i < extra; i++) {
                    MathUtils.spacer(composer, RowWeights.weightOne());
                }
                composer.endGroup(false);
                // Closes the row node. The spacer that follows separates this row from the next
                // one and, after the last row, from the button.
                composer.endGroup(true);
                StringFormat.addSpacer(PaystackTheme.INSTANCE, composer, 6, defaultModifier, composer);
            }
            composer.endGroup(false);
            // onBackFlags carries the caller's onBack bits over to the button, and 384 sets both
            // flag bits of its modifier argument.
            SecondaryButtonKt.SecondaryButton_WMdw5o4(Section.stringResource(composer, R.string.pstk_scan_to_pay_back), onBack, SizeModifiers.fillMaxWidth, false,
                    false, 0L, 0L, composer, onBackFlags | 384, 120);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores this call's arguments so the picker can be re-run on its own, for example
            // when the stored failed app changes.
            endRestartGroup.updateScope(new PickerRecomposeCallback(prefillQrString, onBack, finalModifier, $changed, $default, (byte) 0));
        }
    }

    private static final AppSelectionState createAppState() {
        // Starts as null, so no banner shows until a launch fails.
        return StateUtils.mutableStateOf(null);
    }

    private static final ScanToPayApp selectedAppOf(AppSelectionState $this$selectedApp$delegate) {
        return (ScanToPayApp) $this$selectedApp$delegate.getValue();
    }

    private static final void setSelectedApp(AppSelectionState $this$selectedApp$delegate, ScanToPayApp value) {
        $this$selectedApp$delegate.setValue(value);
    }

    private static final Unit openAppAndStoreResult(
            ScanToPayApp selectedApp,
            Context context,
            String prefillQrString,
            AppSelectionState appState$delegate) {
        // A successful launch stores null, which hides any earlier banner; a failed launch stores
        // this app so the banner names it. For example, a failed tap on one app followed by a
        // successful tap on another leaves null.
        setSelectedApp(appState$delegate, openScanToPayApp(context, selectedApp, prefillQrString) ? null : selectedApp);
        return Unit.INSTANCE;
    }

    private static final Unit ScanToPayAppPickerUi$lambda$4(
            String prefillQrString,
            ClickCallback onBack,
            Modifier modifier,
            int $changed,
            int $default,
            Composer $composer,
            int $changed2) {
        ScanToPayAppPickerUi(prefillQrString, onBack, modifier, $composer, StateUtils.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * These public methods forward their arguments unchanged to the private functions, so code
     * outside this class can reach them.
     */
    public static Unit invokePreviewRecompose(int $changed, Composer $composer, int $changed2) {
        return renderPickerPreviewContent$lambda$0($changed, $composer, $changed2);
    }

    public static Unit invokePickerRecompose(String prefillQrString, ClickCallback onBack, Modifier modifier,
            int $changed, int $default, Composer $composer, int $changed2) {
        return ScanToPayAppPickerUi$lambda$4(prefillQrString, onBack, modifier, $changed, $default, $composer, $changed2);
    }

    public static AppSelectionState invokeCreateAppState() {
        return createAppState();
    }

    public static Unit invokeOpenApp(ScanToPayApp selectedApp, Context context, String prefillQrString,
            AppSelectionState appState$delegate) {
        return openAppAndStoreResult(selectedApp, context, prefillQrString, appState$delegate);
    }

    public static Unit invokeCellRecompose(ScanToPayApp app, ClickCallback onTap, Modifier modifier,
            int $changed, int $default, Composer $composer, int $changed2) {
        return renderAppCellContent$lambda$0(app, onTap, modifier, $changed, $default, $composer, $changed2);
    }

    /**
     * Side length passed to the size modifier of each cell's icon.
     */
    private static final float IconSize = 64.0f;

    // Returns false when the deeplink could not be built or no activity could open it.
    private static final boolean openScanToPayApp(Context context, ScanToPayApp selectedApp, String prefillQrString) {
        // Any Throwable is caught, so an IOException from deeplink or startActivity finding no
        // activity for the URI makes this method return false.
        Object result;
        try {
            // An implicit VIEW intent lets the system pick whichever activity is registered for
            // the URI's scheme.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(selectedApp.deeplink(prefillQrString))));
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        // Only success or failure is kept; the caught exception itself is discarded.
        return !(result instanceof ResultFailure);
    }
}
