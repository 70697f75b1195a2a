package unnamed;

public abstract class ButtonBindingTypeSwitchMap {
   /**
    * Indexed by ordinal; entries left at 0 match no case.
    */
   public static final int[] switchMap = new int[ButtonBindingType.values().length];

   static {
      try {
         // maps the constant with ordinal 2 to branch 1
         switchMap[2] = 1;
      } catch (NoSuchFieldError e) {
      }
   }
}
