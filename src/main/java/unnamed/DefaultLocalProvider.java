package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import androidx.room.InvalidationTracker;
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
            // The serializer plugin's own lazy child serializers: built code never uses kind 0.
            throw new UnsupportedOperationException();
            /*
            return GooglePaySettings.TokenizationSpecification.a();
            */
         case 1:
            // A default that throws makes reading this local without a provider fail at once.
            throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
         case 2:
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            return Dispatchers.getIO();
         case 3:
            throw new UnsupportedOperationException();
            /*
            return (ProvidedDefault) LazyDefaults.holder.getValue();
            */
         case 4:
            throw new UnsupportedOperationException();
            /*
            ModeAwareFactory contentLocal = ContentLocals.local;
            return DefaultContent.instance;
            */
         case 5:
            return null;
         case 6:
            throw new UnsupportedOperationException();
            /*
            return new Dimension(48.0F);
            */
         case 7:
         // Kinds 7 and 8 both supply Unit.
         case 8:
            return unit;
         case 9:
            // This is the Firestore database named "default" on the default FirebaseApp, which
            // must already be initialized. Kind 28 returns the same thing.
            return FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default");
         case 10:
            return JsonPrimitive.Companion.serializer().getDescriptor();
         case 11:
            return JsonNull.INSTANCE.serializer().getDescriptor();
         case 12:
            throw new UnsupportedOperationException();
            /*
            return JsonLiteralSerializer.descriptor;
            */
         case 13:
            return JsonObject.Companion.serializer().getDescriptor();
         case 14:
            return JsonArray.Companion.serializer().getDescriptor();
         case 15:
            throw new UnsupportedOperationException();
            /*
            return new IntPair(0, 0);
            */
         case 16:
            return null;
         case 17:
            throw new UnsupportedOperationException();
            /*
            return DefaultHandler.instance;
            */
         case 18:
            throw new UnsupportedOperationException();
            /*
            return ResultMapper.instance;
            */
         case 19:
            // kotlinx-datetime formats (kinds 19, 20, 21, 27; not on the class path): built code never uses them.
            throw new UnsupportedOperationException();
            /*
            // Builds year, '-', month, '-', day, in that order.
            DateBuilder isoBuilder = new DateBuilder(new PathData((byte) 0));
            YearMonthPartsBuilder.appendYear(isoBuilder);
            FormatBuilders.appendChar(isoBuilder, '-');
            YearMonthPartsBuilder.appendMonth(isoBuilder);
            FormatBuilders.appendChar(isoBuilder, '-');
            DayPartsBuilder.appendDay(isoBuilder);
            return new LocalDateFormat(isoBuilder.build());
            */
         case 20:
            throw new UnsupportedOperationException();
            /*
            // The same three fields as kind 19, with no separators between them.
            DateBuilder basicBuilder = new DateBuilder(new PathData((byte) 0));
            YearMonthPartsBuilder.appendYear(basicBuilder);
            YearMonthPartsBuilder.appendMonth(basicBuilder);
            DayPartsBuilder.appendDay(basicBuilder);
            return new LocalDateFormat(basicBuilder.build());
            */
         case 21:
            throw new UnsupportedOperationException();
            /*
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
            */
         case 22:
            throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
         case 23:
         case 24:
            return null;
         case 25:
            throw new UnsupportedOperationException();
            /*
            ModeAwareFactory targetLocal = TargetLocals.local;
            return ImageTarget.defaultTarget;
            */
         case 26:
            throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
         case 27:
            throw new UnsupportedOperationException();
            /*
            PathData structure;
            // Hour and minute use the same ZERO spacing mode and are joined by ':'.
            FormatBuilder timeBuilder = new TimeBuilder(structure = new PathData((byte) 0));
            SpacingMode padding;
            structure.addItem(new FieldPart(new HourField(padding = SpacingMode.ZERO)));
            FormatBuilders.appendChar(timeBuilder, ':');
            structure.addItem(new FieldPart(new MinuteField(padding)));
            FormatBuilders.appendAlternatives(timeBuilder, new Callback2[]{new FormatAction((byte) 20)}, new FormatAction((byte) 21));
            return new LocalTimeFormat(timeBuilder.build());
            */
         case 28:
            return FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default");
      }

      return Boolean.FALSE;
   }

      public DefaultLocalProvider(InvalidationTracker tracker, byte kind) {
      this.kind = kind;
   }
}
