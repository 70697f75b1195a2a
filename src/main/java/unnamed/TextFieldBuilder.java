/*
 * Builder whose setText runs copyOnWrite before writing text into the instance cast to TextField.
 */
package unnamed;

public final class TextFieldBuilder extends ha2 implements up3 {
   public TextFieldBuilder(qa2 defaultInstance) {
      super(defaultInstance);
   }

   public final void setText(String text) {
      this.copyOnWrite();
      ((TextField)this.instance).setText(text);
   }
}
