/*
 * Tracks one touch at a time through down, move, up and cancel. A down hit-tests the list's
 * children to pick a row the callbacks allow dismissing. A move past the touch slop that is mostly
 * horizontal becomes a swipe that drags and fades the row, and an up either slides the row away or
 * snaps it back. Dismissals then chain through DismissEndListener, animateDismiss and
 * DismissAnimationListener, which share pendingCount and pendingDismissals. The listener from
 * makeScrollListener must be installed on the list for setIdle to block swipes during touch
 * scrolling.
 */
package com.minedor.clock.widget;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets list rows be swiped sideways to dismiss them. A dismissed row slides out and fades, then
 * its height collapses. When every pending collapse has ended, callbacks.onDismiss receives
 * all dismissed positions in one call.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {
    /**
     * Counts dismissals whose slide or collapse is still running; DismissAnimationListener flushes
     * the batch when it drops to zero.
     */
    int pendingCount;

    /**
     * Holds the PendingDismiss entries added by animateDismiss; they are sorted, reported and
     * cleared once pendingCount reaches zero.
     */
    List pendingDismissals;

    private long animDuration;

    private int touchSlop;

    private int minFlingVelocity;

    private int maxFlingVelocity;

    /**
     * Read lazily in onTouch because the list may not be laid out at construction; any value below
     * 2 triggers a re-read.
     */
    private int listWidth;

    private View downView;

    private float downX;

    private float downY;

    /**
     * Non-null only between a down on a dismissable row and the following up or cancel. The move,
     * up and cancel branches treat it as the gesture-active flag.
     */
    private VelocityTracker velocityTracker;

    private int downPosition;

    AbsListView listView;

    private boolean scrolling;

    private boolean swiping;

    /**
     * The touch slop, signed by swipe direction, is subtracted from deltaX so the row starts
     * moving from zero instead of jumping by the slop.
     */
    private int swipeOffset;

    DismissCallbacks callbacks;

    public SwipeDismissTouchListener(AbsListView listView, DismissCallbacks callbacks) {
        listWidth = 1; // 1 and not 0 to prevent dividing by zero
        pendingDismissals = new ArrayList();
        pendingCount = 0;
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity(); // in
                                                               // px/sec
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animDuration = listView.getContext().getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callbacks = callbacks;
    }

    /**
     * Second stage of a dismissal. It shrinks the view from its current height to 1 px over the
     * short animation time and queues a PendingDismiss so the final listener can report and
     * restore the row. The end listener keeps originalHeight for that restore.
     */
    final void animateDismiss(final View dismissView, final int position) {
        final ViewGroup.LayoutParams params = dismissView.getLayoutParams();
        final int originalHeight = dismissView.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animDuration);

        animator.addListener(new DismissAnimationListener(this, originalHeight));
        animator.addUpdateListener(new HeightAnimatorListener(this, params, dismissView));
        pendingDismissals.add(new PendingDismiss(this, position, dismissView));
        animator.start();
    }

    public AbsListView.OnScrollListener makeScrollListener() {
        return new ScrollStateListener(this);
    }

    /**
     * Sets if the listView is in idle state
     * 
     * @param idle
     *            indicating if the listView is Idle
     */
    public void setIdle(boolean idle) {
        scrolling = !idle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        // listWidth starts at 1; the first touch after layout replaces it with the real width, and
        // a width of 0 or 1 is read again on later touches.
        if (listWidth < 2) {
            listWidth = listView.getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A swipe cannot begin while the list is touch-scrolling.
                if (scrolling) {
                    break;
                }

                // Find the child view that was touched (perform a hit test)
                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                final int[] listViewCoordinates = new int[2];
                listView.getLocationOnScreen(listViewCoordinates);
                // Subtracting the list's screen origin from the raw coordinates gives
                // list-relative coordinates that match the children's hit rects. A touch at raw x
                // 300 on a list starting at x 100 tests x 200.
                int x = (int) event.getRawX() - listViewCoordinates[0];
                int y = (int) event.getRawY() - listViewCoordinates[1];
                for (int i = 0; i < childCount; ++i) {
                    View child = listView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        downView = child;
                        break;
                    }
                }

                if (downView != null) {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downPosition = listView.getPositionForView(downView);
                    // A row the callbacks refuse is dropped, leaving velocityTracker null so the
                    // rest of this gesture is ignored.
                    if (callbacks.canDismiss(downPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    } else {
                        downView = null;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000); // in
                                                              // px/sec
                float absVelocityX = Math.abs(velocityTracker.getXVelocity());
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                // Only a started swipe dismisses. A drag past half the list width dismisses at any
                // speed; a 1080 px list needs more than 540 px. Otherwise, a fling within the
                // system's velocity range that is more horizontal than vertical dismisses.
                boolean dismiss = false;
                boolean dismissRight = false;
                if (Math.abs(deltaX) > listWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // a horizontal fling dismisses in the fling's direction
                    dismiss = true;
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                if (dismiss) {
                    // dismiss
                    // Incremented before the slide starts. DismissAnimationListener decrements it
                    // when the collapse ends.
                    ++pendingCount;
                    // The row slides a full list width out of view while fading;
                    // DismissEndListener then starts the height collapse.
                    downView.animate().translationX(dismissRight ? listWidth : -listWidth)
                            .alpha(0).setDuration(animDuration)
                            .setListener(new DismissEndListener(this, downView, downPosition));
                } else {
                    // cancel
                    downView.animate().translationX(0).alpha(1).setDuration(animDuration)
                            .setListener(null);
                }
                // Resets the gesture state so the next down starts fresh; INVALID_POSITION marks
                // that no row is held.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || scrolling) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // A swipe starts once horizontal motion exceeds the slop and vertical motion is
                // under half of it. With a 16 px slop, 40 px right and 15 px down qualifies, but
                // 40 px right and 25 px down does not.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipeOffset = (deltaX > 0 ? touchSlop : -touchSlop);
                    // Stops the list and its parents from intercepting the rest of the gesture as
                    // a scroll.
                    listView.requestDisallowInterceptTouchEvent(true);

                    // Cancel listView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // Sending the list a cancel built from this event makes it drop its own
                    // handling of the touch, such as the pressed highlight; the pointer index
                    // stays in the action bits.
                    cancelEvent
                            .setAction(MotionEvent.ACTION_CANCEL
                                    | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    downView.setTranslationX(deltaX - swipeOffset);
                    // Alpha falls linearly to 0 at half the list width; in a 1080 px list, a 270
                    // px drag gives 0.5.
                    downView.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / listWidth)));
                    // Only swipe moves are consumed, so taps and vertical drags still reach the
                    // list.
                    consumed = true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                // A cancel before the swipe threshold moved nothing, so only a swiping row needs
                // animating back.
                if (downView != null && swiping) {
                    // cancel
                    downView.animate().translationX(0).alpha(1).setDuration(animDuration)
                            .setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;
            }
        }

        return consumed;
    }

}
