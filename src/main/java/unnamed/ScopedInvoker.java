package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.model.VideoPublication;
import com.valdera.zero.view.Videos;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

/**
 * kind selects the behaviour. 0 emits a layout node with callback, policy and content, and any
 * other kind posts a comment list update.
 */
public final class ScopedInvoker implements Function2<Object, Object, Unit> {
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   public ScopedInvoker(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   @Override
   public final Unit invoke(Object arg, Object arg2) {
      switch(this.kind) {
      case 0: {
         /*
         ChainedFilter modifier = (ChainedFilter)this.first;
         StateHolder state = (StateHolder)this.second;
         ComposeState content = (ComposeState)this.third;
         ContentSlot slot = (ContentSlot)this.fourth;
         Function0 action = (Function0)this.fifth;
         Composer composer = (Composer)arg;
         int flags = (Integer)arg2;
         // Low two bits equal to 2 mean no input changed, which lets shouldExecute skip the body.
         boolean changed = (flags & 3) != 2;
         int forceFlag = flags & 1;
         ComposerImpl impl = (ComposerImpl)composer;
         if (impl.shouldExecute(forceFlag, changed)) {
            Object remembered = impl.rememberedValue();
            // The StateUpdater is created once and then reused from the remembered slot on later
            // passes.
            if (remembered == ComposerEmptyKey.EMPTY) {
               remembered = new StateUpdater(state, (byte)4);
               impl.updateRememberedValue(remembered);
            }

            ChainedFilter callbackModifier = BuildersKt.withCallback(modifier, (Function1)remembered);
            MeasurePolicy policy = ComposeHelper.getIndication(ImageLoaders.defaultAlignment, true);
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocals locals = impl.currentLocals();
            ChainedFilter materialized = PaddingModifiers.materialize(impl, callbackModifier);
            ComposeNodeCompanion.instance.getClass();
            ComposeApplier factory = DefaultValues.nodeFactory;
            impl.startNode();
            // Creates the node on first composition and reuses the existing one afterwards.
            if (impl.inserting) {
               impl.createNode(factory);
            } else {
               impl.useNode();
            }

            // The node's properties must be set between startNode and endNode, before children are
            // emitted.
            ComposerSetters.set(impl, DefaultValues.measurePolicySetter, policy);
            ComposerSetters.set(impl, DefaultValues.localsSetter, locals);
            Integer boxedKeyHash = keyHash;
            ComposerSetters.set(impl, DefaultValues.keyHashSetter, boxedKeyHash);
            ComposerSetters.apply(impl, DefaultValues.keyHashApplier);
            ComposerSetters.set(impl, DefaultValues.modifierSetter, materialized);
            content.invoke(impl, Integer.valueOf(0));
            slot.render(action, impl, 6);
            impl.endNode(true);
         } else {
            impl.skipToGroupEnd();
         }

         return Unit.INSTANCE;
         */
         throw new UnsupportedOperationException(); // Compose runtime internals, not on the class path; nothing constructs kind 0
      }
      default: {
         RecyclerView recyclerView = (RecyclerView)this.first;
         Videos videos = (Videos)this.second;
         ArrayList comments = (ArrayList)this.third;
         VideoPublication publication = (VideoPublication)this.fourth;
         CommentAdapter adapter = (CommentAdapter)this.fifth;
         List items = (List)arg;
         int position = (Integer)arg2;
         boolean visible = Videos.isActivityVisible;
         items.getClass();
         // The update is queued on the view's message queue instead of running inside this call.
         recyclerView.post(new CommentsUpdateTask(videos, items, comments, publication, position, adapter, recyclerView));
         return Unit.INSTANCE;
      }
      }
   }
}
