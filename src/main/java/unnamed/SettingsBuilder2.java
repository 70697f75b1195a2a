/*
 * A builder over a SettingsMessage. Each setter calls copyOnWrite() before touching instance, then
 * casts instance to SettingsMessage and forwards the change to it.
 */
package unnamed;

public final class SettingsBuilder2 extends SettingsBase implements SettingsOwner {
   public SettingsBuilder2(SettingsParent parent) {
      super(parent);
   }

   public final void clearSelection() {
      this.copyOnWrite();
      SettingsMessage message = (SettingsMessage)this.instance;
      message.clearSelection();
   }

   public final void setLabel(String label) {
      this.copyOnWrite();
      SettingsMessage message = (SettingsMessage)this.instance;
      message.setLabel(label);
   }

   public final void setSortOrder(SortOrder order) {
      this.copyOnWrite();
      SettingsMessage message = (SettingsMessage)this.instance;
      message.setSortOrder(order);
   }
}
