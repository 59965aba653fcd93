/*
 * Turns touches on a 3x3 grid into an ordered list of distinct cells and draws it. Every touch
 * point goes through handleMove, which maps it to a cell with hitCell and records it through
 * addCell and appendCell; mPattern keeps the order and mSelected the membership, and resetPattern
 * empties both together. The listener hears a start at the first hit cell, gets a copy of the list
 * on each added cell and on lift, and hears a clear when a drawn pattern is discarded.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pattern pad. The cells split the view into a 3x3 grid; a touch within the inner
 * part of a cell's square selects it. A pattern drawn by touch reaches the OnPatternListener when
 * the finger lifts. Input is ignored while the view is disabled.
 */
public class LockPatternView extends View {

    /**
     * Cells are shared instances built once, so two references to the same position are the same
     * object.
     */
    public static class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /** The shared cell at row, column (0..2 each). */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",col=" + column + ")";
        }
    }

    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /** Part of a cell's square, around its centre, that a touch must reach to select it. */
    private static final float HIT_FACTOR = 0.7f;

    /**
     * Cells in the order they were taken; at most nine, since each is taken once.
     */
    private final ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
    /**
     * mSelected[row][column] mirrors mPattern, giving a direct check that a cell is already taken.
     */
    private final boolean[][] mSelected = new boolean[3][3];
    private OnPatternListener mListener;
    private DisplayMode mDisplayMode = DisplayMode.Correct;
    /**
     * True from the first hit cell until the finger lifts or the pattern is cleared; onDraw uses
     * it for the line to the finger.
     */
    private boolean mInProgress;
    private boolean mTactileFeedback = true;
    private float mTouchX;
    private float mTouchY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        mTactileFeedback = enabled;
    }

    /** Redraws the current pattern as correct or wrong. */
    public void setDisplayMode(DisplayMode mode) {
        mDisplayMode = mode;
        invalidate();
    }

    /** Removes the drawn pattern and goes back to Correct mode. */
    public void clearPattern() {
        resetPattern();
        if (mListener != null) {
            mListener.onPatternCleared();
        }
    }

    private void resetPattern() {
        mPattern.clear();
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                mSelected[r][c] = false;
            }
        }
        mDisplayMode = DisplayMode.Correct;
        mInProgress = false;
        invalidate();
    }

    private float cellWidth() {
        return getWidth() / 3f;
    }

    private float cellHeight() {
        return getHeight() / 3f;
    }

    /** The cell whose hit area holds the point, or null. */
    private Cell hitCell(float x, float y) {
        float w = cellWidth();
        float h = cellHeight();
        // Before layout the size is zero and no point can hit a cell.
        if (w <= 0 || h <= 0) {
            return null;
        }
        int col = (int) (x / w);
        int row = (int) (y / h);
        // x < 0 and y < 0 are checked separately because the int cast rounds a small negative
        // quotient towards zero, into row or column 0.
        if (x < 0 || y < 0 || row > 2 || col > 2) {
            return null;
        }
        float dx = x - (col + 0.5f) * w;
        float dy = y - (row + 0.5f) * h;
        float radius = Math.min(w, h) * HIT_FACTOR / 2;
        // E.g. a 300x300 view has 100px cells and a hit radius of 35: (160, 140) lies 10 and 10
        // from the centre of (1,1) and selects it, while (110, 110) lies 40 and 40 away and
        // selects nothing.
        return dx * dx + dy * dy <= radius * radius ? Cell.of(row, col) : null;
    }

    private void addCell(Cell cell) {
        // A cell already in the pattern is skipped, so crossing it again adds nothing.
        if (mSelected[cell.row][cell.column]) {
            return;
        }
        if (!mPattern.isEmpty()) {
            // A straight jump over an unused cell (e.g. corner to corner) takes that cell too.
            Cell last = mPattern.get(mPattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            // Even differences on both axes mean a step of 0 or 2 on each, so the midpoint is a
            // cell: (0,0) to (2,2) takes (1,1), (0,0) to (0,2) takes (0,1); a neighbour or
            // knight-move step has an odd difference and takes none.
            if (dr % 2 == 0 && dc % 2 == 0) {
                Cell middle = Cell.of(last.row + dr / 2, last.column + dc / 2);
                if (!mSelected[middle.row][middle.column]) {
                    appendCell(middle);
                }
            }
        }
        appendCell(cell);
    }

    private void appendCell(Cell cell) {
        mSelected[cell.row][cell.column] = true;
        mPattern.add(cell);
        if (mTactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (mListener != null) {
            // The listener gets a copy, so keeping or changing it does not touch mPattern.
            mListener.onPatternCellAdded(new ArrayList<Cell>(mPattern));
        }
    }

    private void handleMove(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell == null) {
            return;
        }
        // onPatternStart fires at the first cell hit, not at touch down, so a touch that misses
        // every cell never starts a pattern.
        if (!mInProgress) {
            mInProgress = true;
            if (mListener != null) {
                mListener.onPatternStart();
            }
        }
        addCell(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // An empty pattern is reset quietly; an earlier pattern is cleared with
            // onPatternCleared before the new one starts.
            if (mPattern.isEmpty()) {
                resetPattern();
            } else {
                clearPattern();
            }
            handleMove(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_MOVE:
            // Batched history points are hit-tested too, so a fast swipe does not skip cells it
            // passed over.
            for (int i = 0; i < event.getHistorySize(); i++) {
                handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
            }
            handleMove(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_UP:
            handleMove(event.getX(), event.getY());
            if (!mPattern.isEmpty()) {
                mInProgress = false;
                if (mListener != null) {
                    mListener.onPatternDetected(new ArrayList<Cell>(mPattern));
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            // Cancel drops a pattern still being drawn; a finished one stays.
            if (mInProgress) {
                clearPattern();
            }
            break;
        }
        // Stored after every event for the trailing line in onDraw.
        mTouchX = event.getX();
        mTouchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = cellWidth();
        float h = cellHeight();
        float radius = Math.min(w, h) * HIT_FACTOR / 2;
        // Wrong mode has its own colour; Correct and Animate share the other.
        int color = mDisplayMode == DisplayMode.Wrong ? 0xFFE53935 : 0xFF2EA7E0;

        mPaint.setStrokeWidth(radius / 6);
        mPaint.setColor(color);
        for (int i = 1; i < mPattern.size(); i++) {
            Cell a = mPattern.get(i - 1);
            Cell b = mPattern.get(i);
            canvas.drawLine((a.column + 0.5f) * w, (a.row + 0.5f) * h,
                    (b.column + 0.5f) * w, (b.row + 0.5f) * h, mPaint);
        }
        // The line to the finger is drawn only while a pattern is in progress.
        if (mInProgress && !mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine((last.column + 0.5f) * w, (last.row + 0.5f) * h, mTouchX, mTouchY, mPaint);
        }

        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float cx = (c + 0.5f) * w;
                float cy = (r + 0.5f) * h;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(radius / 12);
                // Rings are outlines, grey when free and in the mode colour when taken, and taken
                // cells also get a filled dot of a third of the radius.
                mPaint.setColor(mSelected[r][c] ? color : 0xFFBBBBBB);
                canvas.drawCircle(cx, cy, radius, mPaint);
                if (mSelected[r][c]) {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(cx, cy, radius / 3, mPaint);
                }
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
    }
}
