package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * {@link CenterSnapHelper} doesn't align the {@link View}s to an edge of the {@link RecyclerView};
 * instead it always tries to snap the view at the center of the {@link RecyclerView}.
 */

public final class CenterSnapHelper extends SnapHelperBase {

	/**
	 * Mode 0 takes helpers from the plain getters. Any other value uses the Fallback getters and
	 * the Compat search, which build identical helpers.
	 */
	public final byte mode;

	public RecyclerView recyclerView;

	public final SnapScrollListener scrollListener = new SnapScrollListener(this);

	public Scroller scroller;

	// Orientation helpers are lazily created per LayoutManagerBase.
	public AxisHelper verticalHelper;

	public AxisHelper horizontalHelper;

	public CenterSnapHelper(byte animationMode) {
		this.mode = animationMode;
	}

	/**
	 * Signed offset of the child center from the container center. For example, a child starting
	 * at 100 with size 50, no padding and 300 space gives 125 - 150 = -25.
	 */
	public static int distanceToCenter(View targetView, final AxisHelper helper) {
		final int childCenter = helper.getStart(targetView) + (helper.getMeasurement(targetView) / 2);
		final int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
		return childCenter - containerCenter;
	}

	/**
	 * Finds the view which is closest to the center of the attached {@link
	 * RecyclerView}
	 * <p>
	 * NOTE: If there are views with same center distance then the first such child is
	 * returned.
	 *
	 * @param helper The relevant orientation helper to the attached {@link
	 *               LayoutManagerBase}.
	 * @return The center view in the {@link RecyclerView}.
	 */
	public static View findCenterView(final LayoutManagerBase layoutManager, final AxisHelper helper) {
		int childCount = layoutManager.getChildCount();
		if (childCount == 0) {
			return null;
		}

		View closestView = null;
		int start = helper.getStartAfterPadding();
		// This is the total space, not an end coordinate. The center is the start padding plus
		// half of that space.
		int end = helper.getTotalSpace();
		int center = start + (end / 2);
		int absClosest = Integer.MAX_VALUE;

		for (int i = 0; i < childCount; i++) {
			View child = layoutManager.getChildAt(i);
			int childCenter = helper.getStart(child)
					+ (helper.getMeasurement(child) / 2);
			// Find the closest child to the RecyclerView center.
			int absDistance = Math.abs(childCenter - center);

			/** if child center is closer than previous closest, set it as closest **/
			if (absDistance < absClosest) {
				absClosest = absDistance;
				closestView = child;
			}
		}
		return closestView;
	}

	/**
	 * Performs the same search as findCenterView and serves the non-zero mode.
	 */
	public static View findCenterViewCompat(final LayoutManagerBase layoutManager, final AxisHelper helper) {
		int childCount = layoutManager.getChildCount();
		if (childCount == 0) {
			return null;
		}

		View closestView = null;
		int start = helper.getStartAfterPadding();
		int end = helper.getTotalSpace();
		int center = start + (end / 2);
		int absClosest = Integer.MAX_VALUE;

		for (int i = 0; i < childCount; i++) {
			View child = layoutManager.getChildAt(i);
			int childCenter = helper.getStart(child)
					+ (helper.getMeasurement(child) / 2);
			// Find the closest child to the RecyclerView center.
			int absDistance = Math.abs(childCenter - center);

			/** if child center is closer than previous closest, set it as closest  **/
			if (absDistance < absClosest) {
				absClosest = absDistance;
				closestView = child;
			}
		}
		return closestView;
	}

