/*
 * Runs the in-game screen of a tile-matching game on a DEPTH by DEPTH (7 by 7) board, with all
 * state held in static fields: init resets the board for the chosen level and mode, playCanvas
 * draws and advances one frame, and playTouch turns a drag into a wrap-around shift of one row or
 * column. In modes 1 and 2 a shift is tried on a copy and kept only if it forms a connected group
 * of three or more equal icons. Those cells are marked cleared and fly to the scoreboard; then the
 * columns fall, refill from a random list, and checkMatrix repeats the cycle for cascades. Mode 1
 * ends on the target score or when moves run out, mode 2 on the target score or when the countdown
 * reaches zero, and mode 3 commits every shift and compares the board with a target layout. Phases
 * are driven by flags checked each frame: isStart, then isUpdate (collect), isSlideDown (fall) and
 * isEscape (exit scroll into the result page), while isTouchInput blocks touches as they run.
 */
package tg.icemonster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Every member is static, so only one board exists at a time and each new game depends on init to
 * reset it.
 */
public class PlayPage {
    static final String TAG = "PlayPage";
    /**
     * Board side in cells; the same number is used as the count of icon types, and any cell value
     * at or above it marks a cleared cell.
     */
    static int DEPTH = 7;
    /**
     * Icon types run from 0 to NO_OF_OBJECT - 1, so random picks and frameList cover exactly these
     * seven types.
     */
    static int NO_OF_OBJECT = DEPTH;
    /**
     * Board icon sheets are cut into this many equal frames side by side; the burst sheets in
     * drawSprite use 15 instead.
     */
    static int SPRITE_FRAME_COUNT = 10;
    static int startColumn;
    static int startRow;
    static int end_column;
    static int end_row;
    static int lock_row = 3;
    static float width;
    static float height;
    public static float side;
    public static float xStart = 0;
    public static float yStart;
    static Paint paint;

    public static float touchx, touchy, movex, movey, dragx, dragy;
    static float yinc;
    /**
     * True while the opening drop-in runs; playCanvas draws the normal board only after it turns
     * false.
     */
    static boolean isStart = true;
    static boolean is_maintouchup = true;
    /**
     * Starting sprite frame of each icon type, staggered so the types animate out of step; init
     * copies them into frameList.
     */
    static int[] frame_no = new int[]{0, 9, 1, 8, 2, 7, 3};
    static boolean isSlidex;
    static boolean isSlidey;
    static boolean isSlideDown;
    static boolean isDirectionx;
    static boolean isDirectiony;
    static boolean frameLeftShift;
    static boolean isUpdate;
    /**
     * Lets createMoveMatrix build the fall distances once per fall; updateMatrix sets it back to
     * true after committing.
     */
    static boolean isMoveCreate = true;
    static int fire_frame;
    /**
     * Frames elapsed in the current collect animation; past 25 the animation ends and the fall
     * starts.
     */
    static int updateCounter;
    static boolean set_startTime = true;
    /**
     * Remaining countdown in milliseconds for mode 2, clamped at zero by updateTime.
     */
    static long spent_time;
    static long start_time;
    /**
     * Current frame, 0 to 9, of the board icon sheets; playCanvas moves it back and forth between
     * the two ends.
     */
    static int imageFrame;
    static int fireCounter;
    static int level;
    static int left_move;
    static long finish_time;
    static long current_time;
    static int counterX;
    static int counterY;
    /**
     * Score earned; tempPoint is the score on show, which drawScore raises by one per frame until
     * it reaches point.
     */
    static int point;
    static int tempPoint;
    static long hour, min, sec;
    static boolean isPause;
    static long pause_time;
    static boolean set_pauseTime;
    /**
     * Horizontal slide-in progress in pixels: at DEPTH * side every row sits in its own cells, and
     * below that even rows are shifted left and odd rows right.
     */
    static float slideCounter;
    /**
     * Vertical shift applied to board and scoreboard drawing during the exit; it runs from 0 down
     * to -height.
     */
    static float escapeCounter;
    static boolean isEscape;
    static Random random = new Random();
    /**
     * Cells of the group found by the last checkSeries call, as {row, column}; callers empty it
     * before each search.
     */
    static ArrayList<int[]> cord = new ArrayList<int[]>();
    /**
     * When true, playTouch ignores every touch; it is set during collect, fall and exit and
     * cleared when a fall commits.
     */
    static boolean isTouchInput;
    /**
     * New icon types for the cells cleared in this fall, consumed column by column from the left,
     * in the same order by updateMatrix and drawRandomIcon.
     */
    static ArrayList<Integer> randomList = new ArrayList<Integer>();
    /**
     * Collected cells as {row, column, marked value}; pos holds the fly-out offset of the entry at
     * the same index.
     */
    static ArrayList<int[]> collectorList = new ArrayList<int[]>();
    /**
     * Per-collected-cell offsets {y, x} in pixels, kept parallel to collectorList and emptied with
     * it.
     */
    static ArrayList<double[]> pos = new ArrayList<double[]>();
    /**
     * 1 counts moves, 2 counts down time, 3 matches a target layout; only modes 1 and 2 run the
     * opening drop-in.
     */
    static int gameMode;
    static int puzzle_index;
    /**
     * Frame of the clear burst, stepped from 1 to 15 during collect; drawSprite reads frame - 1 as
     * the sheet column.
     */
    static int frame = 1;
    /**
     * Pixels shaved from each side of a flying collected icon; it grows 0.4 per frame, so icons
     * shrink while they fly.
     */
    static float sizeCounter;
    /**
     * Current sprite frame per icon type, indexed by type; frameMoveDirList tells whether each one
     * is counting up or down.
     */
    static ArrayList<Integer> frameList = new ArrayList<Integer>();
    static ArrayList<Dir> frameMoveDirList = new ArrayList<Dir>();
    /**
     * Row and column of the touched cell whose line is drawn by slideImage instead of drawMatrix;
     * DEPTH + 1 means no line is hidden, since loop indices never reach it.
     */
    static int hide_column;
    static int hideRow;
    /**
     * Bounce amount between 0 and 2% of height, advanced by flipCanvas and used to stretch the
     * strip under the board and the scoreboard.
     */
    static float flip;
    static boolean isFlipOut;


    /**
     * Live board by [row][column]: 0 to DEPTH - 1 is an icon type, and updateIcon adds DEPTH * 2
     * to mark a cell cleared while keeping its type recoverable.
     */
    static int[][] matrix = new int[DEPTH][DEPTH];

    /**
     * Scratch copy where checkMatched tries a shift before deciding whether to keep it.
     */
    static int[][] dupMatrix = new int[DEPTH][DEPTH];

    /**
     * Fall distance per cell; the extra last row is never written and stays zero, giving
     * createMoveMatrix a base for the bottom board row.
     */
    static int[][] move_matrix = new int[DEPTH + 1][DEPTH];

    /**
     * Current fall offset in pixels for each cell, indexed row * DEPTH + column.
     */
    static float[] inc = new float[DEPTH * DEPTH];

    /**
     * Needs the GameCanvas sizes and font loaded and level, gameMode and puzzle_index already set,
     * since it reads level_target[level] and fillMatrix reads the mode and puzzle.
     */
    public static void init() {
        // Emptied first because the loop below appends to frameList and frameMoveDirList; leftover
        // entries would keep indices 0 to 6 pointing at the previous game's frames.
        clearList();
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextAlign(Align.CENTER);
        paint.setTypeface(GameCanvas.digital_fontFace);
        width = GameCanvas.width;
        paint.setTextSize(width * 0.1f);
        height = GameCanvas.height;
        yStart = height * 0.2f;
        // Cells fit exactly DEPTH across the screen width, so DEPTH * side equals width up to
        // float rounding.
        side = width / DEPTH;
        yinc = 0;
        isStart = true;
        isSlidex = false;
        isSlidey = false;
        isSlideDown = false;
        isUpdate = false;
        isMoveCreate = true;
        updateCounter = 0;
        is_maintouchup = true;
        isPause = false;
        set_pauseTime = false;
        set_startTime = true;
        slideCounter = 0;
        escapeCounter = 0;
        isEscape = false;
        // Level rows hold {target score, move count, seconds}; the time is kept here in
        // milliseconds.
        spent_time = LevelPage.level_target[level][2] * 1000;
        left_move = LevelPage.level_target[level][1];
        point = 0;
        tempPoint = 0;
        isTouchInput = false;
        // DEPTH + 1 lies outside every loop index, so nothing is hidden until a board touch.
        hide_column = DEPTH + 1;
        hideRow = DEPTH + 1;
        fillMatrix();
        // Every type starts at its staggered frame moving left, which updateFrameList treats as
        // counting up.
        for (int i = 0; i < NO_OF_OBJECT; i++) {
            frameList.add(frame_no[i]);
            frameMoveDirList.add(Dir.left);
        }
    }

    /**
     * removeAll with the list itself as argument empties each list in place.
     */
    public static void clearList() {
        cord.removeAll(cord);
        randomList.removeAll(randomList);
        collectorList.removeAll(collectorList);
        pos.removeAll(pos);
        frameList.removeAll(frameList);
        frameMoveDirList.removeAll(frameMoveDirList);
    }

