/*
 * Attaches an emoji helper to a TextView. getFilters, setAllCaps and setEnabled forward to the
 * helper's impl cast to Assertions. loadFromAttributes reads one boolean styled attribute and
 * passes it to setEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewEmojiSupport {
   public final TextView view;
   public final PasswordHasher emojiHelper;

   public TextViewEmojiSupport(TextView view) {
      this.view = view;
      this.emojiHelper = new PasswordHasher(view);
   }

   public final InputFilter[] getFilters(InputFilter[] filters) {
      return ((Assertions)this.emojiHelper.impl).getFilters(filters);
   }

   public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      // The array is recycled in the finally block even if a read throws; setEnabled runs only
      // after a successful read.
      TypedArray array = this.view.getContext().obtainStyledAttributes(attrs, ResourceStyleables.ATTRS_GROUP_I, defStyleAttr, 0);

      boolean enabled;
      try {
         // attribute at index 14 defaults to true when absent
         enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
      } finally {
         array.recycle();
      }

      this.setEnabled(enabled);
   }

   public final void setAllCaps(boolean allCaps) {
      ((Assertions)this.emojiHelper.impl).setAllCaps(allCaps);
   }

   public final void setEnabled(boolean enabled) {
      ((Assertions)this.emojiHelper.impl).setEnabled(enabled);
   }
}
