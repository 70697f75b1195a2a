package unnamed;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/*
import com.google.android.gms.wallet.contract.ApiTaskResult;
*/
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
/*
import com.norbedor.android.core.api.models.TransactionEvent;
import com.norbedor.android.ui.PaymentContainerUiKt;
import com.norbedor.android.ui.PaymentSheetViewModel;
import com.norbedor.android.ui.models.PaymentChannelMenuItem;
import com.norbedor.android.ui.paymentchannels.card.AddressStep;
import com.norbedor.android.ui.paymentchannels.card.DateOfBirthStep;
import com.norbedor.android.ui.paymentchannels.card.auth.address.AddressFormKt;
import com.norbedor.android.ui.paymentchannels.card.dateofbirth.views.DateOfBirthViewKt;
*/
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePayCoordinator;
/*
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePaySectionKt;
*/
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneySession;
/*
import com.norbedor.android.ui.paymentsheet.PaymentSheetComposeKt;
import com.norbedor.android.ui.paymentsheet.PaymentSheetResult;
import com.norbedor.android.ui.paymentsheet.PaymentSheetResultCallback;
*/
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Feeds;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.serialization.descriptors.SerialDescriptor;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Runs one of many small callbacks, selected by kind. The constructor stores target and kind. Each
 * branch casts target and input to fixed types, so a pairing that does not match throws
 * ClassCastException.
 */
public final class SwitchFunction implements Function1 {
   public final byte kind;
   public final Object target;
   /**
    * The extra argument is accepted but not kept; this behaves exactly like the two-argument
    * constructor.
    */
   public SwitchFunction(Object target, Object extra, byte kind){
      this.kind = kind;
      this.target = target;
   }

