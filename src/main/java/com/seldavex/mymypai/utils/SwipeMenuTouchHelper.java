/*
 * Swipe-left menu for RecyclerView rows: swiping a row to the left uncovers the buttons that
 * createButtons gives for it, drawn under the row; tapping one calls its ButtonClickListener with
 * the row's adapter position. Only one row stays open: swiping another row or touching elsewhere
 * closes it. enqueueRecovery(pos) queues a row to be closed (redrawn) on the next swipe or touch.
 */
package com.seldavex.mymypai.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public abstract class SwipeMenuTouchHelper extends ItemTouchHelper.SimpleCallback {

    private final RecyclerView recyclerView;
    /**
     * Width of one button.
     */
    private final int buttonWidth;
    /**
     * Space around the coloured part of a button; also its text size.
     */
    private final int margin;

    private List<SwipeButton> buttons = new ArrayList<>();
    private final Map<Integer, List<SwipeButton>> buttonsBuffer = new HashMap<>();
    private final Queue<Integer> recoverQueue = new LinkedList<>();
    private final GestureDetector gestureDetector;
    private int swipedPos = -1;
    private float swipeThreshold = 0.5f;

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (SwipeButton button : buttons) {
                if (button.onClick(e.getX(), e.getY())) {
                    break;
                }
            }
            return true;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent e) {
            if (swipedPos < 0) {
                return false;
            }
            RecyclerView.ViewHolder swipedHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
            if (swipedHolder == null) {
                return false;
            }
            Rect rect = new Rect();
            swipedHolder.itemView.getGlobalVisibleRect(rect);
            PointF point = new PointF(e.getRawX(), e.getRawY());
            if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_UP
                    || e.getAction() == MotionEvent.ACTION_MOVE) {
                if (rect.top < point.y && rect.bottom > point.y) {
                    gestureDetector.onTouchEvent(e);
                } else {
                    enqueueRecovery(swipedPos);
                    swipedPos = -1;
                    recoverSwipedItem();
                }
            }
            return false;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    public SwipeMenuTouchHelper(Activity activity, RecyclerView recyclerView, int radius, int margin) {
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        this.buttonWidth = radius;
        this.margin = margin;
        this.gestureDetector = new GestureDetector(activity, gestureListener);
        this.recyclerView.setOnTouchListener(onTouchListener);
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    /**
     * Adds the buttons shown under the given row, right to left.
     */
    public abstract void createButtons(RecyclerView.ViewHolder viewHolder, List<SwipeButton> buttons);

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        if (swipedPos != pos) {
            enqueueRecovery(swipedPos);
        }
        swipedPos = pos;
        if (buttonsBuffer.containsKey(swipedPos)) {
            buttons = buttonsBuffer.get(swipedPos);
        } else {
            buttons.clear();
        }
        buttonsBuffer.clear();
        swipeThreshold = 0.5f * buttons.size() * buttonWidth;
        recoverSwipedItem();
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return 0.1f * defaultValue;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        return 5.0f * defaultValue;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;
        if (pos < 0) {
            swipedPos = pos;
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<SwipeButton> rowButtons = new ArrayList<>();
            if (!buttonsBuffer.containsKey(pos)) {
                createButtons(viewHolder, rowButtons);
                buttonsBuffer.put(pos, rowButtons);
            } else {
                rowButtons = buttonsBuffer.get(pos);
            }
            translationX = dX * rowButtons.size() * buttonWidth / itemView.getWidth();
            drawButtons(c, itemView, rowButtons, pos, translationX);
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Queues the row at pos to be closed; closing happens on the next swipe or outside touch.
     */
    public synchronized void enqueueRecovery(int pos) {
        if (!recoverQueue.contains(pos)) {
            recoverQueue.add(pos);
        }
    }

    private synchronized void recoverSwipedItem() {
        while (!recoverQueue.isEmpty()) {
            int pos = recoverQueue.poll();
            if (pos > -1) {
                recyclerView.getAdapter().notifyItemChanged(pos);
            }
        }
    }

    private void drawButtons(Canvas c, View itemView, List<SwipeButton> rowButtons, int pos, float dX) {
        float right = itemView.getRight();
        float dButtonWidth = (-1) * dX / rowButtons.size();
        for (SwipeButton button : rowButtons) {
            float left = right - dButtonWidth;
            button.draw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), pos, margin);
            right = left;
        }
    }

    public interface ButtonClickListener {
        void onClick(int pos);
    }

    public static class SwipeButton {
        private final String text;
        private final int imageResId;
        private final int color;
        private final ButtonClickListener clickListener;
        private int pos;
        private RectF clickRegion;

        public SwipeButton(String text, int imageResId, int color, ButtonClickListener clickListener) {
            this.text = text;
            this.imageResId = imageResId;
            this.color = color;
            this.clickListener = clickListener;
        }

        boolean onClick(float x, float y) {
            if (clickRegion != null && clickRegion.contains(x, y)) {
                clickListener.onClick(pos);
                return true;
            }
            return false;
        }

        void draw(Canvas c, RectF rect, int pos, int margin) {
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(color);
            RectF body = new RectF(rect.left + margin / 2f, rect.top + margin / 2f,
                    rect.right - margin / 2f, rect.bottom - margin / 2f);
            if (body.width() > 0) {
                float corner = Math.min(body.width(), body.height()) / 2;
                c.drawRoundRect(body, corner, corner, p);

                p.setColor(Color.WHITE);
                p.setTextSize(margin);
                Rect r = new Rect();
                p.setTextAlign(Paint.Align.LEFT);
                p.getTextBounds(text, 0, text.length(), r);
                float x = rect.left + rect.width() / 2f - r.width() / 2f - r.left;
                float y = rect.top + rect.height() / 2f + r.height() / 2f - r.bottom;
                c.drawText(text, x, y, p);
            }
            clickRegion = rect;
            this.pos = pos;
        }
    }
}
