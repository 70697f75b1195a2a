/*
 * A Kotlin suspend lambda that hands a stored list to a stored one-argument action, then completes
 * with Unit. The id byte picks a branch in create, invoke and invokeSuspend. All three branches do
 * the same work. invoke makes a fresh instance through create and runs it at once; that instance
 * finishes within the same call.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ListActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Branch selector copied into every new instance; create maps any value other than 0 or 1 to 2.
    */
   public final byte id;
   public final Function1 action;
   public final ArrayList items;

   public ListActionLambda(Function1 action, ArrayList items, Continuation completion, byte id) {
      super(2, completion);
      this.id = id;
      this.action = action;
      this.items = items;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Function1 action = this.action;
      ArrayList items = this.items;
      switch(this.id) {
          case 0:
              return new ListActionLambda(action, items, completion, (byte)0);
          case 1:
              return new ListActionLambda(action, items, completion, (byte)1);
          default:
              return new ListActionLambda(action, items, completion, (byte)2);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      Unit unit;
      switch(this.id){
        case 0:
           // The running state lives in the fresh instance from create, not in this object, so
           // this lambda can be invoked again.
           unit = (Unit)((ListActionLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
           return unit;
        case 1:
           unit = (Unit)((ListActionLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
           return unit;
        default:
           unit = (Unit)((ListActionLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
           return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit;
      Function1 action;
      ArrayList items;
      switch(this.id){
        case 0:
           // Rethrows the exception if result carries a failure, so the action runs only on a
           // successful start.
           ResultKt.throwOnFailure(result);
           action = this.action;
           items = this.items;
           // No suspension point follows, so the coroutine completes in this call and returns Unit
           // instead of a suspended marker.
           action.invoke(items);
           unit = Unit.INSTANCE;
           return unit;
        case 1:
           ResultKt.throwOnFailure(result);
           action = this.action;
           items = this.items;
           action.invoke(items);
           unit = Unit.INSTANCE;
           return unit;
        default:
           ResultKt.throwOnFailure(result);
           action = this.action;
           items = this.items;
           action.invoke(items);
           unit = Unit.INSTANCE;
           return unit;
      }
   }
}
