/*
 * Static pass-through helpers that each forward to one platform call, so callers reach newer
 * window-inset, content-capture, notification, popup and layout APIs through a single class. The
 * content-capture helpers are meant to work together: getContentCaptureSession gives the session
 * for a view, newAutofillId and newVirtualViewStructure create ids and structures in that session,
 * and the notifyView helpers report virtual views appearing, changing text or disappearing. No
 * helper keeps state; each result comes straight from the wrapped call.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.PopupWindow;

public abstract class ApiHelper
{
	public static void applySystemWindowInsets(Rect paddingRect, Rect outLocalInsets, View view) {
		// The padding is wrapped as system-window insets and passed to the view, which fills
		// outLocalInsets with the part it consumes itself and returns the part that passes on to
		// its children.
		final Insets systemWindowInsets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(paddingRect)).build(), outLocalInsets).getSystemWindowInsets();
		// paddingRect is both input and output: after the call it holds only the insets the view
		// did not consume, so callers must not expect their original values to survive.
		paddingRect.set(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
	}
	
	public static ContentCaptureSession getContentCaptureSession(View view) {
		return view.getContentCaptureSession();
	}
	
	public static String getOpPackageName(Context context) {
		return context.getOpPackageName();
	}
	
	public static Insets getOpticalInsets(Drawable obj) {
		return obj.getOpticalInsets();
	}
	
	public static boolean isTraceEnabled() {
		return Trace.isEnabled();
	}
	
	public static AutofillId newAutofillId(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long n) {
		return contentCaptureSession.newAutofillId(autofillId, n);
	}
	
	public static ViewStructure newVirtualViewStructure(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long n) {
		return contentCaptureSession.newVirtualViewStructure(autofillId, n);
	}
	
	public static void notifyViewAppeared(ContentCaptureSession contentCaptureSession, ViewStructure viewStructure) {
		contentCaptureSession.notifyViewAppeared(viewStructure);
	}
	
	public static void notifyViewDisappeared(ContentCaptureSession contentCaptureSession, AutofillId autofillId) {
		contentCaptureSession.notifyViewDisappeared(autofillId);
	}
	
	public static void notifyViewTextChanged(ContentCaptureSession contentCaptureSession, AutofillId autofillId, String string) {
		contentCaptureSession.notifyViewTextChanged(autofillId, string);
	}
	
	/**
	 * Reports several virtual children of the parent id at once, one array entry per child id,
	 * instead of one notifyViewDisappeared call each.
	 */
	public static void notifyViewsDisappeared(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long[] array) {
		contentCaptureSession.notifyViewsDisappeared(autofillId, array);
	}
	
	public static Insets createInsets(final int left, final int top, final int right, final int bottom) {
		return Insets.of(left, top, right, bottom);
	}
	
	public static void rebaseTheme(final Resources.Theme theme) {
		theme.rebase();
	}
	
	/**
	 * callbacks is handed straight to registerActivityLifecycleCallbacks, so
	 * LifecycleWatcher.Callbacks must be an Application.ActivityLifecycleCallbacks.
	 */
	public static final void registerLifecycleCallbacks(final Activity activity, final LifecycleWatcher.Callbacks callbacks) {
		activity.registerActivityLifecycleCallbacks(callbacks);
	}
	
	public static void setContextualActionsAllowed(final Notification.Builder builder, final boolean allowSystemGeneratedContextualActions) {
		builder.setAllowSystemGeneratedContextualActions(allowSystemGeneratedContextualActions);
	}
	
	public static void clearBubbleMetadata(final Notification.Builder builder) {
		// Passing null removes any bubble metadata set earlier on the builder.
		builder.setBubbleMetadata(null);
	}
	
	public static void disableContextual(final Notification.Action.Builder builder) {
		builder.setContextual(false);
	}
	
	public static void disableEditChoicesBeforeSending(final RemoteInput.Builder builder) {
		builder.setEditChoicesBeforeSending(0);
	}
	
	public static void applyEpicenterBounds(final TransitionCompat transitionCompat, final Rect epicenterBounds) {
		transitionCompat.setEpicenterBounds(epicenterBounds);
	}
	
	public static void setClippedToScreen(final TransitionCompat transitionCompat) {
		transitionCompat.setIsClippedToScreen(true);
	}
	
	public static void disableTouchModal(final PopupWindow popupWindow) {
		popupWindow.setTouchModal(false);
	}
	
	public static void suppressGroupLayout(final ViewGroup viewGroup, final boolean suppressLayout) {
		// While suppression is on, layout passes of the group are held back; turning it off with
		// false lets the platform request the layout that was skipped.
		viewGroup.suppressLayout(suppressLayout);
	}
}
