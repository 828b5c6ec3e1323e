package securitylock.fingerlock.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.theme.PatternTheme;
import securitylock.fingerlock.features.theme.Theme;
import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.pref.Prefs;

import unnamed.MediaStoreUtils;
import unnamed.ThemeLoader;

/**
 * Pattern lock: a square grid of gridSize x gridSize cells (3, 4 or 5 per side, the pattern
 * complex level). Cells are drawn with the PatternTheme's dot and selected bitmaps, or as plain
 * circles while no bitmap is loaded. Dragging a finger adds each cell it passes; lifting it hands
 * the pattern to the listener.
 */
public class LockPatternView extends View {

    /**
     * Share of a cell's width around its centre that counts as a hit.
     */
    public static final float HIT_FACTOR = 0.35f;

    /**
     * Share of a cell's width that a dot bitmap is drawn in.
     */
    public static final float DOT_FACTOR = 0.6f;

    public OnPatternListener patternListener;
    public boolean vibrateEnabled;
    /**
     * Hides the drawn cells and the path while the user draws.
     */
    public boolean inStealthMode;

    public int gridSize;
    public PatternTheme patternTheme;
    public Bitmap dotBitmap;
    public Bitmap selectedBitmap;

    public final ArrayList<Cell> pattern = new ArrayList<>();
    public boolean[][] drawnCells;
    public boolean patternInProgress;
    public float touchX = -1;
    public float touchY = -1;

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cellRect = new RectF();

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridSize = Prefs.getInstance(context).getPatternComplexLevel();
        drawnCells = new boolean[gridSize][gridSize];
        vibrateEnabled = Prefs.getInstance(context).enabledVibrate();
        inStealthMode = Prefs.getInstance(context).isInStealthMode();

