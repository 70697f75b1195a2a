/*
 * Serialization descriptor for kotlinx.serialization.json.JsonArray, shared through INSTANCE. It
 * reports exactly one element, named by its index, and sends element index, descriptor, annotation
 * and optional lookups to a DelegatingDescriptor built on nx2's descriptor. It is never nullable
 * or inline and has no annotations of its own.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JsonArrayDescriptor implements SerialDescriptor {
    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";
    public final DelegatingDescriptor elementDescriptor;

    public JsonArrayDescriptor() {
        nx2 elementSerializer = nx2.a;
        this.elementDescriptor = new DelegatingDescriptor(elementSerializer.getDescriptor(), (byte) 1);
    }

    @Override
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String name) {
        return this.elementDescriptor.getElementIndex(name);
    }

    @Override
    public final qr2 getKind() {
        return nr5.A;
    }

    @Override
    public final int getElementsCount() {
        return 1;
    }

    @Override
    public final String getElementName(int index) {
        // Elements are named by their position, so index 0 is named "0".
        return String.valueOf(index);
    }

    @Override
    public final List getAnnotations() {
        return EmptyListHolder.a;
    }

    @Override
    public final List getElementAnnotations(int index) {
        // The delegate call comes first so it can check the index; the result is always the shared
        // empty list.
        this.elementDescriptor.getElementAnnotations(index);
        return EmptyListHolder.a;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.elementDescriptor.getElementDescriptor(index);
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isElementOptional(int index) {
        // The delegate can check the index, but no element is ever reported as optional.
        this.elementDescriptor.isElementOptional(index);
        return false;
    }
}