	/**
	 * Attaches the {@link CenterSnapHelper} to the provided RecyclerView. You can call this method
	 * with {@code null} to detach it from the current RecyclerView.
	 *
	 * @param targetList The RecyclerView instance to which you want to add this
	 *                   helper or {@code null} if you want to remove CenterSnapHelper from the
	 *                   current RecyclerView.
	 */
	public final void attachToRecyclerView(final RecyclerView targetList) {
		RecyclerView current = this.recyclerView;
		// Passing the list that is already attached does nothing. Passing null only detaches.
		if (current != targetList) {
			if (current != null) {
				ArrayList listeners = current.t0;
				if (listeners != null) {
					listeners.remove(this.scrollListener);
				}
				// Clears the fling listener so the old list stops forwarding flings here.
				this.recyclerView.setOnFlingListener(null);
			}
			this.recyclerView = targetList;
			if (targetList != null) {
				// A list that already has a fling listener is refused with an exception rather
				// than having its listener replaced.
				if (targetList.getOnFlingListener() == null) {
					this.recyclerView.f(this.scrollListener);
					this.recyclerView.setOnFlingListener(this);
					// The scroller exists only after a successful attach, and
					// computeFlingSnapOffset relies on it.
					this.scroller = new Scroller(this.recyclerView.getContext(),
							new DecelerateInterpolator());
					// Aligns the current layout at once so the list starts with a centered child.
					snapToTarget();
					return;
				}
				Check.illegalState("An instance of OnFlingListener already set.");
			}
		}
	}

	/**
	 * Calculates the scroll distance as needed to move the target child view to the center of
	 * the RecyclerView
	 *
	 * @param layoutManager The {@link LayoutManagerBase} associated with the attached
	 *                      {@link RecyclerView}.
	 * @param targetView    The child view that is used as target for the snap operation.
	 * @return The distance required to traverse to the child view's center along each axis
	 * as an array of length 2 with two elements {distanceX, distanceY}.
	 */
	public final int[] calculateScrollDistance(final LayoutManagerBase layoutManager, final View targetView) {
		switch (mode) {
			case 0: {
				final int[] outDistances = new int[2];

				if (layoutManager.canScrollHorizontally()) {
					// The helper from getVerticalHelper measures the x distance at index 0, and
					// getHorizontalHelper measures y. Keep this pairing when editing.
					final AxisHelper helper = getVerticalHelper(layoutManager);
					final int childCenter = helper.getStart(targetView)
							+ (helper.getMeasurement(targetView) / 2);
					final int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
					outDistances[0] = childCenter - containerCenter;
				} else {
					outDistances[0] = 0;
				}

				if (layoutManager.canScrollVertically()) {
					final AxisHelper helper = getHorizontalHelper(layoutManager);
					final int childCenter = helper.getStart(targetView)
							+ (helper.getMeasurement(targetView) / 2);
					final int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
					outDistances[1] = childCenter - containerCenter;
				} else {
					outDistances[1] = 0;
				}

				return outDistances;
			}
			default: {
				final int[] outDistances = new int[2];

				if (layoutManager.canScrollHorizontally()) {
					outDistances[0] = distanceToCenter(targetView, getVerticalHelperFallback(layoutManager));
				} else {
					outDistances[0] = 0;
				}

				if (layoutManager.canScrollVertically()) {
					outDistances[1] = distanceToCenter(targetView, getHorizontalHelperFallback(layoutManager));
				} else {
					outDistances[1] = 0;
				}
				return outDistances;
			}
		}
	}

