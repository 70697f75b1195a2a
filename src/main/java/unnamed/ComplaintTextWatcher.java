package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * The complaint box of a conversation's options (kind 0): while it holds only blanks it shows an
 * error, which goes once something is typed.
 */
public final class ComplaintTextWatcher implements TextWatcher {
    public final byte kind;
    public final TextView input;

    public ComplaintTextWatcher(TextView input, byte kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.input.setError(s.toString().trim().isEmpty() ? "Type your complaint" : null);
    }
}
