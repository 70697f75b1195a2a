/*
 * Checkbox that can tint its button from theme colours: setUseMaterialThemeColors applies or
 * clears a ColorStateList built from colorControlActivated, colorOnSurface and colorSurface, and
 * onAttachedToWindow reapplies it when the flag is on and no tint is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.valdera.zero.R;

public final class MaterialCheckBox2 extends CheckBoxBase {

    /**
     * Rows pair with the colours array by index; a negative attribute means the state is absent,
     * so the four rows cover every enabled/checked combination.
     */
    public static final int[][] stateTintStates = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    /**
     * Built on first use and cached, so theme colours are resolved only once per instance.
     */
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies only when the flag is set and no tint exists, leaving any tint already present
        // untouched.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off drops any button tint, not only the theme one.
            setButtonTintList(null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList != null) {
            return tintList;
        }
        int[] colors = new int[stateTintStates.length];
        int colorActivated = MathUtils.resolveColor(this, R.attr.colorControlActivated);
        int colorOnSurface = MathUtils.resolveColor(this, R.attr.colorOnSurface);
        int colorSurface = MathUtils.resolveColor(this, R.attr.colorSurface);
        // enabled + checked
        colors[0] = MathUtils.blend(1.0f, colorSurface, colorActivated);
        // enabled + unchecked
        colors[1] = MathUtils.blend(0.54f, colorSurface, colorOnSurface);
        // disabled + checked
        colors[2] = MathUtils.blend(0.38f, colorSurface, colorOnSurface);
        // disabled + unchecked
        colors[3] = MathUtils.blend(0.38f, colorSurface, colorOnSurface);
        tintList = new ColorStateList(stateTintStates, colors);
        return tintList;
    }

}
