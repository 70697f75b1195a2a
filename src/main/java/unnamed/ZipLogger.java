package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets listener of the screens' root views; kind 22 (the login screen) pads the root by
 * the system bars, as Signup and Password do with their own lambdas.
 */
public final class ZipLogger implements OnApplyWindowInsetsListener {
    public final byte kind;

    public ZipLogger(byte kind) {
        this.kind = kind;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // Returned unconsumed, so child views still receive the insets.
        return insets;
    }
}
