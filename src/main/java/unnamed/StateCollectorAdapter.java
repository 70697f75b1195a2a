/*
 * Pairs a data source with a sink. get runs a NestedScopeFactory built over this adapter through
 * ScopeRunner, passing the caller's continuation.
 */
package unnamed;

public final class StateCollectorAdapter implements SuspendSupplier {
   public final DataSource source;
   public final DataSink sink;

   public StateCollectorAdapter(DataSource source, DataSink sink) {
      this.source = source;
      this.sink = sink;
   }

   @Override
   public final Object get(Continuation2 collector) {
      return ScopeRunner.run(new NestedScopeFactory(this, (byte) 8), (ContinuationImpl) collector);
   }
}
