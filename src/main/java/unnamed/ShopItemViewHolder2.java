/*
 * Row view holder for a shop item that looks up its five text views and its packed checkbox once,
 * when the row is created, so binding code can fill them without searching again.
 */
package unnamed;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ShopItemViewHolder2 extends RecyclerView.ViewHolder {
   public final MaterialTextView amount;
   public final MaterialTextView name;
   public final MaterialTextView orderCounter;
   public final MaterialTextView orderSizeAndUnit;
   public final MaterialTextView price;
   public final MaterialCheckBox packedCheckBox;

   public ShopItemViewHolder2(View itemView) {
      super(itemView);
      View child = itemView.findViewById(R.id.shop_item_order_counter);
      // getClass throws NullPointerException if the layout lacks this id, so a missing view fails
      // here rather than at bind time, and each cast requires that exact widget type.
      child.getClass();
      this.orderCounter = (MaterialTextView)child;
      child = itemView.findViewById(R.id.shop_item_name);
      child.getClass();
      this.name = (MaterialTextView)child;
      child = itemView.findViewById(R.id.shop_item_price);
      child.getClass();
      this.price = (MaterialTextView)child;
      child = itemView.findViewById(R.id.shop_item_amount);
      child.getClass();
      this.amount = (MaterialTextView)child;
      child = itemView.findViewById(R.id.shop_item_order_size_and_unit_of_measure);
      child.getClass();
      this.orderSizeAndUnit = (MaterialTextView)child;
      child = itemView.findViewById(R.id.shop_item_is_packed);
      child.getClass();
      this.packedCheckBox = (MaterialCheckBox)child;
   }
}
