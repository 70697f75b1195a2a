/*
 * Builds the decoration around a text field's inner editor and hands every piece to
 * StackTextFieldLayout. Each pass takes a label progress, a label colour and a placeholder
 * progress, and packs them into a dirty mask so the whole body can be skipped when nothing
 * changed. Each optional slot (label, placeholder, leading and trailing icons, supporting text)
 * becomes either null or a composable lambda that styles its content with colours from
 * StackTextFieldColors and the theme, while the container is always wrapped. The label style is
 * interpolated between two theme text styles, the placeholder fades with its progress, and an
 * error flag adds a semantics property. A remembered state keeps the measured label size scaled by
 * the label progress; the layout writes to it through a remembered size callback.
 */
package com.norbedor.android.ui.components.views.inputs.textfield

import com.norbedor.android.ui.theme.PaystackTheme
import unnamed.AlphaModifiers
import unnamed.ArrangementCompanion
import unnamed.BaselineShiftSpec
import unnamed.BrushBase
import unnamed.BrushForeground
import unnamed.Callback1
import unnamed.Callback2
import unnamed.Callback5
import unnamed.ColorAlpha
import unnamed.ColorForeground
import unnamed.ColorMath
import unnamed.ComposableContent
import unnamed.ComposableLambdaFactory
import unnamed.ComposeNodeFactories
import unnamed.ComposeState
import unnamed.ComposeTheme
import unnamed.Composer
import unnamed.ComposerEmptyKey
import unnamed.ComposerImpl
import unnamed.ComposerSetters
import unnamed.Divider
import unnamed.DrawStyleSpec
import unnamed.DurationUtils
import unnamed.EmojiSupportValue
import unnamed.Errors
import unnamed.FloatMath
import unnamed.FontFamilySpec
import unnamed.FontStyleSpec
import unnamed.FontSynthesisSpec
import unnamed.FontWeightSpec
import unnamed.ForegroundStyle
import unnamed.GeometricTransform
import unnamed.HyphensValue
import unnamed.LineBreakValue
import unnamed.LineHeightStyleSpec
import unnamed.LocaleListSpec
import unnamed.ModifierCompanion
import unnamed.PaddingModifiers
import unnamed.PaddingValuesSpec
import unnamed.ParagraphDefaults
import unnamed.ParagraphSpec
import unnamed.PlatformParagraphSpec
import unnamed.PlatformSpanSpec
import unnamed.RangeUtils
import unnamed.SemanticsDefaults
import unnamed.SemanticsKeys
import unnamed.SemanticsReceiver
import unnamed.ShaderBrushBase
import unnamed.ShadowMath
import unnamed.ShadowSpec
import unnamed.SolidColorBrush
import unnamed.SpanLerp
import unnamed.SpanSpec
import unnamed.SurfaceColors
import unnamed.TextAlignValue
import unnamed.TextDecorationSpec
import unnamed.TextDirectionValue
import unnamed.TextIndentSpec
import unnamed.TextLayout
import unnamed.TextMotionSpec
import unnamed.TextStyle
import unnamed.TransformValue
import unnamed.TriFunction
import unnamed.UiModifier
import unnamed.UnitValue
import unnamed.UnspecifiedForeground

/**
 * Decoration box content lambda for the stack text field.
 */