   public SwitchFunction(Object target, byte kind){
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(final Object input) {
      switch(this.kind){
         // An element that is the collection itself prints as a marker, so a collection that
         // contains itself does not recurse without end when printed.
         case 0: return input != this.target ? String.valueOf(input) : "(this Collection)";

         case 1: {
            final kotlin.collections.AbstractMap map = (kotlin.collections.AbstractMap)target;
            final Map.Entry entry = (Map.Entry) input;
            // Calling getClass() makes a null entry fail here with NullPointerException instead of
            // further down.
            entry.getClass();
            // Key and value are checked separately, so an entry (k, map) prints as "k=(this Map)".
            return (entry.getKey() == map ? "(this Map)" : String.valueOf(entry.getKey()))
            + '='
            + (entry.getValue() == map ? "(this Map)" : String.valueOf(entry.getValue()));
         }

         case 2: {
            // Compose modifier-local internals; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            ScopedEffectNode modifier = (ScopedEffectNode)target;
            final EffectScope block = (EffectScope)input;
            modifier.onInvoke.invoke(block, LocalReader.currentValueOf(modifier, CompositionLocals.targetLocal));
            return UnitResult.INSTANCE;
            */
         }
         case 3: {
            // A payment-sheet lambda body whose file is not in the project; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            final AddressStep addressStep = (AddressStep)target;
            return AddressFormKt.a(addressStep, (Integer)input);
            */
         }
         case 4: {
            // Compose text-selection semantics internals; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            final ComposeAnimState composeAnimState = (ComposeAnimState)target;
            SemanticsReceiver scope = (SemanticsReceiver)input;
            scope.set(SelectionKeys.handleInfo, new HandleInfo(HandleKind.Cursor, composeAnimState.position(), HandleAnchor.Middle, true));
            return UnitResult.INSTANCE;
            */
         }
         case 5: {
            // Compose effect internals; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            final EffectHolder colorProducer = (EffectHolder)target;
            DisposableScope disposableEffectScope = (DisposableScope)input;
            // The scope argument is not read; the handle is bound to the holder with disposal kind
            // 4.
            return new DisposeHandle(colorProducer, (byte) 4);
            */
         }
         case 6: {
            // Compose border-drawing internals (it builds SwitchLambda kinds 3/4); no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            final BorderNode modifier1 = (BorderNode)target;
            final DrawCacheScope renderScope2 = (DrawCacheScope)input;
            final float borderWidth = modifier1.width;
            DrawHandle drawHandle;
            // The border path runs only when the pixel width is not negative and both sides of the
            // size are positive; otherwise the content is drawn through IndexedLambda kind 7.
            if (renderScope2.getDensity() * borderWidth >= 0.0F && SizeMath.minDimension(renderScope2.cacheParams.getSize()) > 0.0F) {
               final float size;
               // A zero width means a one-pixel stroke. Otherwise the width is scaled and rounded
               // up, e.g. 1.5 at density 2 gives 3.
               if (DpMath.equal(modifier1.width, 0.0F)) {
                  size = 1f;
               } else {
                  final float widthDp = modifier1.width;
                  size = (float) Math.ceil(renderScope2.getDensity() * widthDp);
               }
               // The stroke is capped at half the smaller side, rounded up: a 10 px stroke in a
               // 15×40 box becomes min(10, ceil(7.5)) = 8.
               final float spread = Math.min(size, (float) Math.ceil(SizeMath.minDimension(renderScope2.cacheParams.getSize()) / 2f));
               // Half the stroke is used as the inset, so a stroke centred on its line stays
               // inside the bounds.
               final float offset1 = spread / 2f;
               // offsets and sizes are packed as two float bit patterns in one long
               final long offset2 = (long) Float.floatToRawIntBits(offset1) << 32 | Float.floatToRawIntBits(offset1) & 4294967295L;
               // The inset size is the full size minus one stroke, i.e. half a stroke off each
               // side. Width sits in the high 32 bits of the size and height in the low 32 bits.
               final float shadowWidth = Float.intBitsToFloat((int)(renderScope2.cacheParams.getSize() >> 32)) - spread;
               final float height = Float.intBitsToFloat((int)(renderScope2.cacheParams.getSize() & 4294967295L)) - spread;
               final long size2 = (long) Float.floatToRawIntBits(shadowWidth) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
               final float bounds = spread * 2f;
               // Overshoot means two strokes are wider than the smaller side; e.g. an 8 px stroke
               // with a 15 px side gives 16 > 15. The rectangle case then fills instead of
               // stroking.
               final boolean includesOvershoot = bounds > SizeMath.minDimension(renderScope2.cacheParams.getSize());
               final ShapeOutline outline = modifier1.shape.createOutline(renderScope2.cacheParams.getSize(), renderScope2.cacheParams.getLayoutDirection(), renderScope2);
               // For a general path, the border is rendered once into a cached offscreen bitmap,
               // unless it overshoots.
               if (outline instanceof PathOutline) {
                  final SolidFill value = modifier1.brush;
                  final PathOutline roundRect = (PathOutline)outline;
                  final PathWrapper path = roundRect.path;
                  if (includesOvershoot) {
                     drawHandle = renderScope2.onDrawWithContent(new SwitchLambda(roundRect, value, (byte) 4));
                  } else {
                     ColorFilter2 colorFilter;
                     int imageConfig;
                     // A brush gives a tint filter of mode 5 and bitmap config 1; with no brush
                     // the config is 0 and there is no filter.
                     if (value != null) {
                        long tint = ColorMath.withAlpha(1f, value.value);
                        colorFilter = new ColorFilter2(tint, 5);
                        imageConfig = 1;
                     } else {
                        imageConfig = 0;
                        colorFilter = null;
                     }

                     Cursor2 rect = path.computeBounds();
                     float top = rect.top;
                     float left = rect.left;
                     // The cache and its path are created lazily and reused across draws; the path
                     // is reset before each refill.
                     if (modifier1.cache == null){
                        modifier1.cache = new BorderCache();
                     }

                     BorderCache cache = modifier1.cache;
                     if (cache.borderPath == null) {
                        cache.borderPath = PathFactory.create();
                     }

                     PathWrapper p = cache.borderPath;
                     p.reset();
                     float rectLeft = rect.left;
                     float rectBottom = rect.bottom;
                     float rectRight = rect.right;
                     float rectTop = rect.top;
                     // RectF.set must not receive NaN, so invalid bounds fail before the rectangle
                     // is built.
                     if (Float.isNaN(rectLeft) || Float.isNaN(rectTop) || Float.isNaN(rectRight) || Float.isNaN(rectBottom)){
                        PathFactory.fail("Invalid rectangle, make sure no value is NaN");
                     }
                     if (p.rect == null){
                        p.rect = new RectF();
                     }

                     p.rect.set(rectLeft, rectTop, rectRight, rectBottom);
                     final Path androidPath = p.path;
                     final RectF pathRect = p.rect;
                     pathRect.getClass();
                     androidPath.addRect(pathRect, Path.Direction.CCW);
                     // The bounds rectangle and the outline path are combined with op 0 into the
                     // reusable path.
                     p.combine(p, path, 0);
                     final Holder holder = new Holder();
                     // The bitmap size packs the rounded-up width in the high 32 bits and the
                     // height in the low bits. For example, bounds of 10.2 × 4.0 give 11 and 4.
                     long bitmapSize = (long)(int)(float)Math.ceil(rect.right - left) << 32
                     | (int)(float)Math.ceil(rect.bottom - top) & 4294967295L;
                     final BorderCache bitmapCache = modifier1.cache;
                     bitmapCache.getClass();
                     BitmapImage shadowBitmap = bitmapCache.imageBitmap;
                     CanvasWrapper bitmapCanvas = bitmapCache.canvas;
                     ImageConfig currentConfig;
                     if (shadowBitmap != null) {
                        currentConfig = new ImageConfig(shadowBitmap.getConfig());
                     } else {
                        currentConfig = null;
                     }

                     // A cached bitmap whose config value is 0 counts as matching any request. A
                     // missing bitmap never matches. Any other cached config must equal
                     // imageConfig.
                     int configMatches = 0;
                     if (currentConfig == null || currentConfig.value != 0) {
                        ImageConfig existingConfig;
                        if (shadowBitmap != null) {
                           existingConfig = new ImageConfig(shadowBitmap.getConfig());
                        } else {
                           existingConfig = null;
                        }

                        if (existingConfig != null && imageConfig == existingConfig.value) {
                           configMatches = 1;
                        }
                     } else {
                        configMatches = 1;
                     }

                     // reuse the cached bitmap while it is large enough and has a matching config
                     reuseBitmap: {
                        // Reuse needs both a bitmap and a canvas, and neither side of the current
                        // size may exceed the bitmap's pixel size.
                        if (shadowBitmap != null && bitmapCanvas != null) {
                           float cacheWidth = Float.intBitsToFloat((int)(renderScope2.cacheParams.getSize() >> 32));
                           Bitmap bitmap = shadowBitmap.bitmap;
                           if (!(cacheWidth > bitmap.getWidth())
                                 && !(Float.intBitsToFloat((int)(renderScope2.cacheParams.getSize() & 4294967295L)) > bitmap.getHeight())
                                 && configMatches != 0) {
                              break reuseBitmap;
                           }
                        }

                        // Otherwise a new bitmap and a canvas over it replace both cache entries
                        // together.
                        shadowBitmap = ImageBitmaps.create((int)(bitmapSize >> 32), (int)(bitmapSize & 4294967295L), imageConfig);
                        bitmapCache.imageBitmap = shadowBitmap;
                        Canvas emptyCanvas = Canvases.empty;
                        bitmapCanvas = new CanvasWrapper();
                        bitmapCanvas.canvas = new Canvas(BitmapUtil.toBitmap(shadowBitmap));
                        bitmapCache.canvas = bitmapCanvas;
                     }

                     OffscreenDrawScope drawContext = bitmapCache.drawScope;
                     if (drawContext == null) {
                        drawContext = new OffscreenDrawScope();
                        bitmapCache.drawScope = drawContext;
                     }

                     CallConfig config = drawContext.context;
                     DrawParams drawScope = drawContext.params;
                     long shadowShift = Section.toSize(bitmapSize);
                     LayoutDir layoutDirection = renderScope2.cacheParams.getLayoutDirection();
                     // The shared draw params are saved here and restored after drawing into the
                     // bitmap. Every field switched below must also be restored below.
                     DensityScope previousDensity = drawScope.density;
                     DrawingScope drawingScope = drawContext;
                     LayoutDir previousDirection = drawScope.layoutDirection;
                     CanvasTarget previousCanvas = drawScope.canvas;
                     long previousSize = drawScope.size;
                     drawScope.density = renderScope2;
                     drawScope.layoutDirection = layoutDirection;
                     drawScope.canvas = bitmapCanvas;
                     drawScope.size = shadowShift;
                     bitmapCanvas.save();
                     // The whole bitmap area is painted first, before the border is drawn over it.
                     DrawingScope.drawRectDefault(drawingScope, ColorMath.blackColor, 0L, shadowShift, 58);
                     // Translating by the negated bounds origin maps the path's top-left corner to
                     // the bitmap origin. The finally block undoes this even if drawing throws.
                     float shiftX = -left;
                     float shiftY = -top;
                     ((DrawHandle) config.transform).translate(shiftX, shiftY);

                     try {
                        // The outline is stroked twice the capped width.
                        DrawingScope.drawPathDefault(drawingScope, roundRect.path, value, 0f, new StrokeStyle(bounds, 0f, 0, 0, 30), 52);
                        // The scale is (w + 1) / w about the centre, so the second path grows by
                        // about one pixel overall; e.g. w = 100 gives 1.01.
                        final float scaleX = (Float.intBitsToFloat((int)(drawingScope.getSize() >> 32)) + 1f)
                              / Float.intBitsToFloat((int)(drawingScope.getSize() >> 32));
                        final float scaleY = (Float.intBitsToFloat((int)(drawingScope.getSize() & 4294967295L)) + 1f)
                              / Float.intBitsToFloat((int)(drawingScope.getSize() & 4294967295L));
                        long shadowSize = drawingScope.getCenter();
                        long savedSize = config.getSize();
                        // The canvas state and size are saved so the scale cannot leak past this
                        // draw, even on an exception.
                        config.getCanvas().save();

                        try {
                           ((DrawHandle) config.transform).scale(scaleX, scaleY, shadowSize);
                           DrawingScope.drawPathDefault(drawingScope, p, value, 0f, null, 28);
                        } finally {
                           config.getCanvas().restore();
                           config.setSize(savedSize);
                        }
                     } finally {
                        ((DrawHandle) config.transform).translate(-shiftX, -shiftY);
                     }

                     bitmapCanvas.restore();
                     drawScope.density = previousDensity;
                     drawScope.layoutDirection = previousDirection;
                     drawScope.canvas = previousCanvas;
                     drawScope.size = previousSize;
                     // Android builds the bitmap's drawing caches now, ahead of the first frame
                     // that draws it.
                     shadowBitmap.bitmap.prepareToDraw();
                     // The holder carries the finished bitmap into the content draw callback.
                     holder.value = shadowBitmap;
                     drawHandle = renderScope2.onDrawWithContent(new CachedBorderDraw(rect, holder, bitmapSize, colorFilter));
                  }
               } else if (outline instanceof RoundedOutline) {
                  final SolidFill value = modifier1.brush;
                  RoundedRect roundRectState = ((RoundedOutline)outline).roundRect;
                  // A round rect whose corners satisfy RoundRects.isSimple is drawn as a direct
                  // stroke, with no path and no cache.
                  if (RoundRects.isSimple(roundRectState)) {
                     final long radius2 = roundRectState.topLeftRadius;
                     final StrokeStyle stroke = new StrokeStyle(spread, 0f, 0, 0, 30);
                     drawHandle = renderScope2.onDrawWithContent(new RoundRectBorderDraw(includesOvershoot, value, radius2, offset1, spread, offset2, size2, stroke));
                  } else {
                     if (modifier1.cache == null){
                        modifier1.cache = new BorderCache();
                     }

                     BorderCache cache = modifier1.cache;
                     if (cache.borderPath == null) {
                        cache.borderPath = PathFactory.create();
                     }

                     PathWrapper p = cache.borderPath;
                     p.reset();
                     PathWrapper.addRoundRect(p, roundRectState);
                     // Without overshoot, an inner round rect inset by the stroke on every side,
                     // with radii shrunk by the same amount, is combined with the outer one. With
                     // overshoot, the outer shape alone is drawn.
                     if (!includesOvershoot) {
                        final PathWrapper innerPath = PathFactory.create();
                        float width = roundRectState.right - roundRectState.left - spread;
                        float shadowHeight = roundRectState.bottom - roundRectState.top - spread;
                        long topLeft = CornerMath.shrink(spread, roundRectState.topLeftRadius);
                        long topRight = CornerMath.shrink(spread, roundRectState.topRightRadius);
                        long bottomLeft = CornerMath.shrink(spread, roundRectState.bottomLeftRadius);
                        long bottomRight = CornerMath.shrink(spread, roundRectState.bottomRightRadius);
                        PathWrapper.addRoundRect(innerPath, new RoundedRect(spread, spread, width, shadowHeight, topLeft, topRight, bottomRight, bottomLeft));
                        p.combine(p, innerPath, 0);
                     }
                     drawHandle = renderScope2.onDrawWithContent(new SwitchLambda(p, value, (byte) 3));
                  }
               } else if (outline instanceof RectOutline) {
                  final SolidFill value = modifier1.brush;
                  // With overshoot, the rectangle is filled at its full size from offset 0.
                  // Otherwise it is stroked, inset by half a stroke, using the inset size.
                  final long radius2 = includesOvershoot ? 0L : offset2;
                  final long shadowHeight = includesOvershoot ? renderScope2.cacheParams.getSize() : size2;

                  final PaintStyle style;
                  if (includesOvershoot) {
                     style = FillStyle.INSTANCE;
                  } else {
                     style = new StrokeStyle(spread, 0f, 0, 0, 30);
                  }
                  drawHandle = renderScope2.onDrawWithContent(new RectBorderDraw(value, radius2, shadowHeight, style));
               } else {
                  // Any other outline type fails here.
                  Failures.noWhenBranch();
                  drawHandle = null;
               }
            } else {
               drawHandle = renderScope2.onDrawWithContent(new IndexedLambda((byte) 7));
            }
            return drawHandle;
            */
         }
         case 7: {
            final Channel channel = (Channel)target;
            final FirebaseUserConversation document = (FirebaseUserConversation)input;
            boolean activityVisible = Channel.isActivityVisible;
            String authorID = document.getAuthorID();
            // A message counts only when its author ID is non-empty, is not the logged-in user's
            // ID, and its handler differs from the user's subdomain. A null author ID throws at
            // length().
            if(authorID.length() != 0 && !authorID.equals(channel.loginData.getId()) && !Intrinsics.areEqual(document.getAuthorHandler(), channel.loginData.getSubDomain())){
               // The work is launched in the channel's lifecycle scope.
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(channel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new AppSuspendAction(channel, document, authorID, null, (byte) 2));
            }
            return Unit.INSTANCE;
         }
         case 8: {
            /*
            final CommentAdapter viewHolder = (CommentAdapter)target;
            final DocumentReference reference = (DocumentReference) input;
            // The reference argument is not read; only the confirmation dialog is shown.
            new AlertDialog.Builder(viewHolder.context).setTitle("Report Submitted").setMessage("Thank you for reporting this comment.").setPositiveButton("OK",new DialogClickListener2( (byte) 5)).show();
            return Unit.INSTANCE;
            */
            throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 8 (only PublicationMenuHandler's commented-out kind 0 builds it)
         }
         case 9: {
            // A payment-sheet lambda body whose file is not in the project; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            final DateOfBirthStep dateOfBirthStep = (DateOfBirthStep)target;
            return DateOfBirthViewKt.a(dateOfBirthStep, (Integer)input);
            */
         }
         case 10: {
            // An unidentified stream-observer internal; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            final StreamObserver observerStream = (StreamObserver)target;
            // Only the failed flag is set; nothing else is cancelled here.
            observerStream.failed = true;
            return UnitResult.INSTANCE;
            */
         }
         case 11: {
            // An unidentified click-invoker internal; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            final ClickInvoker viewHolder2 = (ClickInvoker)target;
            viewHolder2.invoke();
            return UnitResult.INSTANCE;
            */
         }
         case 12: {
            // Compose text-input edit-command internals; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            TextEditCommand oldCommand = (TextEditCommand) target;
            TextEditCommand newCommand = (TextEditCommand) input;
            String prefix;
            // The entry identical to the target command gets the " > " marker; all others are
            // padded to the same width.
            if (oldCommand == newCommand) {
               prefix = " > ";
            } else {
               prefix = "   ";
            }

            String commandText;
            StringBuilder builder;
            if (newCommand instanceof CommitTextEdit) {
               // Only the text length is printed, never the text itself; e.g.
               // "CommitTextCommand(text.length=3, newCursorPosition=1)".
               builder = (new StringBuilder("CommitTextCommand(text.length=")).append((int) ((CommitTextEdit) newCommand).text.content.length());
               builder.append(", newCursorPosition=");
               commandText = TextBuilders.appendAndClose(builder, ((CommitTextEdit) newCommand).newCursorPosition, ')');
            } else if (newCommand instanceof SetComposingTextEdit) {
               builder = (new StringBuilder("SetComposingTextCommand(text.length=")).append((int) ((SetComposingTextEdit) newCommand).text.content.length());
               builder.append(", newCursorPosition=");
               commandText = TextBuilders.appendAndClose(builder, ((SetComposingTextEdit) newCommand).newCursorPosition, ')');
            } else if (newCommand instanceof SetComposingRegionEdit) {
               commandText = newCommand.toString();
            } else if (newCommand instanceof DeleteSurroundingEdit) {
               commandText = newCommand.toString();
            } else if (newCommand instanceof DeleteSurroundingCodePointsEdit) {
               commandText = newCommand.toString();
            } else if (newCommand instanceof SetSelectionEdit) {
               commandText = ((SetSelectionEdit)newCommand).toString();
            } else if (newCommand instanceof FinishComposingEdit) {
               commandText = "FinishComposingTextCommand()";
            } else if (newCommand instanceof DeleteAllEdit) {
               commandText = "DeleteAllCommand()";
            } else {
               final String name = ClassNames.kotlinClass(newCommand.getClass()).getSimpleName();
               StringBuilder unknownBuilder = (new StringBuilder("Unknown EditCommand: "));
               String shownName = name;
               // An anonymous class has no simple name, so a fixed label is used in its place.
               if (name == null) {
                  shownName = "{anonymous EditCommand}";
               }
               unknownBuilder.append(shownName);
               commandText = unknownBuilder.toString();
            }

            return prefix + commandText;
            */
         }
         case 13: {
            BasePublication itemA = (BasePublication) target;
            BasePublication itemB = (BasePublication) input;
            boolean foreground = Feeds.isForeground;
            // Two publications are equal when their IDs are equal; no other field is compared.
            return Intrinsics.areEqual(itemB.getPublicationID(), itemA.getPublicationID());
         }
         case 14: {
            // Compose font-resolver internals; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            FontResolver resolver = (FontResolver) target;
            TypefaceKey key = (TypefaceKey) input;
            // The lookup is repeated with the first key field set to null, keeping weight, style,
            // synthesis and cache key.
            return resolver.resolve(new TypefaceKey(null, key.fontWeight, key.fontStyle, key.fontSynthesis, key.cacheKey)).getValue();
            */
         }
         case 15: {
            /*
            GooglePayCoordinator coordinator = (GooglePayCoordinator)target;
            ApiTaskResult task = (ApiTaskResult) input;
            return GooglePaySectionKt.c(coordinator, task);
            */
            throw new UnsupportedOperationException(); // payment sheet (Google Pay) internals, not on the class path; nothing constructs kind 15
         }
         case 16: {
            /*
            AtomicBoolean atomicBoolean = (AtomicBoolean)target;
            DisposableEffectScope disposableEffectScope = (DisposableEffectScope) input;
            return GooglePaySectionKt.f(atomicBoolean, disposableEffectScope);
            */
            throw new UnsupportedOperationException(); // payment sheet (Google Pay) internals, not on the class path; nothing constructs kind 16
         }
         case 17: {
            JobVacanciesAdapter viewHolder3 = (JobVacanciesAdapter)target;
            DocumentReference documentReference = (DocumentReference) input;

            new AlertDialog.Builder(viewHolder3.publications).setTitle("Report Submitted").setMessage("Thank you for reporting this issue.\n\nOur team will securely log your report and carefully analyze it to ensure a safe environment for everyone.").setPositiveButton("OK", new DialogClickListener2((byte) 29)).show();
            return Unit.INSTANCE;
         }
         case 18: {
            // Compose effect internals; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            LayoutEffectHolder layoutHolder = (LayoutEffectHolder)target;
            DisposableScope disposableEffectScope = (DisposableScope) input;
            return new DisposeHandle(layoutHolder, (byte) 7);
            */
         }
         case 19: {
            // Compose effect internals; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            ListEffectHolder listHolder = (ListEffectHolder)target;
            DisposableScope disposableEffectScope = (DisposableScope) input;
            return new DisposeHandle(listHolder, (byte) 9);
            */
         }
         case 20: {
            // Compose lazy-list scroll internals; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            LazyScrollState dragScrollPosition = (LazyScrollState)target;
            // The drag delta is negated on entry, and the consumed amount is negated again on
            // return.
            float value = -(Float) input;
            float consumed = 0.0f;
            // A delta in a direction that cannot scroll is not consumed at all.
            if((!(value < 0.0f) || dragScrollPosition.canScrollForward()) && (!(value > 0.0f) || dragScrollPosition.canScrollBackward())){
               // Any pending scroll must already be below half a pixel before a new drag adds to
               // it.
               if(!(Math.abs(dragScrollPosition.scrollToBeConsumed) <= 0.5f)){
                  Checks.illegalState("entered drag with non-zero pending scroll");
               }
               dragScrollPosition.dragStarted = true;

               dragScrollPosition.scrollToBeConsumed = dragScrollPosition.scrollToBeConsumed + value;
               if(Math.abs(dragScrollPosition.scrollToBeConsumed)> 0.5f){
                  final float hh = dragScrollPosition.scrollToBeConsumed;
                  // Only whole pixels are applied; e.g. 2.7 pending shifts the layout by 3.
                  final int rounded = Math.round(hh);
                  LayoutSnapshot shifted;
                  final LayoutSnapshot newFirstItem = ((LayoutSnapshot) dragScrollPosition.layoutInfoState.getValue()).shiftBy(rounded, !dragScrollPosition.hasLookaheadPass);
                  // When an approach layout exists, it must shift too. If it cannot, shifted
                  // becomes null and a full remeasure is used instead.
                  if(newFirstItem != null && dragScrollPosition.approachLayoutInfo != null){
                     final LayoutSnapshot newLastItem = dragScrollPosition.approachLayoutInfo.shiftBy(rounded, true);
                     shifted = newLastItem;
                     if(newLastItem != null) {
                        dragScrollPosition.approachLayoutInfo = newLastItem;
                        shifted = newFirstItem;
                     }
                  } else {
                     shifted = newFirstItem;
                  }

                  if(shifted != null){
                     dragScrollPosition.applyMeasureResult(shifted, dragScrollPosition.hasLookaheadPass, true);
                     dragScrollPosition.measurementState.setValue(UnitResult.INSTANCE);
                     // Prefetch receives the amount actually applied, i.e. the pending value
                     // before minus what is still pending.
                     dragScrollPosition.notifyPrefetch(hh - dragScrollPosition.scrollToBeConsumed, shifted);
                  } else {
                     Remeasurer lazyLayoutAnimateScrollScope = dragScrollPosition.remeasurement;
                     if(lazyLayoutAnimateScrollScope != null){
                        lazyLayoutAnimateScrollScope.forceRemeasure();
                     }

                     dragScrollPosition.notifyPrefetch(hh - dragScrollPosition.scrollToBeConsumed, dragScrollPosition.getLayoutInfo());
                  }
               }

               // whatever could not be applied stays unconsumed
               if(!(Math.abs(dragScrollPosition.scrollToBeConsumed) <= 0.5f)){
                  // Whatever could not be applied is subtracted from the consumed amount and
                  // dropped.
                  value -= dragScrollPosition.scrollToBeConsumed;
                  dragScrollPosition.scrollToBeConsumed = 0.0f;
               }
               consumed = value;
            }
            return -consumed;
            */
         }

         case 21: {
            // An unidentified filter internal; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            final ItemFilter orientationEventListener = (ItemFilter) target;
            // A null filter accepts every input.
            return orientationEventListener != null ? orientationEventListener.test(input) : true;
            */
         }
         case 22: {
            MarketListAdapter viewHolder4 = (MarketListAdapter)target;
            DocumentReference documentReference2 = (DocumentReference)input;
            new AlertDialog.Builder(viewHolder4.markets)
               .setTitle("Report Submitted")
               .setMessage(
                  "Thank you for reporting this issue.\n\nOur team will securely log your report and carefully analyze it to ensure a safe environment for everyone."
               )
               .setPositiveButton("OK", new DialogClickListener2((byte) 4))
               .show();
            return Unit.INSTANCE;
         }
         case 23: {
            // A payment-sheet lambda body that MobileMoneySession does not have; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            final MobileMoneySession sessionActivity = (MobileMoneySession)target;
            final TransactionEvent transactionEvent = (TransactionEvent)input;
            return MobileMoneySession.a(sessionActivity, transactionEvent);
            */
         }
         case 24: {
            // An unidentified job internal; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            final SuspendableJob runnableScheduler = (SuspendableJob)target;
            final Throwable throwable = (Throwable)input;
            // The throwable is not passed on; the job is finished with null.
            runnableScheduler.finish(null);
            return UnitResult.INSTANCE;
            */
         }
         case 25: {
            ChatNotifier notifier = (ChatNotifier)target;
            DocumentSnapshot snapshot = (DocumentSnapshot) input;
            // A missing snapshot or field leaves the ID as an empty string; a present one is
            // trimmed, e.g. "  abc " becomes "abc".
            String subDomain = snapshot != null? snapshot.getString("subDomain") : null;
            String trimmed;
            if(subDomain != null){
               trimmed = StringsKt.trim(subDomain).toString();
            } else {
               trimmed = null;
            }

            if(trimmed == null){
               trimmed = "";
            }

            notifier.currentUserId = trimmed;
            return Unit.INSTANCE;
         }
         case 26: {
            // An unidentified callback-list internal; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            ArrayList callbacks = ((CallbackList)target).entries;
            int index = 0;
            // The size is read once at the start, so entries added during dispatch are not called
            // in this pass. Listeners run in list order.
            for(int size = callbacks.size(); index<size; ++index){
               CallbackEntry cb = (CallbackEntry)callbacks.get(index);
               cb.listener.dispatch(input,  cb.tag);
            }
            return UnitResult.INSTANCE;
            */
         }
         case 27: {
            // A payment-sheet lambda body whose file is not in the project; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            PaymentSheetViewModel viewModel = (PaymentSheetViewModel)target;
            PaymentChannelMenuItem item = (PaymentChannelMenuItem) input;
            return PaymentContainerUiKt.c(viewModel, item);
            */
         }
         case 28: {
            // A payment-sheet lambda body whose file is not in the project; no code builds this kind.
            throw new UnsupportedOperationException();
            /*
            PaymentSheetResultCallback callback = (PaymentSheetResultCallback)target;
            PaymentSheetResult result = (PaymentSheetResult) input;
            return PaymentSheetComposeKt.b(callback, result);
            */
         }
         default: {
            // Every kind above 28 lands here and treats target as a SerialDescriptor and input as
            // an element index.
            final SerialDescriptor serialDescriptor = (SerialDescriptor)target;
            int elementIndex = (Integer) input;
            return serialDescriptor.getElementName(elementIndex) + ": " + serialDescriptor.getElementDescriptor(elementIndex).getSerialName();
         }
      }
   }
}