    /**
     * Draws and advances one frame; every phase change happens here, so it must run each frame for
     * animations, timers and falls to progress. Any exception is logged and the rest of that frame
     * is skipped.
     */
    public static void playCanvas(Canvas canvas) {
        try {
            canvas.drawBitmap(GameCanvas.play_bg, 0, 0, null);
            // Redraws the background band from the last board row to two cells below, pushed down
            // by half of flip, then the strip under the board stretched by the full flip, which
            // gives the bounce.
            Rect src = new Rect(0, (int) (yStart + side * (DEPTH - 1)), (int) width,
                    (int) (yStart + side * DEPTH + side * 2));
            RectF dst = new RectF(0, yStart + side * 6 + (flip / 2), width, yStart
                    + side * DEPTH + side * 2 + (flip / 2));
            canvas.drawBitmap(GameCanvas.play_bg, src, dst, null);
            Rect src2 = new Rect(0, (int) (yStart + side * DEPTH), (int) width,
                    (int) (yStart + side * DEPTH + side));
            RectF dst2 = new RectF(0, yStart + side * DEPTH, width, yStart
                    + side * DEPTH + side + flip);
            canvas.drawBitmap(GameCanvas.play_bg, src2, dst2, null);
            if (gameMode != 3) {
                drawFire(canvas);
            }
            // imageFrame bounces between 0 and SPRITE_FRAME_COUNT - 1: each end flips the
            // direction, and a step is taken on frames where fireCounter is a multiple of 5.
            if (imageFrame == SPRITE_FRAME_COUNT - 1) {
                frameLeftShift = true;
            }
            if (imageFrame == 0) {
                frameLeftShift = false;
            }
            // fireCounter only grows in drawFire, which mode 3 skips, so there it stays fixed and
            // imageFrame either steps every frame or never.
            if (fireCounter % 5 == 0) {
                if (frameLeftShift)
                    imageFrame--;
                else
                    imageFrame++;
            }
            GameCanvas.default_paint.setStyle(Style.FILL);
            GameCanvas.default_paint.setColor(Color.BLACK);
            GameCanvas.default_paint.setAlpha(200);
            if (!isPause)
                Animation.drawStar(canvas);
            // Only modes 1 and 2 drop the board in; any other mode goes straight to the normal
            // view.
            if (isStart) {
                if (gameMode == 1 || gameMode == 2)
                    startUp(canvas);
                else
                    isStart = false;
            } else {

                // The dark board backing is not drawn during the exit scroll.
                if (!isEscape)
                    canvas.drawRoundRect(new RectF(xStart, yStart, width, yStart
                            + side * DEPTH), side / 2, side / 2,
                            GameCanvas.default_paint);

                if (gameMode == 2)
                    updateTime(canvas);

                // With no fall running, the board is drawn still and the dragged line on top of
                // it; during a fall, moveIconDown draws every cell instead.
                if (!isSlideDown) {
                    if (gameMode == 3) {
                        // Mode 3 slides rows in by 10% of width per frame; other modes pin
                        // slideCounter at DEPTH * side so drawMatrix's offsets cancel. Width 1080:
                        // steps of 108 px reach 1080 in 10 frames.
                        if (slideCounter < DEPTH * side)
                            slideCounter += width * 0.1f;
                    } else
                        slideCounter = DEPTH * side;
                    drawMatrix(canvas, matrix);
                    slideImage(canvas);
                } else {
                    // Fall distances are built once, guarded by isMoveCreate, and then animated
                    // frame by frame.
                    createMoveMatrix();
                    moveIconDown(canvas);
                }
                // Exit scroll: everything moves up 5% of height per frame while the result page
                // rises from below; after a full height, about 20 frames, control passes to the
                // result page.
                if (isEscape) {
                    if (escapeCounter > -height) {
                        escapeCounter -= height * 0.05f;

                        ResultPage.drawResult(canvas, height + height * 0.2f
                                + escapeCounter);

                    } else
                        resultPage();
                }

            }

            if (gameMode == 3)
                drawAimedMatrix(canvas);
            else
                drawScore(canvas);

            // Collect animation after a match: drawCollector shows the flying icons once the burst
            // passes its third frame, and input stays blocked.
            if (!isEscape && isUpdate) {
                if (frame > 3)
                    drawCollector(canvas);


                updateCounter++;
                // frame advances on every second update and stops at 15, the last burst frame.
                if (updateCounter % 2 == 0 && frame < 15)
                    frame++;
                // frame reaches 6 on exactly one even update, so points are added once per match:
                // one point per collected cell.
                if (frame == 6 && updateCounter % 2 == 0) {
                    pointIncrement(collectorList.size());
                }
                isTouchInput = true;
                // Clearing the drag direction makes drawMatrix take the branch that draws cleared
                // cells with the burst sprite.
                isDirectionx = false;
                isDirectiony = false;
            }
            // After 26 updates the collect phase ends: the result is checked with the score on
            // show, collected cells are forgotten and the fall begins.
            if (updateCounter > 25) {
                frame = 0;
                checkResult(tempPoint);
                collectorList.removeAll(collectorList);
                pos.removeAll(pos);
                sizeCounter = 0;
                isUpdate = false;
                updateCounter = 0;
                isSlideDown = true;
            }
        } catch (Exception e) {
            Log.i(TAG, "exception in playpage method", e);
        }


    }

    /**
     * Handles one touch event; touchx and touchy from ACTION_DOWN stay the reference point for the
     * later move and up events.
     */
    public static void playTouch(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchx = e.getX();
                touchy = e.getY();
                if (!isTouchInput) {
                    // A solved puzzle blocks input from the next event on; this event still goes
                    // through the checks below.
                    if (gameMode == 3
                            && MainActivity.puzzle_completed[puzzle_index] == 1)
                        isTouchInput = true;
                    // Pause area spans both bars drawn by drawScore, from the left edge of the
                    // first to the right edge of the second, from a quarter cell under the board
                    // to one cell under it.
                    if (touchx > xStart + width / 2 - side / 2 + (side / 8)
                            && touchx < xStart + width / 2 + side / 2 - (side / 8)
                            && touchy > yStart + side * DEPTH + side / 4
                            && touchy < yStart + (DEPTH + 1) * side && !isPause) {
                        // set_pauseTime makes the next updateTime call store the moment of
                        // pausing.
                        isPause = true;
                        set_pauseTime = true;
                        SoundManager.playSound(2, 1);
                        SoundManager.backgroundMusicPlayer.pause();
                    }
                    // Resume area is the bounding box of the play triangle drawn while paused
                    // (with width equal to DEPTH * side); it lies well above the pause area, so
                    // one tap cannot pause and resume at once.
                    if (isPause
                            && touchx > xStart + side * 7 / 3
                            && touchx < width - (xStart + side * 7 / 3)
                            && touchy > yStart + side * 7 / 3
                            && touchy < yStart + 14 * side / 3) {
                        // Shifting start_time by the paused span keeps the mode 2 countdown from
                        // counting the pause: a 4000 ms pause moves finish_time 4000 ms later.
                        start_time += (System.currentTimeMillis() - pause_time);
                        isPause = false;
                        SoundManager.playSound(2, 1);
                        if (SoundManager.isSound)
                            SoundManager.backgroundMusicPlayer.start();
                    }

                    // A board touch records the start cell, and the same cell is hidden from
                    // drawMatrix so slideImage can draw its row or column moving.
                    if (!isPause && touchx > xStart
                            && touchx < xStart + side * DEPTH && touchy > yStart
                            && touchy < yStart + side * DEPTH) {
                        int[] pos = getLine(touchx, touchy);
                        startColumn = pos[0];
                        startRow = pos[1];
                        hide_column = pos[0];
                        hideRow = pos[1];
                    }
                }
                break;
            // The bounds test uses the ACTION_DOWN point, so a drag that began on the board counts
            // wherever it ends.
            case MotionEvent.ACTION_UP:
                if (!isTouchInput && !isPause && touchx > xStart
                        && touchx < xStart + side * DEPTH && touchy > yStart
                        && touchy < yStart + side * DEPTH) {
                    // Both axes are flagged; checkMatched applies each with its own drag distance,
                    // and slideImage handles the axis currently being shown.
                    isSlidex = true;
                    isSlidey = true;
                    // Modes 1 and 2 decide the move here; mode 3 commits shifts inside slideImage.
                    if (gameMode == 1 || gameMode == 2) {
                        checkMatched();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isTouchInput && !isPause && touchx > xStart
                        && touchx < xStart + side * DEPTH && touchy > yStart
                        && touchy < yStart + side * DEPTH) {
                    movex = e.getX();
                    movey = e.getY();
                    int[] pos = getLine(movex, movey);
                    end_column = pos[0];
                    end_row = pos[1];
                    // The larger distance from the start point decides whether the row or the
                    // column follows the finger; a tie picks the column.
                    if (Math.abs(movey - touchy) < Math.abs(movex - touchx)) {
                        isDirectionx = true;
                        isDirectiony = false;

                    } else {
                        isDirectiony = true;
                        isDirectionx = false;
                    }


                    dragx = movex - touchx;
                    dragy = movey - touchy;

                }
                break;
        }

    }

    /**
     * Returns {column, row} of the cell under the point; a point outside the board or exactly on a
     * cell border leaves the default {0, 0}.
     */
    public static int[] getLine(float touchx, float touchy) {
        int[] xy = new int[2];

        for (int i = 0; i < DEPTH; i++) {
            for (int j = 0; j < DEPTH; j++) {
                if (touchx > xStart + side * j
                        && touchx < xStart + side * (j + 1)
                        && touchy > yStart + side * i
                        && touchy < yStart + side * (i + 1)) {
                    xy[0] = j;
                    xy[1] = i;
                }
            }
        }
        return xy;
    }

