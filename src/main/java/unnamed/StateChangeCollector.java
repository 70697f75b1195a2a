/*
 * Focus-change callback for a text field. When the focus reported by z12.a differs from the one in
 * fieldState, it stores the new value and runs gd.d0 with the input service if focused, enabled
 * and not read-only, or gd.A otherwise. On gaining focus with a known layout it launches ze in
 * scope through w31.T, and on losing focus it clears the selection by passing null to d.
 */
package unnamed;

public final class StateChangeCollector implements g82 {
    public final y53 fieldState;
    public final boolean enabled;
    public final boolean readOnly;
    public final j26 inputService;
    public final z16 fieldValue;
    public final nn2 options;
    public final t44 mapping;
    public final r16 selection;
    public final bz0 scope;
    public final w30 requester;

    public StateChangeCollector(y53 fieldState, boolean enabled, boolean readOnly, j26 inputService, z16 fieldValue, nn2 options, t44 mapping, r16 selection, bz0 scope, w30 requester) {
        this.fieldState = fieldState;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.inputService = inputService;
        this.fieldValue = fieldValue;
        this.options = options;
        this.mapping = mapping;
        this.selection = selection;
        this.scope = scope;
        this.requester = requester;
    }

    @Override
    public final Object invoke(Object obj) {
        z12 focusState = (z12) obj;
        y53 fieldState = this.fieldState;
        // Repeated events with unchanged focus are ignored, so nothing below runs twice for one
        // change.
        if (fieldState.b() != focusState.a()) {
            fieldState.f.setValue(Boolean.valueOf(focusState.a()));
            z16 fieldValue = this.fieldValue;
            t44 mapping = this.mapping;
            if (!fieldState.b() || !this.enabled || this.readOnly) {
                gd.A(fieldState);
            } else {
                gd.d0(this.inputService, fieldState, fieldValue, this.options, mapping);
            }
            if (focusState.a()) {
                t26 layout = fieldState.d();
                if (layout != null) {
                    w31.T(this.scope, null, new ze(this.requester, fieldValue, fieldState, layout, mapping, null, (byte) 3), 3);
                }
            }
            if (!focusState.a()) {
                this.selection.d(null);
            }
        }
        return md6.a;
    }
}
