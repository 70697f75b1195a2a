/*
 * Applies layout bounds, transition visibility and matrix transforms to views through platform
 * methods, turning each call off for the rest of the process after its first NoSuchMethodError.
 * The four static flags start true and are shared by all instances. On Android 9 (API 28),
 * transition visibility is instead written straight into View's mViewFlags by reflection, through
 * a Field cached in DataKt.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class sq6 extends DataKt {

    public static boolean sTransformMatrixToGlobalAllowed = true;

    public static boolean sTransformMatrixToLocalAllowed = true;

    public static boolean sSetLeftTopRightBottomAllowed = true;

    public static boolean sSetTransitionVisibilityAllowed = true;

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {

        if (sSetLeftTopRightBottomAllowed) {

            try {

                view.setLeftTopRightBottom(left, top, right, bottom);

            } catch (NoSuchMethodError e) {

                // From here on the call is skipped without error, so bounds stop changing rather
                // than failing on each call.
                sSetLeftTopRightBottomAllowed = false;

            }

        }

    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {

            // Look up the hidden mViewFlags field once.
            if (!DataKt.viewFlagsFieldFetched) {

                try {

                    (DataKt.viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);

                } catch (NoSuchFieldException e) {

                    Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");

                }

                // Marked fetched even when the lookup fails, so it is not retried; viewFlagsField
                // then stays null and the write below is skipped.
                DataKt.viewFlagsFieldFetched = true;

            }

            Field mViewFlagsField = DataKt.viewFlagsField;

            if (mViewFlagsField != null) {

                try {

                    final int oldViewFlags = mViewFlagsField.getInt(view);

                    // visibility bits of mViewFlags
                    final int mask = 0xc;

                    // Clears only those bits and ORs in visibility: View.INVISIBLE (4) and
                    // View.GONE (8) land in them, while VISIBLE (0) leaves them clear. Example:
                    // flags 0x14 set to GONE become 0x18.
                    mViewFlagsField.setInt(view, (oldViewFlags & ~mask) | visibility);

                } catch (IllegalAccessException ignored) {


                }

            }

        } else {

            if (sSetTransitionVisibilityAllowed) {

                try {

                    view.setTransitionVisibility(visibility);

                } catch (NoSuchMethodError e) {

                    sSetTransitionVisibilityAllowed = false;

                }

            }

        }

    }

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {

        if (sTransformMatrixToGlobalAllowed) {

            try {

                view.transformMatrixToGlobal(matrix);

            } catch (NoSuchMethodError e) {

                sTransformMatrixToGlobalAllowed = false;

            }

        }

    }

    @Override
    public void transformMatrixToLocal(ViewGroup view, Matrix matrix) {

        if (sTransformMatrixToLocalAllowed) {

            try {

                view.transformMatrixToLocal(matrix);

            } catch (NoSuchMethodError e) {

                sTransformMatrixToLocalAllowed = false;

            }

        }

    }

}