    /**
     * Tries the released drag on dupMatrix and keeps it only if a group forms; otherwise matrix is
     * unchanged and slideImage springs the line back, yet a move is still used.
     */
    public static void checkMatched() {
        try {
            boolean moved = false;
            boolean matched = false;
            for (int i = 0; i < DEPTH; i++) {
                for (int j = 0; j < DEPTH; j++) {
                    dupMatrix[i][j] = matrix[i][j];
                }
            }
            if (isSlidex) {
                // Drag is rounded to whole cells with a 0.3-cell allowance: side 100 and dragx
                // -180 give (180 + 30) / 100 = 2 shifts left, while 60 px stays under the 70 px
                // threshold. counterX is otherwise zero, since each loop counts it down to zero.
                if (Math.abs(dragx) > side - side * 0.3) {
                    counterX = (int) ((Math.abs(dragx) + side * 0.3) / side);
                }
                if (counterX > 0) {
                    moved = true;
                }
                while (counterX > 0) {
                    // Dragging right rotates the row right (direction 0); dragging left rotates it
                    // left.
                    if (movex > touchx) {
                        updateColumn(dupMatrix, startRow, 0);
                    } else {
                        updateColumn(dupMatrix, startRow, 1);
                    }
                    counterX--;
                }
            }
            if (isSlidey) {
                if (Math.abs(dragy) > side - side * 0.3) {
                    counterY = (int) ((Math.abs(dragy) + side * 0.3) / side);
                }
                if (counterY > 0) {
                    moved = true;
                }
                while (counterY > 0) {
                    if (movey > touchy) {
                        updateRow(dupMatrix, startColumn, 0);
                    } else {
                        updateRow(dupMatrix, startColumn, 1);
                    }
                    counterY--;
                }
            }
            cord.removeAll(cord);
            for (int i = 0; i < DEPTH; i++) {
                for (int j = 0; j < DEPTH; j++) {
                    // Each cell's connected group in the shifted copy is measured; a group of
                    // three or more commits the copy and marks the group.
                    checkSeries(dupMatrix, i, j);
                    if (cord.size() >= 3) {
                        for (int l = 0; l < DEPTH; l++) {
                            for (int m = 0; m < DEPTH; m++) {
                                // Copying dupMatrix back also wipes the marks of groups found
                                // earlier in this scan, since dupMatrix is never marked;
                                // updateIcon restores them through updateByCollector.
                                matrix[l][m] = dupMatrix[l][m];
                            }
                        }
                        updateIcon(i, j);
                        matched = true;
                    }
                    cord.removeAll(cord);
                }
            }
            // Zeroing the drag and slide flags stops slideImage from animating the line back,
            // because the shifted board is now the real one.
            if (matched) {
                dragx = 0;
                dragy = 0;
                isSlidex = false;
                isSlidey = false;
            }
            // Any shift costs a move even when nothing matched; after a match the result check
            // waits until the collect animation ends in playCanvas.
            if (moved) {
                left_move--;
                if (!matched)
                    checkResult(tempPoint);
            }


        } catch (Exception e) {
            Log.e(TAG, "Exception in checkMatched Matrix", e);
        }
    }

