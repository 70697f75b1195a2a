/*
 * Keeps a StateFactory built from an action and resolves StateRequests into value holders, reusing
 * the current holder where it still fits.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public abstract class StateHolderBase {
   public final StateFactory store;

   public StateHolderBase(ActionCallable action) {
      this.store = new StateFactory(action);
   }

   public StateRequest createState(Object value) {
      // The third argument is true only when value is null.
      return new StateRequest(this, value, value == null, null, true);
   }

   public StateValue getStore() {
      return this.store;
   }

   // Reuses the current holder when it still fits the request, otherwise builds a new one.
   public final StateValue resolveState(StateRequest request, StateValue current) {
      StateValue resolved = null;
      // A dynamic holder is kept for any dynamic request, with its state updated in place to the
      // resolved value.
      if (current instanceof DynamicValueHolder) {
         if (request.dynamic) {
            DynamicValueHolder holder = (DynamicValueHolder)current;
            holder.state.setValue(request.resolveValue());
            resolved = holder;
         }
      } else if (current instanceof ConstantValue) {
         // A constant is kept only for a non-dynamic request whose resolved value equals it;
         // Intrinsics.areEqual treats two nulls as equal.
         if ((request.nullValue || request.initialValue != null) && !request.dynamic) {
            Object newVal = request.resolveValue();
            ConstantValue constant = (ConstantValue)current;
            if (Intrinsics.areEqual(newVal, constant.value)) {
               resolved = constant;
            }
         }
      } else if (current instanceof ComputedState) {
         // Computed state is never reused; getClass only throws if request is null.
         request.getClass();
      }

      if (resolved == null) {
         if (request.dynamic) {
            // A new dynamic holder starts from initialValue rather than resolveValue(), and uses
            // ImageTarget.defaultPolicy when the request has no policy.
            Object initVal = request.initialValue;
            Policy policy = (Policy)request.policy;
            if (policy == null) {
               policy = ImageTarget.defaultPolicy;
            }
            nb4 state = new nb4(initVal, policy);
            return new DynamicValueHolder(state);
         }

        Object value = request.resolveValue();
        return new ConstantValue(value);
      }

      return resolved;
   }
}
