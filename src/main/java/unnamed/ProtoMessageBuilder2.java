/*
 * Builder for a PayloadMessage that calls copyOnWrite before storing a new payload value in its
 * instance.
 */
package unnamed;

public final class ProtoMessageBuilder2 extends GeneratedBuilder implements PayloadOrBuilder {

   public final void setPayload(PayloadValue value) {
      this.copyOnWrite();
      ((PayloadMessage)this.instance).setValue(value);
   }

    public ProtoMessageBuilder2(ParentBuilder defaultInstance) {
       super(defaultInstance);
    }
}
