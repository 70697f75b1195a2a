/*
 * A serial descriptor that wraps a built descriptor for one class. Its name is the wrapped name
 * plus the class's simple name in angle brackets. Kind, element count and every per-element query
 * read the wrapped descriptor's fields directly. It always reports non-nullable, non-inline and no
 * annotations of its own. Two instances are equal when both the wrapped descriptor and the class
 * are equal.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ContextDescriptor implements SerialDescriptor {
    public final String serialName;
    public final BuiltSerialDescriptor original;
    public final ReflectedClass kClass;

    public ContextDescriptor(BuiltSerialDescriptor original, ReflectedClass kClass) {
        this.original = original;
        this.kClass = kClass;
        // The name is composed once here. For example, a wrapped name "Foo" and a class whose
        // simple name is "Bar" give "Foo<Bar>". The cast throws ClassCastException unless kClass
        // is a ReflectedClassImpl.
        this.serialName = original.serialName + '<' + ((ReflectedClassImpl) kClass).getSimpleName() + '>';
    }

    @Override
    public DescriptorKind getKind() {
        return this.original.kind;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public int getElementIndex(String name) {
        // The getClass call throws NullPointerException for a null name before the lookup is
        // delegated.
        name.getClass();
        return this.original.getElementIndex(name);
    }

    @Override
    public String getSerialName() {
        return this.serialName;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public int getElementsCount() {
        return this.original.elementsCount;
    }

    @Override
    public String getElementName(int index) {
        // The index is not range-checked here, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException from the wrapped arrays; the same holds for the other
        // per-element getters.
        return this.original.elementNames[index];
    }

    @Override
    public List getElementAnnotations(int index) {
        return this.original.elementAnnotations[index];
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return this.original.elementDescriptors[index];
    }

    @Override
    public boolean isElementOptional(int index) {
        return this.original.elementOptionality[index];
    }

    @Override
    public List getAnnotations() {
        // Only this descriptor's own annotations are empty; per-element annotations still come
        // from the wrapped descriptor.
        return EmptyListHolder.INSTANCE;
    }

    @Override
    public boolean equals(Object other) {
        ContextDescriptor that = other instanceof ContextDescriptor descriptor
                ? descriptor
                : null;
        // Equality ignores the composed serialName and compares the wrapped descriptor and the
        // class directly.
        return that != null && this.original.equals(that.original) && that.kClass.equals(this.kClass);
    }

    @Override
    public int hashCode() {
        return this.getSerialName().hashCode() + ((ReflectedClassImpl) this.kClass).hashCode() * 31;
    }

    @Override
    public String toString() {
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.original + ')';
    }
}
