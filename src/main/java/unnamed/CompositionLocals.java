/*
 * Builds six shared composition-local handles in a static initializer, each from its own default
 * supplier. It also offers a helper that throws when a requested local is absent.
 */
package unnamed;

public abstract class CompositionLocals {
   public static final ModeAwareFactory dynamicLocal;
   public static final ModeAwareFactory staticLocal;
   public static final RegistryLocal localRegistry;
   public static final ModeAwareFactory secondStaticLocal;
   public static final ModeAwareFactory thirdStaticLocal;
   public static final ModeAwareFactory fourthStaticLocal;

   static {
      MissingLocalDefaults dynamicDefault = MissingLocalDefaults.dynamicDefault;
      // dynamicLocal is the only handle built with mode byte 0. The other four ModeAwareFactory
      // handles all pass 1.
      dynamicLocal = new ModeAwareFactory(dynamicDefault, (byte) 0);
      MissingLocalDefaults staticDefault = MissingLocalDefaults.staticDefault;
      staticLocal = new ModeAwareFactory(staticDefault, (byte) 1);
      RegistryDefaults registryDefault = RegistryDefaults.registryDefault;
      // localRegistry is the one handle not built through ModeAwareFactory.
      localRegistry = new RegistryLocal(registryDefault);
      MissingLocalDefaults secondStaticDefault = MissingLocalDefaults.secondStaticDefault;
      secondStaticLocal = new ModeAwareFactory(secondStaticDefault, (byte) 1);
      MissingLocalDefaults thirdStaticDefault = MissingLocalDefaults.thirdStaticDefault;
      thirdStaticLocal = new ModeAwareFactory(thirdStaticDefault, (byte) 1);
      MissingLocalDefaults fourthStaticDefault = MissingLocalDefaults.fourthStaticDefault;
      fourthStaticLocal = new ModeAwareFactory(fourthStaticDefault, (byte) 1);
   }

   /**
    * Never returns normally: it always throws IllegalStateException. For name "Foo" the message is
    * "CompositionLocal Foo not present".
    */
   public static final void throwMissingLocal(String name) {
      throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
   }
}
