package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norbedor.android.core.api.models.GooglePaySettings;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;

// Supplies a default value, descriptor or format selected by kind.
public final class DefaultLocalProvider implements Function0 {
   public final byte kind;

   public DefaultLocalProvider(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      // A kind outside 0 to 28 matches no case and gets Boolean.FALSE.
      switch (kind) {
         case 0:
            return GooglePaySettings.TokenizationSpecification.a();
         case 1:
            // A default that throws makes reading this local without a provider fail at once.
            throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
         case 2:
            CoroutineDispatcher dispatcher = Dispatchers.defaultDispatcher;
            return IoDispatchers.instance.dispatcher;
         case 3:
            return (ProvidedDefault) LazyDefaults.holder.getValue();
         case 4:
            ModeAwareFactory contentLocal = ContentLocals.local;
            return DefaultContent.instance;
         case 5:
            return null;
         case 6:
            return new Dimension(48.0F);
         case 7:
         // Kinds 7 and 8 both supply Unit.
         case 8:
            return unit;
         case 9:
            // This is the Firestore database named "default" on the default FirebaseApp, which
            // must already be initialized. Kind 28 returns the same thing.
            return FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default");
         case 10:
            return JsonPrimitiveSerializer.descriptor;
         case 11:
            return JsonNullSerializer.descriptor;
         case 12:
            return JsonLiteralSerializer.descriptor;
         case 13:
            return JsonObjectSerializer.descriptor;
         case 14:
            return JsonArraySerializer.descriptor;
         case 15:
            return new IntPair(0, 0);
         case 16:
            return null;
         case 17:
            return DefaultHandler.instance;
         case 18:
            return ResultMapper.instance;
         case 19:
            // Builds year, '-', month, '-', day, in that order.
            DateBuilder isoBuilder = new DateBuilder(new PathData((byte) 0));
            YearMonthPartsBuilder.appendYear(isoBuilder);
            FormatBuilders.appendChar(isoBuilder, '-');
            YearMonthPartsBuilder.appendMonth(isoBuilder);
            FormatBuilders.appendChar(isoBuilder, '-');
            DayPartsBuilder.appendDay(isoBuilder);
            return new LocalDateFormat(isoBuilder.build());
         case 20:
            // The same three fields as kind 19, with no separators between them.
            DateBuilder basicBuilder = new DateBuilder(new PathData((byte) 0));
            YearMonthPartsBuilder.appendYear(basicBuilder);
            YearMonthPartsBuilder.appendMonth(basicBuilder);
            DayPartsBuilder.appendDay(basicBuilder);
            return new LocalDateFormat(basicBuilder.build());
         case 21:
            // The date part is taken from the iso date format and is added only if that format is
            // a LocalDateFormat. Alternatives and then the iso time part follow it.
            ComposerBuilderHolder core = new ComposerBuilderHolder(new PathData((byte) 0));
            BaseFormat value = (BaseFormat) DateFormats.iso.getValue();
            value.getClass();
            if (value instanceof LocalDateFormat) {
               FormatPart segment = ((LocalDateFormat) value).part;
               core.addDateFormat(segment);
            }

            FormatBuilders.appendAlternatives(core, new Callback2[]{new FormatAction((byte) 18)}, new FormatAction((byte) 19));
            LocalTimeFormat timeFormat = (LocalTimeFormat) TimeFormats.iso.getValue();
            timeFormat.getClass();
            core.addTimeFormat(timeFormat.part);
            return new ModifierNodeFactory(core.build());
         case 22:
            throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
         case 23:
         case 24:
            return null;
         case 25:
            ModeAwareFactory targetLocal = TargetLocals.local;
            return ImageTarget.defaultTarget;
         case 26:
            throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
         case 27:
            PathData structure;
            // Hour and minute use the same ZERO spacing mode and are joined by ':'.
            FormatBuilder timeBuilder = new TimeBuilder(structure = new PathData((byte) 0));
            SpacingMode padding;
            structure.addItem(new FieldPart(new HourField(padding = SpacingMode.ZERO)));
            FormatBuilders.appendChar(timeBuilder, ':');
            structure.addItem(new FieldPart(new MinuteField(padding)));
            FormatBuilders.appendAlternatives(timeBuilder, new Callback2[]{new FormatAction((byte) 20)}, new FormatAction((byte) 21));
            return new LocalTimeFormat(timeBuilder.build());
         case 28:
            return FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default");
      }

      return Boolean.FALSE;
   }

   public DefaultLocalProvider(TableInvalidationTracker tracker, byte kind) {
      this.kind = kind;
   }
}