internal class StackTextFieldDecorationBoxLambda(
    private val label: Callback2?,
    private val placeholder: Callback2?,
    private val transformedText: String,
    private val isError: Boolean,
    private val colors: StackTextFieldColors,
    private val leadingIcon: Callback2?,
    private val trailingIcon: Callback2?,
    private val supportingText: Callback2?,
    private val innerTextField: Callback2,
    private val singleLine: Boolean,
    private val contentPadding: PaddingValuesSpec,
    private val container: Callback2
) : Callback5 {
    /**
     * Generic five-argument entry point that unboxes its arguments and forwards them. o is the
     * label progress, o1 is a SurfaceColors whose packed Long is the label colour, o2 is the
     * placeholder progress, o3 is the composer and o4 is the flags. Every argument is cast without
     * checks, so a caller passing other types gets a ClassCastException. The Unit result is
     * discarded by callers.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        invoke_iJQMabo(
            (o as Number).toFloat(),
            (o1 as SurfaceColors).value,
            (o2 as Number).toFloat(),
            o3 as Composer,
            (o4 as Number).toInt()
        )
        return UnitValue.INSTANCE
    }

    /**
     * Builds all decoration slots and emits the layout. Each of the three value parameters has a
     * two-bit slot in flags: 0x6 for labelProgress, 0x30 for labelColor and 0x180 for
     * placeholderProgress. If the caller left a slot as zero, the composer is asked whether that
     * value changed, and the answer is written into the slot. For example, with flags 0 and a new
     * labelProgress, dirty becomes 0x4; with an unchanged labelProgress it becomes 0x2.
     */
    fun invoke_iJQMabo(labelProgress: Float, labelColor: Long, placeholderProgress: Float, composer: Composer, flags: Int) {
        var dirty: Int
        if ((flags and 0x6) == 0) {
            dirty = (if ((composer as ComposerImpl).changedFloat(labelProgress)) 0x4 else 0x2) or flags
        } else {
            dirty = flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).changedLong(labelColor)) 0x20 else 0x10)
        }
        if ((flags and 0x180) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).changedFloat(placeholderProgress)) 0x100 else 0x80)
        }
        // The comparison is false only when dirty masked with 0x493 equals 0x492. That needs bit 0
        // clear, bits 0x2, 0x10 and 0x80 set (all three values unchanged) and bit 0x400 set. Bit
        // 0x400 can only come from the caller's flags, so without it the body always runs.
        val isChanged = (dirty and 0x493) != 1170
        val executeFlag = dirty and 0x1
        val composerImpl = composer as ComposerImpl
        // When shouldExecute declines, the code jumps to skipToGroupEnd at the bottom and the
        // previous output is kept.
        if (composerImpl.shouldExecute(executeFlag, isChanged)) {
            val labelContent = label
            val decoratedLabel: ComposableContent?
            if (labelContent == null) {
                composerImpl.startReplaceGroup(984090430)
                composerImpl.end(false)
                decoratedLabel = null
            } else {
                composerImpl.startReplaceGroup(984090431)
                // The lambda captures labelProgress and labelColor from this pass, so the label's
                // interpolated style and colour follow every change of either value.
                decoratedLabel = ComposableLambdaFactory.create(-975518784, Callback2 { given0, given1 ->
                    decorateLabel(labelProgress, labelColor, labelContent, given0 as Composer, given1 as Int)
                }, composerImpl)
                composerImpl.end(false)
            }
            val decoratedPlaceholder: ComposableContent?
            if (placeholder != null && transformedText.length == 0 && placeholderProgress > 0.0f) {
                composerImpl.startReplaceGroup(984760620)
                val fieldColors = colors
                val placeholderContent: Callback2 = placeholder
                // This factory receives a three-argument lambda because the layout supplies the
                // modifier for the placeholder box, unlike the two-argument slots.
                decoratedPlaceholder = ComposableLambdaFactory.create(-582994490, TriFunction { given0, given1, given2 ->
                    decoratePlaceholder(
                        placeholderProgress,
                        fieldColors,
                        placeholderContent,
                        given0 as UiModifier,
                        given1 as Composer,
                        given2 as Int
                    )
                }, composerImpl)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(985168393)
                composerImpl.end(false)
                decoratedPlaceholder = null
            }
            // changedBoolean is called on every execution, before the remembered value is read, so
            // the comparison stays in step from one pass to the next.
            val errorChanged = composerImpl.changedBoolean(isError)
            val isShowingError = isError
            var semanticsBlock = composerImpl.rememberedValue()
            val empty = ComposerEmptyKey.EMPTY
            // The semantics lambda is rebuilt only when isError changed or nothing has been
            // remembered yet. Otherwise the stored lambda, which captured the earlier isError, is
            // reused.
            if (errorChanged || semanticsBlock === empty) {
                semanticsBlock = Callback1 { given0 ->
                    errorSemantics(isShowingError, "error", given0 as SemanticsReceiver)
                }
                composerImpl.updateRememberedValue(semanticsBlock)
            }
            // The modifier starts from the default modifier and only carries the error semantics.
            // It becomes the modifier of the whole layout.
            val decorationModifier = ComposeTheme.semantics(ModifierCompanion.DEFAULT, false, semanticsBlock as Callback1)

            // The icon colour is read from the colours object even when no leading icon is given.
            // value yields a SurfaceColors, and its packed Long is captured for the slot lambda.
            val leadingColor = (colors.leadingIconColor(composerImpl, 0).value as SurfaceColors).value
            val leadingContent = leadingIcon
            val leadingIconContentSlot: ComposableContent?
            if (leadingContent == null) {
                composerImpl.startReplaceGroup(985657356)
                composerImpl.end(false)
                leadingIconContentSlot = null
            } else {
                composerImpl.startReplaceGroup(985657357)
                leadingIconContentSlot = ComposableLambdaFactory.create(1480933266, Callback2 { given0, given1 ->
                    decorateLeadingIcon(leadingColor, leadingContent, given0 as Composer, given1 as Int)
                }, composerImpl)
                composerImpl.end(false)
            }

            // As with the leading icon, the trailing colour is resolved before the null check and
            // captured as a Long.
            val trailingColor = (colors.trailingIconColor(composerImpl, 0).value as SurfaceColors).value
            val trailingContent = trailingIcon
            val trailingIconContentSlot: ComposableContent?
            if (trailingContent == null) {
                composerImpl.startReplaceGroup(985924235)
                composerImpl.end(false)
                trailingIconContentSlot = null
            } else {
                composerImpl.startReplaceGroup(985924236)
                trailingIconContentSlot = ComposableLambdaFactory.create(-302813958, Callback2 { given0, given1 ->
                    decorateTrailingIcon(trailingColor, trailingContent, given0 as Composer, given1 as Int)
                }, composerImpl)
                composerImpl.end(false)
            }

            // The supporting-text colour depends on isError, so the error state is reflected in
            // the supporting text as well as in semantics.
            val supportingColor = (colors.supportingTextColor(isError, composerImpl, 0).value as SurfaceColors).value
            val supportingTextContent = supportingText
            val supportingTextSlot: ComposableContent?
            if (supportingTextContent == null) {
                composerImpl.startReplaceGroup(986222951)
                composerImpl.end(false)
                supportingTextSlot = null
            } else {
                composerImpl.startReplaceGroup(986222952)
                supportingTextSlot = ComposableLambdaFactory.create(-92036719, Callback2 { given0, given1 ->
                    decorateSupportingText(supportingColor, supportingTextContent, given0 as Composer, given1 as Int)
                }, composerImpl)
                composerImpl.end(false)
            }

            // Created once with packed value 0L, which is width 0.0f and height 0.0f. The same
            // state object is reused afterwards and is only replaced by the write in
            // decorateWithSize.
            var labelSizeValue = composerImpl.rememberedValue()
            if (labelSizeValue === empty) {
                labelSizeValue = DurationUtils.mutableState(TransformValue(0L))
                composerImpl.updateRememberedValue(labelSizeValue)
            }
            val labelSize = labelSizeValue as ComposeState

            val containerContent = container
            // Unlike the other slots, the container is non-null and is always wrapped, so the
            // layout always receives a container.
            val decoratedContainer = ComposableLambdaFactory.create(-1212262414, Callback2 { given0, given1 ->
                decorateWithContainer(containerContent, given0 as Composer, given1 as Int)
            }, composerImpl)
            val textFieldContent = innerTextField
            val isSingleLine = singleLine
            // The size callback depends on the label progress only
            val progressChanged = (dirty and 0xE) == 0x4
            var onSizeChanged = composerImpl.rememberedValue()
            // Rebuilt when labelProgress changed (dirty slot 0x4) or nothing is remembered. For
            // example, dirty 0x2 for labelProgress reuses the stored lambda, which still uses the
            // earlier progress but writes into the same labelSize state.
            if (progressChanged || onSizeChanged === empty) {
                onSizeChanged = Callback1 { given0 ->
                    decorateWithSize(labelProgress, labelSize, given0 as TransformValue)
                }
                composerImpl.updateRememberedValue(onSizeChanged)
            }

            // The flags argument carries only labelProgress's change bits. dirty's 0xE bits are
            // shifted left by 21 into 0x1C00000, so 0x4 becomes 0x800000, and the constant
            // 0x30000000 is added. The final 0 is passed unchanged.
            StackTextFieldLayoutKt.StackTextFieldLayout(
                decorationModifier,
                textFieldContent,
                decoratedPlaceholder,
                decoratedLabel,
                leadingIconContentSlot,
                trailingIconContentSlot,
                isSingleLine,
                labelProgress,
                onSizeChanged as Callback1,
                decoratedContainer,
                supportingTextSlot,
                contentPadding,
                composerImpl,
                ((dirty shl 21) and 0x1C00000) or 0x30000000,
                0
            )
            return
        }
        composerImpl.skipToGroupEnd()
    }

    // Interpolates the label style between body16R and body12R by the given fraction
    private fun decorateLabel(fraction: Float, color: Long, content: Callback2, composer: Composer, flags: Int): UnitValue? {
        // Skipped only when bit 0 is clear and bit 1 is set (flags & 3 == 2). Any other
        // combination executes the body.
        val isChanged = (flags and 0x3) != 0x2
        val executeFlag = flags and 0x1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(executeFlag, isChanged)) {
            val theme = PaystackTheme
            // The start style is body16R and the stop style is body12R. Fraction 0 gives the
            // body16R values and fraction 1 gives the body12R values for every continuously
            // interpolated field.
            val body16R = theme.getTypography(composerImpl, 6).getBody().getBody16R()
            val body12R = theme.getTypography(composerImpl, 6).getBody().getBody12R()
            TextStyle.DEFAULT
            val startSpan = body16R.spanStyle
            val stopSpan = body12R.spanStyle
            SpanLerp.DEFAULT_FOREGROUND
            val startForeground = startSpan.foreground
            val stopForeground = stopSpan.foreground
            val startIsBrush = startForeground is BrushForeground
            val unspecified = UnspecifiedForeground.INSTANCE
            val foreground: ForegroundStyle
            // Three cases: neither foreground is a brush, so the colours are interpolated; exactly
            // one is a brush, so lerpDiscrete chooses between the two foregrounds; both are
            // brushes, so the brush and its alpha are interpolated separately below.
            if (!startIsBrush && stopForeground !is BrushForeground) {
                val lerpedColor = ColorMath.lerpColor(startForeground.color(), stopForeground.color(), fraction)
                // 16 marks an unspecified colour
                if (lerpedColor != 16L) {
                    foreground = ColorForeground(lerpedColor)
                } else {
                    foreground = unspecified
                }
            } else if (!startIsBrush || stopForeground !is BrushForeground) {
                foreground = SpanLerp.lerpDiscrete(fraction, startForeground, stopForeground) as ForegroundStyle
            } else {
                val startBrush = startForeground as BrushForeground
                val startShader = startBrush.brush
                val stopBrush = stopForeground as BrushForeground
                val brush = SpanLerp.lerpDiscrete(fraction, startShader, stopBrush.brush) as BrushBase?
                val alpha = FloatMath.lerp(startBrush.alpha, stopBrush.alpha, fraction)
                if (brush != null) {
                    // A solid colour brush is flattened into a colour with the interpolated alpha
                    // applied. A shader brush keeps the brush and the alpha. Any other brush type
                    // reaches noWhenBranchMatched, and the method returns null without drawing.
                    if (brush !is SolidColorBrush) {
                        if (brush !is ShaderBrushBase) {
                            Errors.noWhenBranchMatched()
                            return null
                        }
                        foreground = BrushForeground(brush, alpha)
                    } else {
                        val modulated = ColorAlpha.modulate(alpha, brush.color)
                        if (modulated != 16L) {
                            foreground = ColorForeground(modulated)
                        } else {
                            foreground = unspecified
                        }
                    }
                } else {
                    foreground = unspecified
                }
            }
            // Discrete properties (family, style, synthesis, feature settings, locale, decoration,
            // draw style) go through lerpDiscrete. Sizes and spacing use lerpTextUnit.
            val fontFamily = SpanLerp.lerpDiscrete(fraction, startSpan.fontFamily, stopSpan.fontFamily) as FontFamilySpec?
            val fontSize = SpanLerp.lerpTextUnit(startSpan.fontSize, stopSpan.fontSize, fraction)
            // A missing weight on either side counts as NORMAL before interpolation.
            val startWeight = startSpan.fontWeight ?: FontWeightSpec.NORMAL
            val stopWeight = stopSpan.fontWeight ?: FontWeightSpec.NORMAL
            val startWeightValue = startWeight.weight
            // The weight is rounded and clamped to 1..1000. For example, weights 400 and 700 at
            // fraction 0.5 give 400 + round(150) = 550.
            val weight = RangeUtils.coerceIn(
                startWeightValue + Math.round((stopWeight.weight - startWeightValue).toDouble() * fraction).toInt(),
                1,
                1000
            )
            val fontWeight = FontWeightSpec(weight)
            val fontStyle = SpanLerp.lerpDiscrete(fraction, startSpan.fontStyle, stopSpan.fontStyle) as FontStyleSpec?
            val fontSynthesis = SpanLerp.lerpDiscrete(fraction, startSpan.fontSynthesis, stopSpan.fontSynthesis) as FontSynthesisSpec?
            val fontFeatureSettings = SpanLerp.lerpDiscrete(fraction, startSpan.fontFeatureSettings, stopSpan.fontFeatureSettings) as String?
            val letterSpacing = SpanLerp.lerpTextUnit(startSpan.letterSpacing, stopSpan.letterSpacing, fraction)
            val startShift = startSpan.baselineShift
            // A missing baseline shift counts as a multiplier of 0, so a shift on only one side
            // scales in from 0.
            val startMultiplier = if (startShift != null) startShift.multiplier else 0.0f
            val stopShift = stopSpan.baselineShift
            val multiplier = FloatMath.lerp(startMultiplier, if (stopShift != null) stopShift.multiplier else 0.0f, fraction)
            // A missing geometric transform counts as NONE. Scale and skew are then each
            // interpolated linearly.
            val startTransform = startSpan.geometricTransform ?: GeometricTransform.NONE
            val stopTransform = stopSpan.geometricTransform ?: GeometricTransform.NONE
            val scaleX = FloatMath.lerp(startTransform.scaleX, stopTransform.scaleX, fraction)
            val skewX = FloatMath.lerp(startTransform.skewX, stopTransform.skewX, fraction)
            val geometricTransform = GeometricTransform(scaleX, skewX)
            val localeList = SpanLerp.lerpDiscrete(fraction, startSpan.localeList, stopSpan.localeList) as LocaleListSpec?
            val background = ColorMath.lerpColor(startSpan.background, stopSpan.background, fraction)
            val textDecoration = SpanLerp.lerpDiscrete(fraction, startSpan.textDecoration, stopSpan.textDecoration) as TextDecorationSpec?
            val startShadow = startSpan.shadow
            val stopShadow = stopSpan.shadow
            val shadow: ShadowSpec?
            if (startShadow == null && stopShadow == null) {
                shadow = null
            } else if (startShadow == null) {
                val transparent = SurfaceColors.withAlpha(0.0f, stopShadow.color)
                val offset = stopShadow.offset
                val blurRadius = stopShadow.blurRadius
                shadow = ShadowMath.lerp(ShadowSpec(transparent, offset, blurRadius), stopShadow, fraction)
            } else if (stopShadow == null) {
                val transparent = SurfaceColors.withAlpha(0.0f, startShadow.color)
                val offset = startShadow.offset
                val blurRadius = startShadow.blurRadius
                shadow = ShadowMath.lerp(startShadow, ShadowSpec(transparent, offset, blurRadius), fraction)
            } else {
                shadow = ShadowMath.lerp(startShadow, stopShadow, fraction)
            }
            val startPlatform = startSpan.platformStyle
            val stopPlatform = stopSpan.platformStyle
            // Null only when both sides are null. Otherwise it is the start style, or DEFAULT when
            // the start is missing; the stop side only decides whether the result is non-null.
            val platformStyle = if (startPlatform == null && stopPlatform == null) null else startPlatform ?: PlatformSpanSpec.DEFAULT
            val drawStyle = SpanLerp.lerpDiscrete(fraction, startSpan.drawStyle, stopSpan.drawStyle) as DrawStyleSpec?
            val baselineShift = BaselineShiftSpec(multiplier)
            val spanStyle = SpanSpec(
                foreground,
                fontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                fontFeatureSettings,
                letterSpacing,
                baselineShift,
                geometricTransform,
                localeList,
                background,
                textDecoration,
                shadow,
                platformStyle,
                drawStyle
            )
            val startParagraph = body16R.paragraphStyle
            val stopParagraph = body12R.paragraphStyle
            ParagraphDefaults.DEFAULT
            // Align, direction, line break and hyphens are wrapped in value types so lerpDiscrete
            // can treat them as objects. Each result is then unwrapped with value.
            val startAlign = TextAlignValue(startParagraph.textAlign)
            val textAlign = (SpanLerp.lerpDiscrete(fraction, startAlign, TextAlignValue(stopParagraph.textAlign)) as TextAlignValue).value
            val startDirection = TextDirectionValue(startParagraph.textDirection)
            val textDirection = (SpanLerp.lerpDiscrete(fraction, startDirection, TextDirectionValue(stopParagraph.textDirection)) as TextDirectionValue).value
            val lineHeight = SpanLerp.lerpTextUnit(startParagraph.lineHeight, stopParagraph.lineHeight, fraction)
            // A missing indent counts as NONE, and the first-line and rest-line indents are
            // interpolated separately.
            val startIndent = startParagraph.textIndent ?: TextIndentSpec.NONE
            val stopIndent = stopParagraph.textIndent ?: TextIndentSpec.NONE
            TextIndentSpec.NONE
            val firstLine = SpanLerp.lerpTextUnit(startIndent.firstLine, stopIndent.firstLine, fraction)
            val restLine = SpanLerp.lerpTextUnit(startIndent.restLine, stopIndent.restLine, fraction)
            val textIndent = TextIndentSpec(firstLine, restLine)
            var startPlatformParagraph = startParagraph.platformStyle
            var stopPlatformParagraph = stopParagraph.platformStyle
            // Both null keeps null. Otherwise missing sides become DEFAULT. A new spec is built
            // from the emoji-support and font-padding choices only when includeFontPadding
            // differs. When the paddings match, the start (or default) spec is kept and the stop
            // emoji support is not considered.
            if (startPlatformParagraph == null && stopPlatformParagraph == null) {
                startPlatformParagraph = null
            } else {
                val defaultPlatformParagraph = PlatformParagraphSpec.DEFAULT
                if (startPlatformParagraph == null) {
                    startPlatformParagraph = defaultPlatformParagraph
                }
                val startPadding = startPlatformParagraph.includeFontPadding
                if (stopPlatformParagraph == null) {
                    stopPlatformParagraph = defaultPlatformParagraph
                }
                val stopPadding = stopPlatformParagraph.includeFontPadding
                if (startPadding != stopPadding) {
                    val startEmoji = EmojiSupportValue(startPlatformParagraph.emojiSupport)
                    val emojiSupport = (SpanLerp.lerpDiscrete(fraction, startEmoji, EmojiSupportValue(stopPlatformParagraph.emojiSupport)) as EmojiSupportValue).value
                    val includeFontPadding = SpanLerp.lerpDiscrete(fraction, startPadding, stopPadding) as Boolean
                    startPlatformParagraph = PlatformParagraphSpec(emojiSupport, includeFontPadding)
                }
            }
            val lineHeightStyle = SpanLerp.lerpDiscrete(fraction, startParagraph.lineHeightStyle, stopParagraph.lineHeightStyle) as LineHeightStyleSpec?
            val startLineBreak = LineBreakValue(startParagraph.lineBreak)
            val lineBreak = (SpanLerp.lerpDiscrete(fraction, startLineBreak, LineBreakValue(stopParagraph.lineBreak)) as LineBreakValue).value
            val startHyphens = HyphensValue(startParagraph.hyphens)
            val hyphens = (SpanLerp.lerpDiscrete(fraction, startHyphens, HyphensValue(stopParagraph.hyphens)) as HyphensValue).value
            val textMotion = SpanLerp.lerpDiscrete(fraction, startParagraph.textMotion, stopParagraph.textMotion) as TextMotionSpec?
            val paragraphStyle = ParagraphSpec(
                textAlign,
                textDirection,
                lineHeight,
                textIndent,
                startPlatformParagraph,
                lineHeightStyle,
                lineBreak,
                hyphens,
                textMotion
            )
            // The captured colour and the merged span and paragraph styles are handed, together
            // with the label content, to `_access$Decoration_KTwxG1Y`.
            StackTextFieldKt.`_access$Decoration_KTwxG1Y`(color, TextStyle(spanStyle, paragraphStyle), content, composerImpl, 0, 0)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * alpha is the placeholder progress captured by the caller, so the placeholder box fades as
     * the progress goes from 1 to 0.
     */
    private fun decoratePlaceholder(
        alpha: Float,
        colors: StackTextFieldColors,
        content: Callback2,
        modifier: UiModifier,
        composer: Composer,
        flags: Int
    ): UnitValue {
        // The modifier is the only parameter tracked here. Its slot 0x6 gets 0x4 when the modifier
        // changed and 0x2 when it did not.
        var dirty = flags
        if ((flags and 0x6) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).changedObject(modifier)) 0x4 else 0x2)
        }
        // Skipped only when dirty & 0x13 equals 0x12: bit 0 clear, the modifier unchanged (0x2)
        // and bit 0x10 set by the caller.
        val isChanged = (dirty and 0x13) != 0x12
        val executeFlag = dirty and 0x1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(executeFlag, isChanged)) {
            val alphaModifier = AlphaModifiers.alpha(modifier, alpha)
            // A box measure policy anchored at TOP_START hosts the placeholder text.
            val measurePolicy = Divider.boxMeasurePolicy(ArrangementCompanion.TOP_START, false)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            val materialized = PaddingModifiers.materialize(composerImpl, alphaModifier)
            val constructor = ComposeNodeFactories.CONSTRUCTOR
            // A reusable node is created when the composer is inserting and reused otherwise. The
            // setters then apply the measure policy, locals, key hash, one-time init and modifier
            // in that order, and end(true) closes the node's group.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposerSetters.update(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy)
            ComposerSetters.update(composerImpl, ComposeNodeFactories.SET_LOCAL_MAP, localMap)
            ComposerSetters.update(composerImpl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, keyHash)
            ComposerSetters.initialize(composerImpl, ComposeNodeFactories.INIT_NODE)
            ComposerSetters.update(composerImpl, ComposeNodeFactories.SET_MODIFIER, materialized)
            // The placeholder takes the text style already provided through LOCAL_TEXT_STYLE, not
            // a theme style, and its colour comes from colors.placeholderColor.
            StackTextFieldKt.`_access$Decoration_KTwxG1Y`(
                (colors.placeholderColor(composerImpl, 0).value as SurfaceColors).value,
                composerImpl.consume(TextLayout.LOCAL_TEXT_STYLE) as TextStyle,
                content,
                composerImpl,
                0,
                0
            )
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * Sets the ERROR semantics key with the given description only when isError is true. Otherwise
     * the receiver is left untouched and no error is reported.
     */
    private fun errorSemantics(isError: Boolean, description: String, receiver: SemanticsReceiver): UnitValue {
        if (isError) {
            SemanticsDefaults.PROPERTIES
            receiver.set(SemanticsKeys.ERROR, description)
        }
        return UnitValue.INSTANCE
    }

    /**
     * Passes the icon colour with no text style and a final argument of 2, where the label and
     * supporting text pass 0.
     */
    private fun decorateLeadingIcon(color: Long, content: Callback2, composer: Composer, flags: Int): UnitValue {
        val isChanged = (flags and 0x3) != 0x2
        val executeFlag = flags and 0x1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(executeFlag, isChanged)) {
            StackTextFieldKt.`_access$Decoration_KTwxG1Y`(color, null, content, composerImpl, 0, 2)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * Same as the leading icon, with the trailing colour captured by the caller.
     */
    private fun decorateTrailingIcon(color: Long, content: Callback2, composer: Composer, flags: Int): UnitValue {
        val isChanged = (flags and 0x3) != 0x2
        val executeFlag = flags and 0x1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(executeFlag, isChanged)) {
            StackTextFieldKt.`_access$Decoration_KTwxG1Y`(color, null, content, composerImpl, 0, 2)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * Supporting text always uses body12R from the theme, together with the isError-dependent
     * colour captured by the caller.
     */
    private fun decorateSupportingText(color: Long, content: Callback2, composer: Composer, flags: Int): UnitValue {
        val isChanged = (flags and 0x3) != 0x2
        val executeFlag = flags and 0x1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(executeFlag, isChanged)) {
            StackTextFieldKt.`_access$Decoration_KTwxG1Y`(
                color,
                PaystackTheme.getTypography(composerImpl, 6).getBody().getBody12R(),
                content,
                composerImpl,
                0,
                0
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * Wraps the container content in a box node tagged with layoutId "Container", which gives the
     * layout a fixed id for this child. The node lifecycle (create or reuse, then setters, then
     * end(true)) matches the one used for the placeholder box.
     */
    private fun decorateWithContainer(container: Callback2, composer: Composer, flags: Int): UnitValue {
        val isChanged = (flags and 0x3) != 0x2
        val executeFlag = flags and 0x1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(executeFlag, isChanged)) {
            val containerModifier = PaddingModifiers.layoutId(ModifierCompanion.DEFAULT, "Container")
            val measurePolicy = Divider.boxMeasurePolicy(ArrangementCompanion.TOP_START, true)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            val materialized = PaddingModifiers.materialize(composerImpl, containerModifier)
            val constructor = ComposeNodeFactories.CONSTRUCTOR
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposerSetters.update(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy)
            ComposerSetters.update(composerImpl, ComposeNodeFactories.SET_LOCAL_MAP, localMap)
            ComposerSetters.update(composerImpl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, keyHash)
            ComposerSetters.initialize(composerImpl, ComposeNodeFactories.INIT_NODE)
            ComposerSetters.update(composerImpl, ComposeNodeFactories.SET_MODIFIER, materialized)
            container.invoke(composerImpl, 0)
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    // Stores the measured size scaled by the label progress; the size packs width and height as float bits
    private fun decorateWithSize(alpha: Float, layoutController: ComposeState, size: TransformValue): UnitValue {
        // The high 32 bits hold the width and the low 32 bits hold the height, each as float bits.
        // alpha receives the label progress, so a measured 100×40 size at progress 0.5 becomes
        // 50×20, and at progress 0 it becomes 0×0.
        val animatedWidth = Float.fromBits((size.packedValue shr 32).toInt()) * alpha
        val animatedHeight = Float.fromBits((size.packedValue and 0xffffffffL).toInt()) * alpha
        // The state is written only when the scaled width or height differs from the stored one,
        // so repeated equal measurements do not write the state again.
        if (Float.fromBits(((layoutController.value as TransformValue).packedValue shr 32).toInt()) != animatedWidth ||
            Float.fromBits(((layoutController.value as TransformValue).packedValue and 0xffffffffL).toInt()) != animatedHeight
        ) {
            // The floats are repacked the same way they were unpacked. Masking the height bits
            // keeps a negative bit pattern from overwriting the width half.
            val packed = (animatedWidth.toRawBits().toLong() shl 32) or (animatedHeight.toRawBits().toLong() and 0xffffffffL)
            layoutController.value = TransformValue(packed)
        }
        return UnitValue.INSTANCE
    }
}