    /**
     * Builds the starting board: random icons for modes 1 and 2, a stored layout for mode 3, the
     * target one when the puzzle is already solved and the starting one otherwise.
     */
    public static void fillMatrix() {
        try {
            if (PlayPage.gameMode != 3) {
                for (int i = 0; i < DEPTH; i++) {
                    for (int j = 0; j < DEPTH; j++) {
                        matrix[i][j] = random.nextInt(NO_OF_OBJECT);

                    }
                }
                // Second pass: when cord holds three or more after checking a cell, that cell gets
                // a new random type, cord is emptied and j-- checks the same cell again. cord is
                // emptied only on a reroll, so entries from earlier cells count toward the three
                // as well.
                for (int i = 0; i < DEPTH; i++) {
                    for (int j = 0; j < DEPTH; j++) {
                        checkSeries(matrix, i, j);
                        if (cord.size() >= 3) {
                            matrix[i][j] = random.nextInt(NO_OF_OBJECT);
                            cord.removeAll(cord);
                            j--;
                        }

                    }
                }
            } else {
                for (int i = 0; i < DEPTH; i++) {
                    for (int j = 0; j < DEPTH; j++) {
                        if (MainActivity.puzzle_completed[puzzle_index] == 1)
                            matrix[i][j] = LevelPage.aimed_matrix[puzzle_index][i][j];
                        else
                            matrix[i][j] = LevelPage.given_matrix[puzzle_index][i][j];

                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in fillMatrix method", e);
        }
    }

    /**
     * Opening animation: the board starts one board height above its place and moves down by 3% of
     * height per frame, drawn only below yStart. Height 1600 and width 1080: 48 px steps cover the
     * 1080 px drop in 23 frames, and the next frame clears isStart.
     */
    public static void startUp(Canvas canvas) {
        if (yinc < DEPTH * side) {
            yinc += height * 0.03f;
        } else {
            isStart = false;
        }
        for (int i = 0; i < DEPTH; i++) {
            for (int j = 0; j < DEPTH; j++) {
                RectF dst = new RectF(xStart + j * side, yStart - DEPTH
                        * side + side * i + yinc, xStart + (j + 1)
                        * side, yStart - DEPTH * side + (i + 1)
                        * side + yinc);
                Rect src = new Rect(imageFrame
                        * GameCanvas.icon[j].getWidth() / SPRITE_FRAME_COUNT, 0,
                        ((imageFrame + 1))
                                * GameCanvas.icon[j].getWidth()
                                / SPRITE_FRAME_COUNT, (int) side);
                // A cell crossing yStart is clipped: its top is pinned to yStart and only a bottom
                // slice of the source, as tall as the visible part, is drawn.
                if (dst.top < yStart) {
                    dst = new RectF(xStart + j * side, yStart, xStart
                            + (j + 1) * side, yStart - DEPTH
                            * side + (i + 1) * side + yinc);
                    src = new Rect(0, (int) (side - (dst.bottom - yStart)),
                            (int) side, (int) side);
                }
                if (dst.bottom >= yStart)
                    canvas.drawBitmap(GameCanvas.icon[matrix[i][j]],
                            src, dst, null);
            }
        }
    }

    /**
     * Draws every cell of the given board at rest or during the mode 3 slide-in, leaving out the
     * line being dragged; cleared cells show the burst sprite only when no horizontal drag is set.
     */
    public static void drawMatrix(Canvas canvas, int[][] matrix) {
        try {


            for (int i = 0; i < DEPTH; i++) {
                for (int j = 0; j < DEPTH; j++) {
                    // With a horizontal drag the touched row is skipped until the drag falls under
                    // 10 px, since slideImage draws it; cleared cells are not drawn in this
                    // branch.
                    if (isDirectionx) {
                        if (i == hideRow) {
                            if (Math.abs(dragx) < 10 && matrix[i][j] < DEPTH) {
                                // Even rows enter from the left and odd rows from the right: the
                                // offset -DEPTH * side + slideCounter, or its mirror, is zero once
                                // slideCounter reaches DEPTH * side.
                                if (i % 2 == 0) {
                                    Rect src = new Rect(
                                            ((frameList.get(matrix[i][j])))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            0,
                                            ((frameList.get(matrix[i][j]) + 1))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            GameCanvas.icon[matrix[i][j]].getHeight());
                                    RectF dst = new RectF(xStart + j * side
                                            - DEPTH * side + slideCounter, yStart + i
                                            * side + escapeCounter, xStart + j
                                            * side - DEPTH * side + slideCounter + side,
                                            yStart + i * side + escapeCounter + side);

                                    canvas.drawBitmap(GameCanvas.icon[matrix[i][j]], src, dst, null);
                                } else {
                                    Rect src = new Rect(
                                            ((frameList.get(matrix[i][j])))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            0,
                                            ((frameList.get(matrix[i][j]) + 1))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            GameCanvas.icon[matrix[i][j]].getHeight());
                                    RectF dst = new RectF(xStart + j * side
                                            + DEPTH * side - slideCounter, yStart + i
                                            * side + escapeCounter, xStart + j
                                            * side + DEPTH * side - slideCounter + side,
                                            yStart + i * side + escapeCounter + side);
                                    canvas.drawBitmap(GameCanvas.icon[matrix[i][j]], src, dst,
                                            null);
                                    System.out.println("draw");
                                }

                            }
                        } else {
                            if (matrix[i][j] < DEPTH) {
                                if (i % 2 == 0) {
                                    Rect src = new Rect(
                                            ((frameList.get(matrix[i][j])))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            0,
                                            ((frameList.get(matrix[i][j]) + 1))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            GameCanvas.icon[matrix[i][j]].getHeight());
                                    RectF dst = new RectF(xStart + j * side
                                            - DEPTH * side + slideCounter, yStart
                                            + i * side + escapeCounter, xStart + j
                                            * side - DEPTH * side + slideCounter + side,
                                            yStart + i * side + escapeCounter + side);

                                    canvas.drawBitmap(GameCanvas.icon[matrix[i][j]], src, dst, null);
                                } else {
                                    Rect src = new Rect(
                                            ((frameList.get(matrix[i][j])))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            0,
                                            ((frameList.get(matrix[i][j]) + 1))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            GameCanvas.icon[matrix[i][j]].getHeight());
                                    RectF dst = new RectF(xStart + j * side
                                            + DEPTH * side - slideCounter, yStart
                                            + i * side + escapeCounter, xStart + j
                                            * side + DEPTH * side - slideCounter
                                            + side, yStart + i * side + escapeCounter
                                            + side);
                                    canvas.drawBitmap(GameCanvas.icon[matrix[i][j]], src, dst,
                                            null);
                                }
                            }
                        }
                    } else {
                        // Otherwise the touched column is skipped while dragy is 10 px or more.
                        if (j == hide_column) {
                            if (Math.abs(dragy) < 10) {
                                if (matrix[i][j] < DEPTH) {
                                    if (i % 2 == 0) {
                                        Rect src = new Rect(
                                                ((frameList.get(matrix[i][j])))
                                                        * GameCanvas.icon[matrix[i][j]].getWidth()
                                                        / SPRITE_FRAME_COUNT,
                                                0,
                                                ((frameList.get(matrix[i][j]) + 1))
                                                        * GameCanvas.icon[matrix[i][j]].getWidth()
                                                        / SPRITE_FRAME_COUNT,
                                                GameCanvas.icon[matrix[i][j]].getHeight());
                                        RectF dst = new RectF(xStart + j * side
                                                - DEPTH * side + slideCounter, yStart
                                                + i * side + escapeCounter, xStart + j
                                                * side - DEPTH * side + slideCounter
                                                + side, yStart + i * side + escapeCounter
                                                + side);

                                        canvas.drawBitmap(GameCanvas.icon[matrix[i][j]], src, dst,
                                                null);
                                    } else {
                                        Rect src = new Rect(
                                                ((frameList.get(matrix[i][j])))
                                                        * GameCanvas.icon[matrix[i][j]].getWidth()
                                                        / SPRITE_FRAME_COUNT,
                                                0,
                                                ((frameList.get(matrix[i][j]) + 1))
                                                        * GameCanvas.icon[matrix[i][j]].getWidth()
                                                        / SPRITE_FRAME_COUNT,
                                                GameCanvas.icon[matrix[i][j]].getHeight());
                                        RectF dst = new RectF(xStart + j * side
                                                + DEPTH * side - slideCounter, yStart
                                                + i * side + escapeCounter, xStart + j
                                                * side + DEPTH * side - slideCounter
                                                + side, yStart + i * side + escapeCounter
                                                + side);
                                        canvas.drawBitmap(GameCanvas.icon[matrix[i][j]], src, dst,
                                                null);
                                    }
                                } else {
                                    // Cleared cell: burst sprite, placed with the odd-row offset
                                    // whatever the row.
                                    drawSprite(canvas, GameCanvas.icon[matrix[i][j]], xStart + j * side
                                            + DEPTH * side - slideCounter, yStart
                                            + i * side + escapeCounter);
                                }

                            }
                        } else {
                            if (matrix[i][j] < DEPTH) {
                                if (i % 2 == 0) {
                                    Rect src = new Rect(
                                            ((frameList.get(matrix[i][j])))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            0,
                                            ((frameList.get(matrix[i][j]) + 1))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            GameCanvas.icon[matrix[i][j]].getHeight());
                                    RectF dst = new RectF(xStart + j * side
                                            - DEPTH * side + slideCounter, yStart
                                            + i * side + escapeCounter, xStart + j
                                            * side - DEPTH * side + slideCounter + side,
                                            yStart + i * side + escapeCounter + side);

                                    canvas.drawBitmap(GameCanvas.icon[matrix[i][j]], src, dst, null);
                                } else {
                                    Rect src = new Rect(
                                            ((frameList.get(matrix[i][j])))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            0,
                                            ((frameList.get(matrix[i][j]) + 1))
                                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                                    / SPRITE_FRAME_COUNT,
                                            GameCanvas.icon[matrix[i][j]].getHeight());
                                    RectF dst = new RectF(xStart + j * side
                                            + DEPTH * side - slideCounter, yStart
                                            + i * side + escapeCounter, xStart + j
                                            * side + DEPTH * side - slideCounter + side,
                                            yStart + i * side + escapeCounter + side);
                                    canvas.drawBitmap(GameCanvas.icon[matrix[i][j]], src, dst, null);
                                }
                            } else {
                                drawSprite(canvas, GameCanvas.icon[matrix[i][j]], xStart + j * side
                                        + DEPTH * side - slideCounter, yStart
                                        + i * side + escapeCounter);
                            }
                        }

                    }

                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in drawMatrix", e);
        }
    }

    /**
     * Burst sheet has 15 frames, chosen by frame, drawn a quarter cell larger on every side, 1.5
     * cells wide, so the burst spills over its neighbours.
     */
    public static void drawSprite(Canvas canvas, Bitmap bitmap, float x, float y) {
        Rect src = new Rect((frame - 1) * bitmap.getWidth() / 15, 0, frame * bitmap.getWidth() / 15, bitmap.getHeight());
        RectF dst = new RectF(x - side / 4, y - side / 4, x + side + side / 4, y + side + side / 4);
        canvas.drawBitmap(bitmap, src, dst, paint);
    }

    /**
     * Draws the touched row or column shifted by the drag with wrap-around, and after release
     * eases the drag back to zero; in mode 3 it also commits whole-cell shifts to matrix.
     */
    public static void slideImage(Canvas canvas) {
        if (isDirectionx) {
            for (int i = 0; i < DEPTH; i++) {
                Rect src = new Rect(imageFrame
                        * GameCanvas.icon[0].getWidth() / SPRITE_FRAME_COUNT, 0,
                        ((imageFrame + 1)) * GameCanvas.icon[0].getWidth()
                                / SPRITE_FRAME_COUNT, (int) side);
                RectF dst = new RectF(xStart + i * side + dragx,
                        yStart + side * startRow + escapeCounter, xStart + (i + 1) * side
                        + dragx, yStart + side * (startRow + 1) + escapeCounter);

                // A tile crossing the right edge has its overflow drawn at the left edge, and the
                // tile itself is trimmed in 5 px steps from both rectangles until it ends at the
                // edge.
                if (dst.right > xStart + side * DEPTH
                        && dst.left < xStart + side * DEPTH) {
                    Rect src1 = new Rect((int) (side - (dst.right - DEPTH * side)), 0,
                            (int) side, (int) side);
                    RectF dst1 = new RectF(xStart, yStart + side * startRow + escapeCounter, dst.right
                            - DEPTH * side, yStart + side * (startRow + 1) + escapeCounter);
                    while (dst.right > xStart + side * DEPTH) {
                        dst.set(dst.left, dst.top, dst.right - 5, dst.bottom);
                        src.set(src.left, src.top,
                                src.right - 5, src.bottom);
                    }
                    canvas.drawBitmap(GameCanvas.icon[matrix[startRow][i]],
                            src1, dst1, null);
                }
                // A tile entirely past the right edge wraps back by one board width.
                if (dst.left > xStart + side * DEPTH) {
                    dst.left -= (side * DEPTH);
                    dst.right -= (side * DEPTH);
                }
                // Mirror case for the left edge: the part left of xStart is drawn at the right
                // edge.
                if (dst.left < xStart && dst.right > xStart) {
                    Rect src1 = new Rect(0, 0,
                            (int) Math.abs(dst.left - xStart), (int) side);
                    RectF dst1 = new RectF(xStart + side * DEPTH - Math.abs(dst.left - xStart), yStart
                            + side * startRow + escapeCounter, xStart + DEPTH * side, yStart
                            + side * (startRow + 1) + escapeCounter);
                    while (dst.left < xStart) {
                        dst.set(dst.left + 5, dst.top, dst.right, dst.bottom);
                        src.set(src.left + 5, src.top, src.right,
                                src.bottom);
                    }
                    canvas.drawBitmap(GameCanvas.icon[matrix[startRow][i]],
                            src1, dst1, null);
                }
                if (dst.right < xStart) {
                    dst.left += (side * DEPTH);
                    dst.right += (side * DEPTH);
                }
                // The moving row is drawn only after a board touch has set the hidden cell.
                if (hide_column < DEPTH && hideRow < DEPTH)
                    canvas.drawBitmap(GameCanvas.icon[matrix[startRow][i]], src, dst,
                            null);
            }
            if (isSlidex) {

                // Mode 3 rounds the released drag to cells: over side - 5 px gives whole cells by
                // floor, plus one when the remainder passes two thirds of a cell. Side 100: dragx
                // 170 gives 1 + 1 = 2 shifts, dragx 80 gives 0 + 1 = 1.
                if (gameMode == 3) {
                    if (Math.abs(dragx) > side - 5) {
                        counterX = (int) (Math.abs(dragx) / side);
                    }
                    if (Math.abs(dragx) % side > 2 * side / 3)
                        counterX += 1;
                    // updateColumn moves dragx a cell back per shift, so the line keeps its drawn
                    // place and only the leftover slides home.
                    while (counterX > 0) {
                        if (movex > touchx) {
                            updateColumn(matrix, startRow, 0);
                        } else {
                            updateColumn(matrix, startRow, 1);
                        }
                        counterX--;
                    }
                    // checkPattern tests the updated board against the target layout.
                    checkPattern();
                }
                // Eases the drag toward zero by 3% of width per frame and snaps it to zero within
                // 5%, which ends the slide. Width 1080: 32.4 px steps, snapping under 54 px.
                if (Math.abs(dragx) > width * 0.05f) {
                    if (dragx > 0) {
                        dragx -= width * 0.03f;
                    } else {
                        dragx += width * 0.03f;
                    }
                } else {
                    dragx = 0;
                    isSlidex = false;
                }
            }
        }
        // Same steps for a column, using dragy and the board height.
        if (isDirectiony) {
            for (int i = 0; i < DEPTH; i++) {
                Rect src = new Rect(
                        imageFrame
                                * GameCanvas.icon[matrix[i][startColumn]].getWidth()
                                / SPRITE_FRAME_COUNT,
                        0,
                        ((imageFrame + 1)) *  GameCanvas.icon[matrix[i][startColumn]].getWidth()
                                / SPRITE_FRAME_COUNT, (int) side);
                RectF dst = new RectF(xStart + side * startColumn, yStart
                        + i * side + dragy + escapeCounter, xStart + side
                        * (startColumn + 1), yStart + (i + 1) * side + dragy + escapeCounter);
                if (dst.bottom > yStart + side * DEPTH
                        && dst.top < yStart + side * DEPTH) {
                    Rect src1 = new Rect(0, (int) (side - (dst.bottom - (yStart + DEPTH * side))),
                            (int) side, (int) side);
                    RectF dst1 = new RectF(xStart + side * startColumn, yStart + escapeCounter, xStart + side
                            * (startColumn + 1), dst.bottom - side * DEPTH
                            + escapeCounter);
                    while (dst.bottom > yStart + side * DEPTH) {
                        dst.set(dst.left, dst.top, dst.right,
                                dst.bottom - 5);
                        src.set(src.left, src.top, src.right, src.bottom - 5);

                    }
                    canvas.drawBitmap(GameCanvas.icon[matrix[i][startColumn]],
                            src1, dst1, null);
                }
                if (dst.top > yStart + side * DEPTH) {
                    dst.top -= (side * DEPTH);
                    dst.bottom -= (side * DEPTH);
                }
                if (dst.top < yStart && dst.bottom > yStart) {
                    Rect src1 = new Rect(0, 0, (int) side, (int) (yStart
                            - dst.top));
                    RectF dst1 = new RectF(xStart + side * startColumn, yStart + side * DEPTH
                            - (yStart - dst.top) + escapeCounter, xStart + side
                            * (startColumn + 1), yStart + side * DEPTH + escapeCounter);
                    while (dst.top < yStart) {
                        dst.set(dst.left, dst.top + 5, dst.right, dst.bottom);
                        src.set(src.left, src.top + 5, src.right,
                                src.bottom);
                    }
                    canvas.drawBitmap(GameCanvas.icon[matrix[i][startColumn]],
                            src1, dst1, null);
                }
                if (dst.bottom < yStart) {
                    dst.top += (side * DEPTH);
                    dst.bottom += (side * DEPTH);
                }
                // Both hide indices are set and reset together, so this test behaves like the row
                // version.
                if (hide_column < DEPTH || hideRow < DEPTH)
                    canvas.drawBitmap(GameCanvas.icon[matrix[i][startColumn]], src, dst,
                            null);

            }
            if (isSlidey) {
                if (gameMode == 3) {
                    if (Math.abs(dragy) > side - 5) {
                        counterY = (int) (Math.abs(dragy) / side);
                    }
                    if (Math.abs(dragy) % side > 2 * side / 3)
                        counterY += 1;
                    while (counterY > 0) {
                        if (movey > touchy) {
                            updateRow(matrix, startColumn, 0);
                        } else {
                            updateRow(matrix, startColumn, 1);
                        }
                        counterY--;
                    }
                    checkPattern();
                }
                // Column easing uses height: 3% steps, snapping within 5%.
                if (Math.abs(dragy) > height * 0.05f) {
                    if (dragy > 0) {
                        dragy -= height * 0.03f;
                    } else {
                        dragy += height * 0.03f;
                    }
                } else {
                    isSlidey = false;
                    dragy = 0;
                }
            }

        }
    }

    public static void createMoveMatrix() {
        // Runs once per fall, then fills randomList with one new type per cleared cell.
        if (isMoveCreate) {

            // Each cell counts the cleared cells below it, i.e. how far it has to fall.
            for (int i = DEPTH - 1; i >= 0; i--) {
                for (int j = DEPTH - 1; j >= 0; j--) {
                    // A cleared cell counts itself too, so row 0 holds the column's cleared count,
                    // which is how many new icons it needs. Cleared rows 4 and 5 give rows 0 to 4
                    // the value 2, row 5 the value 1 and row 6 zero.
                    if (matrix[i][j] >= DEPTH) {
                        move_matrix[i][j] = move_matrix[i + 1][j] + 1;
                    } else {
                        move_matrix[i][j] = move_matrix[i + 1][j];
                    }
                }
            }
            getRandomList();
            isMoveCreate = false;
        }
    }

    /**
     * Rotates one row by a cell with wrap-around: direction 0 moves icons right and the last
     * becomes first, direction 1 moves them left. In mode 3 dragx moves a cell the other way so
     * the drawn line does not jump.
     */
    public static void updateColumn(int[][] matrix, int start_row, int direction) {
        if (direction == 0) {
            int wrapped_cell = matrix[start_row][DEPTH - 1];
            for (int j = DEPTH - 1; j > 0; j--) {
                matrix[start_row][j] = matrix[start_row][j - 1];
            }
            matrix[start_row][0] = wrapped_cell;
            if (gameMode == 3)
                dragx -= side;
            return;
        } else if (direction == 1) {
            int wrapped_cell = matrix[start_row][0];
            for (int j = 0; j < DEPTH - 1; j++) {
                matrix[start_row][j] = matrix[start_row][j + 1];
            }
            matrix[start_row][DEPTH - 1] = wrapped_cell;
            if (gameMode == 3)
                dragx += side;
            return;
        }
    }

    /**
     * Same rotation for one column: direction 0 moves icons down and the bottom one to the top,
     * direction 1 moves them up; in mode 3 dragy is adjusted likewise.
     */
    public static void updateRow(int[][] matrix, int start_column, int direction) {
        if (direction == 0) {
            int wrapped_cell = matrix[DEPTH - 1][startColumn];
            for (int j = DEPTH - 1; j > 0; j--) {
                matrix[j][startColumn] = matrix[j - 1][startColumn];
            }
            matrix[0][startColumn] = wrapped_cell;
            if (gameMode == 3)
                dragy -= side;
            return;
        } else if (direction == 1) {
            int wrapped_cell = matrix[0][start_column];
            for (int j = 0; j < DEPTH - 1; j++) {
                matrix[j][start_column] = matrix[j + 1][start_column];
            }
            matrix[DEPTH - 1][start_column] = wrapped_cell;
            if (gameMode == 3)
                dragy += side;
        }
    }

    /**
     * Cascade check after a fall: any group of three or more in the refilled board is marked,
     * which starts another collect phase through isUpdate.
     */
    public static void checkMatrix() {

        try {
            for (int i = 0; i < DEPTH; i++) {
                for (int j = 0; j < DEPTH; j++) {
                    checkSeries(matrix, i, j);
                    if (cord.size() >= 3) {
                        updateIcon(10, 20);
                    }
                    cord.removeAll(cord);
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in checkMatrix method" + e);
        }


    }

    /**
     * Depth-first flood fill that adds to cord every cell 4-connected to (row, column) with an
     * equal value; isExist stops revisits, so recursion is bounded by the 49 cells. Groups need
     * not be straight: an L of three counts, and cleared cells only match cleared cells of the
     * same type.
     */
    public static void checkSeries(int[][] matrix, int row, int column) {
        try {
            // The start cell is always added, so cord has at least one entry afterwards.
            cord.add(new int[]{row, column});
            if (column < DEPTH - 1 && matrix[row][column] == matrix[row][column + 1]) {
                if (!isExist(new int[]{row, column + 1})) {
                    checkSeries(matrix, row, column + 1);
                }
            }
            if (column >= 1 && matrix[row][column] == matrix[row][column - 1]) {
                if (!isExist(new int[]{row, column - 1})) {
                    checkSeries(matrix, row, column - 1);
                }
            }
            if (row < DEPTH - 1 && matrix[row][column] == matrix[row + 1][column]) {
                if (!isExist(new int[]{row + 1, column})) {
                    checkSeries(matrix, row + 1, column);
                }
            }
            if (row >= 1 && matrix[row][column] == matrix[row - 1][column]) {
                if (!isExist(new int[]{row - 1, column})) {
                    checkSeries(matrix, row - 1, column);
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in checkSeries method");
        }

    }

    /**
     * Linear scan of cord comparing row and column.
     */
    public static boolean isExist(int[] xy) {
        boolean found = false;
        for (int i = 0; i < cord.size(); i++) {
            int[] cell = cord.get(i);
            if (cell[0] == xy[0] && cell[1] == xy[1]) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Marks every not-yet-cleared cell in cord by adding DEPTH * 2 (type 3 becomes 17), records it
     * for the collect animation with a zero offset, and starts the collect phase.
     */
    public static void updateIcon(int row, int column) {
        try {
            for (int i = 0; i < cord.size(); i++) {
                int[] xy = cord.get(i);
                if (matrix[xy[0]][xy[1]] < DEPTH) {
                    matrix[xy[0]][xy[1]] += (DEPTH * 2);

                    // Triples are compared with the marked value, so a cell found again by a later
                    // scan is not collected twice.
                    if (!isInCollector(new int[]{xy[0], xy[1], matrix[xy[0]][xy[1]]})) {
                        collectorList.add(new int[]{xy[0], xy[1], matrix[xy[0]][xy[1]]});
                        pos.add(new double[]{0, 0});
                    }
                }
            }

            updateByCollector();
            isUpdate = true;
            SoundManager.playSound(1, 1);

        } catch (Exception e) {
            System.out.println("Exception in updateIcon" + e);
        }
    }

    /**
     * Re-marks collected cells that checkMatched's copy from dupMatrix has reset to their plain
     * type.
     */
    public static void updateByCollector() {
        for (int i = 0; i < collectorList.size(); i++) {
            int[] xy = collectorList.get(i);
            if (matrix[xy[0]][xy[1]] < DEPTH) {
                matrix[xy[0]][xy[1]] += (DEPTH * 2);
            }
        }

    }

    public static boolean isInCollector(int[] obj) {
        boolean found = false;
        for (int i = 0; i < collectorList.size(); i++) {
            int[] xy = collectorList.get(i);
            if (xy[0] == obj[0] && xy[1] == obj[1] && xy[2] == obj[2]) {
                found = true;

            }
        }
        return found;
    }

    /**
     * Animates the fall: cells with zero distance are drawn in place, others move down by inc, and
     * row 0 of each column also draws the incoming icons above it. Once the column with the
     * largest fall is done, updateMatrix commits the board and input is released.
     */
    public static void moveIconDown(Canvas canvas) {
        for (int i = 0; i < DEPTH; i++) {
            for (int j = 0; j < DEPTH; j++) {
                if (move_matrix[i][j] == 0) {
                    Rect src = new Rect(imageFrame
                            * GameCanvas.icon[matrix[i][j]].getWidth() / SPRITE_FRAME_COUNT, 0,
                            ((imageFrame + 1))
                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                    / SPRITE_FRAME_COUNT, (int) side);
                    RectF dst = new RectF(xStart + j * side, yStart + i
                            * side, xStart + j * side + side, yStart
                            + i * side + side);
                    canvas.drawBitmap(GameCanvas.icon[matrix[i][j]], src, dst, null);
                } else {
                    Rect src = new Rect(imageFrame
                            * GameCanvas.icon[matrix[i][j]].getWidth() / SPRITE_FRAME_COUNT, 0,
                            ((imageFrame + 1))
                                    * GameCanvas.icon[matrix[i][j]].getWidth()
                                    / SPRITE_FRAME_COUNT, (int) side);
                    RectF dst = new RectF(xStart + j * side, yStart + i
                            * side + inc[i * DEPTH + j], xStart + (j + 1)
                            * side, yStart + (i + 1) * side + inc[i * DEPTH + j]);
                    if (i == 0) {
                        drawRandomIcon(canvas, dst, j, move_matrix[0][j]);
                    }
                    // Each moving cell gains 5% of height per frame until it passes its distance,
                    // so it may overshoot by under one step until the commit. Height 1600, side
                    // 154: a two-cell fall of 308 px takes four steps (80, 160, 240, 320).
                    if (inc[i * DEPTH + j] <= move_matrix[i][j] * side) {

                        inc[i * DEPTH + j] = inc[i * DEPTH + j] + height * 0.05f;
                    } else {
                        // Waits on row 0 of the first column with the largest distance; every
                        // offset grows at the same rate, so that cell finishes last.
                        if (inc[getIndex(move_matrix[0], getMax(move_matrix[0]))] > getMax(move_matrix[0])
                                * side) {
                            updateMatrix();
                            isTouchInput = false;
                            hide_column = DEPTH + 1;
                            hideRow = DEPTH + 1;

                        }
                    }
                    // Cleared cells move with the column but are not drawn.
                    if (matrix[i][j] < DEPTH)
                        canvas.drawBitmap(GameCanvas.icon[matrix[i][j]], src, dst, null);
                }

            }
        }

    }

    /**
     * Counts cleared cells anywhere on the board, which equals the sum of row 0 of move_matrix,
     * and draws that many random types.
     */
    public static void getRandomList() {
        try {
            int count = 0;
            for (int j = DEPTH - 1; j >= 0; j--) {
                for (int k = DEPTH - 1; k >= 0; k--) {
                    if (matrix[j][k] >= DEPTH)
                        count++;
                }
            }
            for (int j = 0; j < count; j++) {
                randomList.add(random.nextInt(NO_OF_OBJECT));
            }
        } catch (Exception e) {
            System.out.println("Exception in getRandomList" + e);
        }
    }

    /**
     * Draws the mov new icons stacked above the falling row-0 cell of a column, clipped at yStart.
     */
    public static void drawRandomIcon(Canvas canvas, RectF dst, int column, int mov) {
        try {
            int get_item = 0;
            // Sum of the new-icon counts of the columns to the left, where this column's entries
            // start in randomList.
            for (int i = 0; i < column; i++) {
                get_item += move_matrix[0][i];
            }
            for (int i = 1; i <= mov; i++) {
                RectF dst1 = new RectF(dst.left, dst.top - i * side,
                        dst.right, dst.bottom - i * side);
                Rect src = new Rect(0, 0, (int) side, (int) side);
                // Above yStart an icon is clipped the same way as in startUp.
                if (dst1.top < yStart) {
                    dst1 = new RectF(dst.left, yStart, dst.right,
                            dst.bottom - i * side);
                    src = new Rect(0, (int) (side - (dst1.bottom - yStart)),
                            (int) side, (int) side);
                }
                if (dst1.bottom >= yStart) {
                    // updateMatrix may empty randomList partway through moveIconDown's loop, so
                    // later calls in that frame draw nothing. The icon i cells up lands in row mov
                    // - i, so index get_item + mov - i matches updateMatrix: with counts {2, 1},
                    // column 1's only new icon uses entry 2.
                    if (randomList.size() > 0)
                        canvas.drawBitmap(
                                GameCanvas.icon[randomList.get((mov + 1 - i) + get_item - 1)],
                                src, dst1, null);
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in drawRandomIcon" + e);
        }
    }

    /**
     * Largest value, or 0 for an empty or all non-positive array.
     */
    public static int getMax(int[] xy) {
        int max = 0;
        for (int i = 0; i < xy.length; i++) {
            if (max < xy[i]) {
                max = xy[i];
            }
        }
        return max;
    }

    /**
     * First index holding n, or 0 if none does.
     */
    public static int getIndex(int[] xy, int n) {
        int index = 0;
        for (int i = 0; i < xy.length; i++) {
            if (xy[i] == n) {
                index = i;
                break;
            }

        }
        return index;
    }

    /**
     * Commits a finished fall: survivors move down by their distance, each column's top cells take
     * new types from randomList in order, then state is reset and checkMatrix looks for cascades.
     */
    public static void updateMatrix() {
        try {
            // Rows are handled bottom-up, so each destination is a cleared cell or one already
            // moved: with rows 4 and 5 cleared, row 3 goes to 5, row 2 to 4, row 1 to 3 and row 0
            // to 2.
            for (int i = DEPTH - 1; i >= 0; i--) {
                for (int j = 0; j < DEPTH; j++) {
                    if (matrix[i][j] < DEPTH)
                        matrix[move_matrix[i][j] + i][j] = matrix[i][j];
                }
            }
            int item = 0;
            // Survivors now fill the bottom rows, so the top move_matrix[0][i] rows of column i
            // are exactly the vacated ones.
            for (int i = 0; i < DEPTH; i++) {
                for (int j = 0; j < move_matrix[0][i]; j++) {
                    matrix[j][i] = randomList.get(item);
                    item++;
                }
            }
            // Offsets, the build guard and the list are reset so the next fall starts fresh.
            Arrays.fill(inc, 0);
            isMoveCreate = true;
            randomList.removeAll(randomList);
            isSlideDown = false;
            checkMatrix();
        } catch (Exception e) {
            System.out.println("Exception in updateMatrix method" + e);
        }
    }

    /**
     * The parameter shadows the field, hence the class prefix.
     */
    public static void pointIncrement(int point) {

        PlayPage.point += point;
    }

    /**
     * Ends the game when its condition holds: starts the exit scroll, blocks input, hides no line
     * and sets ResultPage.result. On a win, a new best score is stored and, when it is at least
     * 100 and isSignedIn() returns true, submitted to the Google Play Games leaderboard.
     */
    public static void checkResult(int temp_point) {
        try {
            // Mode 2 wins on reaching the target score and never loses here; its only loss is the
            // countdown in updateTime.
            if (gameMode == 2) {
                if (tempPoint >= LevelPage.level_target[level][0]) {
                    isUpdate = false;
                    isTouchInput = true;
                    isEscape = true;
                    isDirectionx = false;
                    isDirectiony = false;
                    hide_column = DEPTH + 1;
                    hideRow = DEPTH + 1;
                    SoundManager.playSound(3, 1);
                    if (temp_point > MainActivity.point) {
                        MainActivity.point = temp_point;
                        if (MainActivity.point >= 100 && MainActivity.mainActivity.isSignedIn()) {
                            Games.Leaderboards.submitScore(MainActivity.googleApiClient,
                                    MainActivity.context.getString(R.string.leaderboardId),
                                    MainActivity.point);
                        }


                    }

                    ResultPage.result = "WIN";
                }
            }
            // Mode 1 wins on reaching the target and loses only when no moves are left and the
            // target is unmet.
            if (left_move > 0 || temp_point >= LevelPage.level_target[level][0]) {
                if (gameMode == 1) {
                    if (temp_point >= LevelPage.level_target[level][0]) {
                        isUpdate = false;
                        isEscape = true;
                        isTouchInput = true;
                        isDirectionx = false;
                        isDirectiony = false;
                        hide_column = DEPTH + 1;
                        hideRow = DEPTH + 1;
                        SoundManager.playSound(3, 1);
                        if (temp_point > MainActivity.point) {
                            MainActivity.point = temp_point;
                            if (MainActivity.point >= 100 && MainActivity.mainActivity.isSignedIn()) {
                                Games.Leaderboards.submitScore(MainActivity.googleApiClient, MainActivity.context.getString(R.string.leaderboardId), MainActivity.point);

                            }

                        }
                        // Winning the highest unlocked level unlocks the next one, up to 48.
                        if (level == MainActivity.level && MainActivity.level < 48)
                            MainActivity.level++;
                        ResultPage.result = "WIN";
                    }
                }
            } else if (gameMode == 1) {
                // Mode 1 with no moves left and the target unmet: loss.
                isUpdate = false;
                isEscape = true;
                isTouchInput = true;
                isDirectionx = false;
                isDirectiony = false;
                hide_column = DEPTH + 1;
                hideRow = DEPTH + 1;
                SoundManager.playSound(3, 1);
                ResultPage.result = "LOOSE";
            }
        } catch (Exception e) {
            System.out.println("Exception in checkResult Method" + e);
        }

    }

    /**
     * Draws the scoreboard, labels and values along a sloped path plus the pause button; unpaused
     * it also advances the bounce, icon frames and fire frame, while paused it draws the overlay
     * with the play triangle.
     */
    public static void drawScore(Canvas canvas) {

        Rect src = new Rect(0, 0, GameCanvas.score_board.getWidth(),
                GameCanvas.score_board.getHeight());
        // The scoreboard's height shrinks by flip, and its bottom edge rises with escapeCounter
        // during the exit.
        RectF dst = new RectF(width * 0.025f, 0, width - width * 0.025f,
                GameCanvas.score_board.getHeight() - flip + escapeCounter);
        canvas.drawBitmap(GameCanvas.score_board, src, dst, GameCanvas.score_paint);
        // Line from (2.5% width, 5% height) to (95% width, 12.5% height); every text drawn along
        // it slants with it, with offsets along and across the line set per text.
        Path path = new Path();
        path.moveTo(width * 0.025f, height * 0.05f + escapeCounter);
        path.lineTo(width * 0.95f, height * 0.125f + escapeCounter);

        canvas.drawTextOnPath(GameCanvas.context.getText(R.string.target_text).toString(), path, -width * 0.5f + GameCanvas.score_paint.measureText("target"), height * 0.02f - flip / 2, GameCanvas.score_paint);
        canvas.drawTextOnPath(String.valueOf(LevelPage.level_target[level][0]), path, -width * 0.35f + GameCanvas.score_paint.measureText(String.valueOf(LevelPage.level_target[level][0])), height * 0.06f - flip / 2, GameCanvas.score_paint);
        canvas.drawTextOnPath(GameCanvas.context.getText(R.string.score_text).toString(), path, 0, height * 0.01f - flip / 2, GameCanvas.score_paint);
        canvas.drawTextOnPath(String.valueOf(tempPoint), path, 0, height * 0.05f - flip / 2, GameCanvas.score_paint);

        // The score on show counts up by one per frame: point jumping from 10 to 14 shows 11, 12,
        // 13 and 14 over the next four frames.
        if (point > tempPoint)
            tempPoint++;

        if (gameMode == 2) {
            canvas.drawTextOnPath(GameCanvas.context.getText(R.string.time_text).toString(), path, width * 0.45f - GameCanvas.score_paint.measureText("time"), 0 - flip / 2, GameCanvas.score_paint);
            canvas.drawTextOnPath(String.valueOf(hour) + ":" + min + ":" + sec,
                    path, width * 0.5f - GameCanvas.score_paint.measureText(String.valueOf(hour) + ":" + min + ":" + sec), height * 0.04f - flip / 2, GameCanvas.score_paint);
        } else {
            canvas.drawTextOnPath(GameCanvas.context.getText(R.string.move_text).toString(), path, width * 0.45f - GameCanvas.score_paint.measureText("move"), 0 - flip / 2, GameCanvas.score_paint);
            canvas.drawTextOnPath(String.valueOf(left_move), path, width * 0.35f - GameCanvas.score_paint.measureText(String.valueOf(left_move)), height * 0.04f - flip / 2, GameCanvas.score_paint);
        }
        if (!isPause) {
            flipCanvas(canvas);
            updateFrameList();
            // fire_frame cycles 0 to 22, matching the 23 frames drawFire cuts from its sheet.
            if (fireCounter % 5 == 0) {
                if (fire_frame < 22)
                    fire_frame++;
                else
                    fire_frame = 0;
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);

            // Two bars, each a quarter cell wide, form the pause icon over the exact area tested
            // in playTouch, shifted by escapeCounter.
            canvas.drawRect(xStart + width / 2 - side / 2 + side / 8, yStart
                            + DEPTH * side + side / 4 + escapeCounter, xStart + width / 2 - side / 2
                            + side / 4 + side / 8,
                    yStart + (DEPTH + 1) * side + escapeCounter, paint);
            canvas.drawRect(xStart + width / 2 + side / 4 - side / 8, yStart
                            + DEPTH * side + side / 4 + escapeCounter,
                    xStart + width / 2 + side / 2 - side / 8,
                    yStart + (DEPTH + 1) * side + escapeCounter, paint);
            paint.setColor(Color.BLUE);
            paint.setStyle(Style.STROKE);
            paint.setStrokeWidth(0.008f * width);
            paint.setShadowLayer(0.01f * width, 0, 0, Color.BLUE);
            canvas.drawRect(xStart + width / 2 - side / 2 + side / 8, yStart
                            + DEPTH * side + side / 4 + escapeCounter, xStart + width / 2 - side / 2
                            + side / 4 + side / 8,
                    yStart + (DEPTH + 1) * side + escapeCounter, paint);
            canvas.drawRect(xStart + width / 2 + side / 4 - side / 8, yStart
                            + DEPTH * side + side / 4 + escapeCounter,
                    xStart + width / 2 + side / 2 - side / 8,
                    yStart + (DEPTH + 1) * side + escapeCounter, paint);
            Paint paint_inner = new Paint();
            paint_inner.setColor(Color.BLUE);
            paint_inner.setAntiAlias(true);
            paint_inner.setAlpha(50);
            paint_inner.setShadowLayer(0.01f * width, 0, 0, Color.BLUE);
            canvas.drawRect(xStart + width / 2 - side / 2 + side / 8, yStart
                            + DEPTH * side + side / 4 + escapeCounter, xStart + width / 2 - side / 2
                            + side / 4 + side / 8,
                    yStart + (DEPTH + 1) * side + escapeCounter, paint_inner);
            canvas.drawRect(xStart + width / 2 + side / 4 - side / 8, yStart
                            + DEPTH * side + side / 4 + escapeCounter,
                    xStart + width / 2 + side / 2 - side / 8,
                    yStart + (DEPTH + 1) * side + escapeCounter, paint_inner);
        } else {


            // Paused: darkens a band across the middle board rows and draws a play triangle whose
            // bounding box is the resume area in playTouch.
            GameCanvas.game_paint.setColor(Color.BLACK);
            GameCanvas.game_paint.setAlpha(200);
            canvas.drawRect(xStart, yStart + side * 7 / 4, xStart + width,
                    yStart + side * 21 / 4, GameCanvas.game_paint);
            Path path1 = new Path();

            path1.moveTo(xStart + side * 7 / 3, yStart + side * 7 / 3);
            path1.lineTo(xStart + side * 14 / 3, yStart + side * 7 / 2);
            path1.lineTo(xStart + side * 7 / 3, yStart + side * 14 / 3);
            path1.lineTo(xStart + side * 7 / 3, yStart + side * 7 / 3);

            path1.close();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            canvas.drawPath(path1, paint);
            paint.setColor(Color.BLUE);
            paint.setStyle(Style.STROKE);
            paint.setStrokeWidth(width * 0.01f);
            paint.setShadowLayer(width * 0.02f, 0, 0, Color.BLUE);
            canvas.drawPath(path1, paint);

            Paint paint_inner = new Paint();
            paint_inner.setColor(Color.BLUE);
            paint_inner.setAntiAlias(true);
            paint_inner.setAlpha(50);
            paint_inner.setShadowLayer(0.01f * width, 0, 0, Color.RED);
            canvas.drawPath(path1, paint_inner);
        }
    }

    /**
     * Flies each collected icon in a straight line toward a point near the top scoreboard while
     * shrinking it, and stops drawing it once it reaches the top 7.5% of the screen.
     */
    public static void drawCollector(Canvas canvas) {
        sizeCounter += 0.4f;
        Rect src = new Rect(0, 0, GameCanvas.icon[0].getWidth(),
                GameCanvas.icon[0].getHeight());

        for (int i = 0; i < collectorList.size(); i++) {
            int[] xy = collectorList.get(i);
            double[] offset = pos.get(i);
            // Direction from the cell's resting top-left to (45% width, 2.5% height), computed
            // from the fixed cell so the path stays straight.
            double angle = Math.atan2(height * 0.025f - (yStart + side * xy[0]), width * 0.45f - (xStart + side * xy[1]));
            // Moves 5% of height per frame along that direction, sin feeding the y offset and cos
            // the x offset; add then remove replaces the entry in place. This frame draws with the
            // offset read before the update, and with height 1600 a cell straight below the target
            // rises 80 px per frame.
            pos.add(i, new double[]{offset[0] + height * 0.05 * Math.sin(angle),
                    offset[1] + height * 0.05 * Math.cos(angle)});
            pos.remove(i + 1);
            RectF dst = new RectF(xStart + side * xy[1] + (float) offset[1] + sizeCounter, yStart
                    + side * xy[0] + (float) offset[0] + sizeCounter, xStart + side
                    * xy[1] + (float) offset[1] + side - sizeCounter, yStart + side * xy[0]
                    + side + (float) offset[0] - sizeCounter);

            if (dst.top > height * 0.075f) {
                // Stored value is type + 2 * DEPTH, so this index is type + DEPTH.
                canvas.drawBitmap(GameCanvas.icon[xy[2] - 7], src, dst, null);
            }
        }
    }

    /**
     * Assumes solved, then clears the flag if any cell differs from the target layout; a set flag
     * also makes playTouch block input and fillMatrix load the target.
     */
    public static void checkPattern() {
        MainActivity.puzzle_completed[puzzle_index] = 1;
        for (int i = 0; i < DEPTH; i++) {
            for (int j = 0; j < DEPTH; j++) {
                if (LevelPage.aimed_matrix[puzzle_index][i][j] != matrix[i][j]) {
                    MainActivity.puzzle_completed[puzzle_index] = 0;
                }
            }
        }
    }

    /**
     * Shows the target layout at a third of the cell size above the board and, once solved, covers
     * it and the board with a coloured band and text.
     */
    public static void drawAimedMatrix(Canvas canvas) {
        // Icon frames advance only while unsolved, so a solved puzzle freezes the animation.
        if (MainActivity.puzzle_completed[puzzle_index] == 0)
            updateFrameList();
        canvas.drawRoundRect(new RectF(7 * side / 3, side / 2, width
                - 7 * side / 3, 7 * side / 3 + side / 2), side / 4, side / 4,
                GameCanvas.default_paint);
        for (int i = 0; i < DEPTH; i++) {
            for (int j = 0; j < DEPTH; j++) {
                // Each icon is rescaled to a third on every frame before its sprite frame is cut
                // out.
                Bitmap bitmap = Bitmap.createScaledBitmap(GameCanvas.icon[LevelPage.aimed_matrix[puzzle_index][i][j]], GameCanvas.icon[LevelPage.aimed_matrix[puzzle_index][i][j]].getWidth() / 3,
                        GameCanvas.icon[LevelPage.aimed_matrix[puzzle_index][i][j]].getHeight() / 3, true);
                Rect src = new Rect(((frameList.get(LevelPage.aimed_matrix[puzzle_index][i][j])))
                        * bitmap.getWidth()
                        / SPRITE_FRAME_COUNT,
                        0, ((frameList.get(LevelPage.aimed_matrix[puzzle_index][i][j]) + 1))
                        * bitmap.getWidth() / SPRITE_FRAME_COUNT
                        , bitmap.getHeight());
                // Thumbnail cells are side / 3, so the 7 columns span 7/3 side starting at x = 7/3
                // side, centred when width is 7 side.
                RectF dst = new RectF(7 * side / 3 + j * (side / 3), side / 2 + i * (side / 3),
                        7 * side / 3 + j * (side / 3) + (side / 3), side / 2 + i
                        * (side / 3) + (side / 3));

                canvas.drawBitmap(bitmap, src, dst, null);

            }
        }
        // Indexed by puzzle_index, so puzzle_index must be below 12.
        int color[] = new int[]{Color.GREEN, Color.parseColor("#6d5bf0"), Color.YELLOW, Color.RED, Color.parseColor("#6d5bf0"), Color.parseColor("#6d5bf0"), Color.GREEN, Color.parseColor("#6d5bf0"), Color.YELLOW, Color.RED, Color.parseColor("#6d5bf0"), Color.parseColor("#6d5bf0")};
        Paint paint = new Paint();
        paint.setColor(color[puzzle_index]);
        paint.setTextSize(width * 0.1f);
        paint.setAlpha(150);
        Paint paint_text = new Paint();
        paint_text.setColor(Color.WHITE);
        paint_text.setTextSize(width * 0.08f);
        paint_text.setStrokeWidth(width * 0.1f);
        paint_text.setTextAlign(Align.CENTER);
        if (MainActivity.puzzle_completed[puzzle_index] == 1) {
            canvas.drawRect(7 * side / 3, side / 2 + 7 * side / 9, 14 * side
                    / 3, side / 2 + 14 * side / 9, paint);
            canvas.drawText(GameCanvas.context.getText(R.string.solved_text).toString(),
                    width / 2, side / 2 + 7 * side / 6 + paint_text
                            .getTextSize() / 3, paint_text);
            canvas.drawRect(xStart, yStart + 7 * side / 3, width, yStart + 14
                    * side / 3, paint);
            paint_text.setTextSize(width * 0.2f);

            canvas.drawText(GameCanvas.context.getText(R.string.solved_text).toString(),
                    width / 2, yStart + 14 * side / 3 - paint_text
                            .getTextSize() / 2, paint_text);
        }

    }

    /**
     * Switches to the main page, restarting music stopped by the pause button if sound is on.
     */
    public static void mainPage() {
        GameCanvas.is_playPage = false;
        GameCanvas.is_mainPage = true;
        if (isPause && SoundManager.isSound) {
            SoundManager.backgroundMusicPlayer.start();

        }
        MainPage.init();
        SoundManager.playSound(2, 0.5f);
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5.
     */
    public static void timeInHMS(long time) {

        hour = time / 3600;
        min = ((time % 3600) / 60);
        sec = ((time % 3600) % 60);
    }

    /**
     * Mode 2 countdown: the first call stores start_time, later calls compute the time left from
     * start_time plus the level limit and lose the game at zero. Limit 90 s with 25 s gone leaves
     * 65000 ms, shown as 0:1:5.
     */
    public static void updateTime(Canvas canvas) {
        if (set_startTime) {
            start_time = System.currentTimeMillis();
        } else {
            if (!isPause) {

                finish_time = LevelPage.level_target[level][2] * 1000 + start_time;
                spent_time = finish_time - System.currentTimeMillis();
                if (spent_time < 0)
                    spent_time = 0;
                if (spent_time == 0) {
                    isEscape = true;
                    isTouchInput = true;
                    ResultPage.result = "LOOSE";
                }

            } else {
                // set_pauseTime is only true on the first paused frame, so pause_time keeps the
                // moment the pause began.
                if (set_pauseTime) {
                    pause_time = System.currentTimeMillis();
                }
            }
            timeInHMS(spent_time / 1000);
        }
        // Both flags are cleared after every call, so each time is stored only once.
        set_startTime = false;
        set_pauseTime = false;
    }

    public static void levelPage() {
        GameCanvas.is_playPage = false;
        GameCanvas.is_levelPage = true;

    }

    /**
     * Hands over to the result page after resetting it.
     */
    public static void resultPage() {
        GameCanvas.is_playPage = false;
        GameCanvas.is_resultPage = true;
        ResultPage.init();

    }

    /**
     * Steps each icon type's frame by one, bouncing between 0 and 9: left counts up, right counts
     * down, and each end flips the direction. A frame at 8 moving left goes to 9, then turns and
     * goes back to 8.
     */
    public static void updateFrameList() {
        try {
            for (int i = 0; i < NO_OF_OBJECT; i++) {

                if ((frameList.get(i)) == 0) {

                    // add then remove replaces entry i in place.
                    frameMoveDirList.add(i, Dir.left);
                    frameMoveDirList.remove(i + 1);
                }
                if ((frameList.get(i)) == 9) {
                    frameMoveDirList.add(i, Dir.right);
                    frameMoveDirList.remove(i + 1);
                }
                if (frameMoveDirList.get(i) == Dir.left) {
                    frameList.add(i, frameList.get(i) + 1);
                    frameList.remove(i + 1);
                }
                if (frameMoveDirList.get(i) == Dir.right) {
                    frameList.add(i, frameList.get(i) - 1);
                    frameList.remove(i + 1);
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in updateFrameList method" + e);
        }
    }

    /**
     * Leaves for the level page, moves to the next level and refills the board.
     */
    public static void playPage() {
        levelPage();
        LevelPage.playPage();
        level++;
        fillMatrix();
        // width is DEPTH * side up to float rounding, so rows are drawn in their cells without a
        // slide-in.
        slideCounter = width;
    }

    /**
     * Draws one of the 23 fire frames near the lower right, 1.5 cells wide and 2 cells tall; its
     * counter also paces imageFrame and fire_frame.
     */
    public static void drawFire(Canvas canvas) {

        fireCounter++;
        Rect fire_src = new Rect(fire_frame
                * GameCanvas.fire_bg.getWidth() / 23, 0,
                ((fire_frame + 1))
                        * GameCanvas.fire_bg.getWidth()
                        / 23, GameCanvas.fire_bg.getHeight());
        RectF fire_dst = new RectF(width * 0.7f, height - side * 2
                - side * 0.5f, width * 0.7f + side + side / 2, height - side * 0.5f);
        canvas.drawBitmap(GameCanvas.fire_bg, fire_src, fire_dst, null);
    }

    /**
     * Moves flip by 0.05% of height per call between 0 and 2% of height, turning at each end.
     * Height 1600: 0.8 px steps up to 32 px, 40 calls each way.
     */
    public static void flipCanvas(Canvas canvas) {
        if (flip >= height * 0.02f)
            isFlipOut = true;
        if (flip <= 0)
            isFlipOut = false;
        if (!isFlipOut)
            flip += 0.0005f * height;
        else
            flip -= 0.0005f * height;
    }
}