        dotPaint.setColor(Color.parseColor("#B3FFFFFF"));
        selectedPaint.setColor(Color.parseColor("#FF4CAF50"));
        pathPaint.setColor(Color.parseColor("#CCFFFFFF"));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Theme theme = ThemeManager.instance().getTheme();
        // 200 is the pattern theme type
        if (theme != null && theme.getThemeType() == 200) {
            applyTheme(theme);
        }
    }

    /**
     * Loads the dot and selected bitmaps of the theme, from the app's drawables for a local theme
     * or from the theme package otherwise.
     */
    public void applyTheme(Theme theme) {
        patternTheme = theme instanceof PatternTheme ? (PatternTheme) theme : new PatternTheme(theme, getContext());
        try {
            selectedBitmap = patternTheme.loadSelectedBitmap(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            selectedBitmap = null;
        }
        try {
            if (patternTheme.getResType() == Theme.THEME_LOCAL) {
                dotBitmap = MediaStoreUtils.getBitmapFromDrawableRes(getContext(), patternTheme.buildDotResName());
            } else {
                dotBitmap = ThemeLoader.getInstance().loadBitmap(patternTheme.buildDotResName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            dotBitmap = null;
        }
        invalidate();
    }

    /**
     * Switches to a grid of level x level cells and clears the pattern.
     */
    public void setComplexLevel(int level) {
        if (level < 3) {
            level = 3;
        }
        gridSize = level;
        drawnCells = new boolean[gridSize][gridSize];
        clearPattern();
    }

    public void clearPattern() {
        pattern.clear();
        drawnCells = new boolean[gridSize][gridSize];
        patternInProgress = false;
        invalidate();
    }

    public final float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) gridSize;
    }

    public final float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) gridSize;
    }

    public final float centerXOf(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    public final float centerYOf(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /**
     * The cell whose hit area holds the point, or null.
     */
    public final Cell cellAt(float x, float y) {
        float cw = cellWidth();
        float ch = cellHeight();
        if (cw <= 0 || ch <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / cw);
        int row = (int) ((y - getPaddingTop()) / ch);
        if (row < 0 || row >= gridSize || column < 0 || column >= gridSize) {
            return null;
        }
        float radius = Math.min(cw, ch) * HIT_FACTOR;
        float dx = x - centerXOf(column);
        float dy = y - centerYOf(row);
        if (dx * dx + dy * dy > radius * radius) {
            return null;
        }
        return new Cell(row, column);
    }

    /**
     * Adds the cell under the point, together with any undrawn cell lying exactly on the line
     * from the last cell to it.
     */
    public final void detectAndAddCell(float x, float y) {
        Cell hit = cellAt(x, y);
        if (hit == null || drawnCells[hit.row][hit.column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dr = hit.row - last.row;
            int dc = hit.column - last.column;
            int steps = gcd(Math.abs(dr), Math.abs(dc));
            for (int k = 1; k < steps; k++) {
                int r = last.row + dr / steps * k;
                int c = last.column + dc / steps * k;
                if (!drawnCells[r][c]) {
                    addCell(new Cell(r, c));
                }
            }
        }
        addCell(hit);
    }

    public static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    public final void addCell(Cell cell) {
        if (pattern.isEmpty() && patternListener != null) {
            patternListener.onPatternStart();
        }
        drawnCells[cell.row][cell.column] = true;
        pattern.add(cell);
        if (patternListener != null) {
            patternListener.onPatternCellAdded(new ArrayList<>(pattern));
        }
        if (vibrateEnabled) {
            try {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING |
                                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (patternListener != null) {
                    patternListener.onPatternCleared();
                }
                patternInProgress = true;
                touchX = event.getX();
                touchY = event.getY();
                detectAndAddCell(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!patternInProgress) {
                    return true;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddCell(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                touchX = event.getX();
                touchY = event.getY();
                detectAndAddCell(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!patternInProgress) {
                    return true;
                }
                patternInProgress = false;
                invalidate();
                if (!pattern.isEmpty() && patternListener != null) {
                    patternListener.saveLockPatternPass(new ArrayList<>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (patternListener != null) {
                    patternListener.onPatternCleared();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        // Square, the smaller side wins.
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = cellWidth();
        float ch = cellHeight();
        if (cw <= 0 || ch <= 0) {
            return;
        }
        float dotSide = Math.min(cw, ch) * DOT_FACTOR;
        boolean showDrawn = !inStealthMode;

        if (showDrawn && !pattern.isEmpty()) {
            pathPaint.setStrokeWidth(dotSide / 6f);
            Cell previous = null;
            for (Cell cell : pattern) {
                if (previous != null) {
                    canvas.drawLine(centerXOf(previous.column), centerYOf(previous.row),
                            centerXOf(cell.column), centerYOf(cell.row), pathPaint);
                }
                previous = cell;
            }
            if (patternInProgress && previous != null) {
                canvas.drawLine(centerXOf(previous.column), centerYOf(previous.row), touchX, touchY, pathPaint);
            }
        }

        for (int row = 0; row < gridSize; row++) {
            for (int column = 0; column < gridSize; column++) {
                float cx = centerXOf(column);
                float cy = centerYOf(row);
                boolean selected = showDrawn && drawnCells[row][column];
                Bitmap bitmap = selected ? selectedBitmap : dotBitmap;
                if (bitmap != null) {
                    cellRect.set(cx - dotSide / 2f, cy - dotSide / 2f, cx + dotSide / 2f, cy + dotSide / 2f);
                    canvas.drawBitmap(bitmap, null, cellRect, bitmapPaint);
                } else if (selected) {
                    canvas.drawCircle(cx, cy, dotSide / 3f, selectedPaint);
                } else {
                    canvas.drawCircle(cx, cy, dotSide / 6f, dotPaint);
                }
            }
        }
    }

    /**
     * The stored form of a pattern drawn on the grid of the saved pattern complex level.
     */
    public static String patternToString(Context context, List<Cell> pattern) {
        return patternToStringForLevel(Prefs.getInstance(context).getPatternComplexLevel(), pattern);
    }

    /**
     * One character per cell: its index row * level + column written in base 36, so a 3x3
     * pattern reads as the digits 0..8 in drawing order, for example "0124".
     */
    public static String patternToStringForLevel(int level, List<Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Cell cell : pattern) {
            builder.append(Character.forDigit(cell.row * level + cell.column, 36));
        }
        return builder.toString();
    }

    /**
     * A cell of the grid, by row and column from the top left.
     */
    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public interface OnPatternListener {

        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void saveLockPatternPass(List<Cell> pattern);
    }
}
