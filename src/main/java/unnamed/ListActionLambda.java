package unnamed;

import java.util.ArrayList;

/**
 * Coroutine body that hands items to action exactly once per run.
 */
public final class ListActionLambda extends wv5 implements u82 {
   public final byte id;
   public final Callback2 action;
   public final ArrayList items;

   public ListActionLambda(Callback2 action, ArrayList items, kw0 completion, byte id) {
      super(2, completion);
      this.id = id;
      this.action = action;
      this.items = items;
   }

   @Override
   public final kw0 create(Object value, kw0 completion) {
      Callback2 action = this.action;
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
      md6 unit;
      switch(this.id){
        case 0:
           unit = (md6)((ListActionLambda)this.create((bz0)scope, (kw0)completion)).invokeSuspend(md6.a);
           return unit;
        case 1:
           unit = (md6)((ListActionLambda)this.create((bz0)scope, (kw0)completion)).invokeSuspend(md6.a);
           return unit;
        default:
           unit = (md6)((ListActionLambda)this.create((bz0)scope, (kw0)completion)).invokeSuspend(md6.a);
           return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      md6 unit;
      Callback2 action;
      ArrayList items;
      switch(this.id){
        case 0:
           wb6.N(result);
           action = this.action;
           items = this.items;
           // action receives this same list instance, so changes it makes are visible to holders
           // of items.
           action.invoke(items);
           unit = md6.a;
           return unit;
        case 1:
           wb6.N(result);
           action = this.action;
           items = this.items;
           action.invoke(items);
           unit = md6.a;
           return unit;
        default:
           wb6.N(result);
           action = this.action;
           items = this.items;
           action.invoke(items);
           unit = md6.a;
           return unit;
      }
   }
}