	/**
	 * Converts a fling into a child count: the scroller's final distance on the dominant axis
	 * divided by the average child extent.
	 */
	public int computeFlingSnapOffset(final LayoutManagerBase layoutManager, final AxisHelper helper, final int velocityX, final int velocityY) {
		// Bounds are unlimited, so only the velocity decides how far the fling travels.
		scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE,
				Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
		int[] distances = new int[]{scroller.getFinalX(), scroller.getFinalY()};

		int itemCount = layoutManager.getChildCount();
		float distancePerChild = 1f;
		if (itemCount != 0) {
			View startView = null;
			int minStartPosition = Integer.MAX_VALUE;
			View endView = null;
			int maxEndPosition = Integer.MIN_VALUE;

			for (int i = 0; i < itemCount; i++) {
				View child = layoutManager.getChildAt(i);

				int childPosition = LayoutManagerBase.getPosition(child);
				// Children without an adapter position are left out of the span.
				if (childPosition != RecyclerView.NO_POSITION) {
					if (childPosition < minStartPosition) {
						minStartPosition = childPosition;
						startView = child;
					}
					if (childPosition > maxEndPosition) {
						maxEndPosition = childPosition;
						endView = child;
					}
				}
			}
			if (startView != null && endView != null) {
				int minPosition = Math.min(helper.getStart(startView), helper.getStart(endView));
				int maxPosition = Math.max(helper.getEnd(startView),
						helper.getEnd(endView));
				int maxDistance = maxPosition - minPosition;
				if (maxDistance != 0) {
					// For example, positions 4 to 7 spanning 400 px give 100 px per child, and a
					// 250 px fling then rounds to 3.
					distancePerChild = 1f * maxDistance / (maxEndPosition - minStartPosition + 1);
				}
			}
		}
		// A non-positive extent would flip the sign or break the division, so no offset is
		// returned.
		if (distancePerChild <= 0) {
			return 0;
		}

		// The axis with the larger absolute fling wins. On a tie, y is used.
		int distance =
				(Math.abs(distances[0]) > Math.abs(distances[1])) ? distances[0] : distances[1];

		return Math.round(distance / distancePerChild);
	}

	/**
	 * Finds the child view to snap to.
	 *
	 * @param layoutManager The {@link LayoutManagerBase} associated with the attached
	 *                      {@link RecyclerView}.
	 * @return The child view that is currently closest to the center of the attached
	 * {@link RecyclerView}. {@code null} if the layout manager is empty or can't scroll.
	 */
	public final View findSnapView(final LayoutManagerBase layoutManager) {
		View centerView = null;

		switch (mode) {
			case 0:
				if (layoutManager.canScrollVertically()) {
					centerView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
				} else if (layoutManager.canScrollHorizontally()) {
					centerView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
				}
				break;
			default:
				if (layoutManager.canScrollVertically()) {
					centerView = findCenterViewCompat(layoutManager, getHorizontalHelperFallback(layoutManager));
				} else if (layoutManager.canScrollHorizontally()) {
					centerView = findCenterViewCompat(layoutManager, getVerticalHelperFallback(layoutManager));
				}
				break;
		}
		return centerView;
	}

	public AxisHelper getVerticalHelper(final LayoutManagerBase layoutManager) {
		// The cache is rebuilt when the layout manager changes, so a helper never measures for the
		// wrong manager.
		if (this.verticalHelper == null || this.verticalHelper.layoutManager != layoutManager) {
			this.verticalHelper = new AxisHelper(
					layoutManager, (byte) 0);
		}
		return this.verticalHelper;
	}

	public AxisHelper getVerticalHelperFallback(final LayoutManagerBase layoutManager) {
		if (this.verticalHelper == null || this.verticalHelper.layoutManager != layoutManager) {
			this.verticalHelper = new AxisHelper(layoutManager, (byte) 0);
		}
		return this.verticalHelper;
	}

	public AxisHelper getHorizontalHelper(final LayoutManagerBase layoutManager) {
		if (this.horizontalHelper == null || this.horizontalHelper.layoutManager != layoutManager) {
			this.horizontalHelper = new AxisHelper(
					layoutManager, (byte) 1);
		}
		return this.horizontalHelper;
	}

	public AxisHelper getHorizontalHelperFallback(final LayoutManagerBase layoutManager) {
		if (this.horizontalHelper == null || this.horizontalHelper.layoutManager != layoutManager) {
			this.horizontalHelper = new AxisHelper(layoutManager, (byte) 1);
		}
		return this.horizontalHelper;
	}

	public final void snapToTarget() {
		if (this.recyclerView != null) {
			LayoutManagerBase layoutManager = this.recyclerView.getLayoutManager();
			if (layoutManager != null) {
				View snapView = findSnapView(layoutManager);
				if (snapView != null) {
					int[] snapDistance = calculateScrollDistance(layoutManager, snapView);
					// Skips the scroll call when the snap view is already centered.
					if (snapDistance[0] != 0 || snapDistance[1] != 0) {
						this.recyclerView.d0(snapDistance[0], snapDistance[1], false);
					}
				}
			}
		}
	}
}
