/*
 * Copies layout attributes from an AttributeSet into this object's public fields. readAttributes
 * resolves the set against the gt4.f styleable array, visits only the indexes actually present,
 * sends each through attrIndexMap to a switch case and recycles the TypedArray when done. Each
 * field's current value is the default for its read, so a second call only overwrites attributes
 * present in the new set.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class AttributeReader {
   /**
    * Maps a styleable index to a switch case and is filled once in the static block; an index
    * never appended reads back as 0 and falls to the default branch.
    */
   public static final SparseIntArray attrIndexMap = new SparseIntArray();
   public int layoutGravity;
   public int maxWidth;
   public int minWidth;
   public float ratio;
   public int resourceId;
   public String resourceName;
   public float scale;
   public int spacing;
   public float weight;

   static {
      attrIndexMap.append(3, 1);
      attrIndexMap.append(5, 2);
      attrIndexMap.append(9, 3);
      attrIndexMap.append(2, 4);
      attrIndexMap.append(1, 5);
      attrIndexMap.append(0, 6);
      attrIndexMap.append(4, 7);
      attrIndexMap.append(8, 8);
      attrIndexMap.append(7, 9);
      attrIndexMap.append(6, 10);
   }

   public final void readAttributes(Context context, AttributeSet attrs) {
      TypedArray array = context.obtainStyledAttributes(attrs, gt4.f);
      int indexCount = array.getIndexCount();

      for(int i = 0; i < indexCount; ++i) {
         int index = array.getIndex(i);
         switch(attrIndexMap.get(index)) {
         case 1:
            this.scale = array.getFloat(index, this.scale);
            break;
         case 2:
            this.maxWidth = array.getInt(index, this.maxWidth);
            break;
         case 3:
            if (array.peekValue(index).type == 3) {
               array.getString(index);
            } else {
               String name = he0.c[array.getInteger(index, 0)];
            }
            break;
         case 4:
            array.getInt(index, 0);
            break;
         case 5:
            this.layoutGravity = kt0.e(array, index, this.layoutGravity);
            break;
         case 6:
            this.minWidth = array.getInteger(index, this.minWidth);
            break;
         case 7:
            this.weight = array.getFloat(index, this.weight);
            break;
         case 8:
            this.spacing = array.getInteger(index, this.spacing);
            break;
         case 9:
            this.ratio = array.getFloat(index, this.ratio);
            break;
         case 10:
            int type = array.peekValue(index).type;
            // A reference value (TypedValue type 1) is stored as a resource id with -1 as the
            // fallback, and a string value is kept in resourceName.
            if (type == 1) {
               this.resourceId = array.getResourceId(index, -1);
            } else if (type == 3) {
               this.resourceName = array.getString(index);
               // A slash after the first character, as in "@id/header", treats the string as a
               // resource path and also resolves it to an id; a name without a slash leaves
               // resourceId unchanged.
               if (this.resourceName.indexOf("/") > 0) {
                  this.resourceId = array.getResourceId(index, -1);
               }
            } else {
               array.getInteger(index, this.resourceId);
            }
            break;
         default:
            break;
         }
      }

      // recycle hands the TypedArray back to the framework, so it must come after the last read in
      // the loop.
      array.recycle();
   }
}
