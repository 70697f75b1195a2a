/*
 * Contract for showing or hiding a bottom sheet, each call returning a coroutine Job.
 */
package com.norbedor.android.ui.components.bottomsheet;

import kotlinx.coroutines.Job;

public interface BottomSheetDelegate {

    Job show();

    Job hide();

}
