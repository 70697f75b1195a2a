package com.norbedor.android.ui.components.bottomsheet;

import y8.j0_2;

/**
 * Contract for showing and hiding a bottom sheet; implementations decide how each happens.
 */
public interface BottomSheetDelegate {

    j0_2 show();

    j0_2 hide();

}
