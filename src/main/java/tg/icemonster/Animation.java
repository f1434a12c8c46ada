/*
 * Static drawing helpers for the game's canvas screens: a pulsing profile circle, bouncing star
 * bitmaps, particle grids, scanner lines, spinning HUD rings, a timed loading bar that hands off
 * to the main page, and glowing neon frames, cells and circles. Every animated method keeps its
 * state in static fields and advances it once per call, so each is meant to be called once per
 * frame and its speed follows the frame rate. init must run first: it copies the canvas size from
 * GameCanvas and builds the shared paints, star positions and star headings that circleAnimation,
 * animatedImage and drawStar read. Some counters are shared: rotate_count is advanced by both
 * drawThreeColorHud and drawSqure, and s is advanced by drawRectwithGlow and read by
 * drawBorderMatrix to time its color refresh.
 */
package tg.icemonster;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader.TileMode;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.Random;

public class Animation {

	/**
	 * Six shared paints for the profile screen. init sets colors on indices 0, 1, 2 and 5 and text
	 * styles on 2 and 5; indices 3 and 4 only get anti-aliasing there, and animatedImage drives
	 * their alpha.
	 */
	static Paint paint[] = new Paint[6];
	/**
	 * One paint per star color, built by init from its seven-entry color table.
	 */
	static Paint circle_paint[] = new Paint[7];
	/**
	 * Radius of the red profile disc; circleAnimation grows it by one per frame until it reaches
	 * 150.
	 */
	static int radius;
	/**
	 * Phase counters for animatedImage; x starts at 35 and x1 at 0, so the two sawtooth cycles run
	 * half a period apart.
	 */
	static float x = 35 , x1;
	static float width , height;
	/**
	 * Direction of the ring pulse in circleAnimation: true while counter grows, false while it
	 * shrinks.
	 */
	static boolean is_out = true;
	/**
	 * One {x, y} pair per star; index i here matches move_angle[i] and GameCanvas.star[i].
	 */
	static ArrayList<double[]> circle_position = new ArrayList<double[]>();
	/**
	 * Star headings in radians, as passed to Math.cos and Math.sin; init seeds them with whole
	 * numbers 0 to 358.
	 */
	static double move_angle [] = new double[7];
	/**
	 * Particle offset used in slideParticle; net overwrites it with 2.5% of the screen width.
	 */
	static float side = 10;
	static ArrayList<Float> xcordi = new ArrayList<Float>();
	static ArrayList<Float> ycordi = new ArrayList<Float>();
	/**
	 * Grid offset accumulated by slideParticle one pixel per call in the requested direction.
	 */
	static float x_inc, y_inc;
	/**
	 * Pulse offset of the blue ring in circleAnimation, stepped by 0.5 between about -0.5 and
	 * 40.5.
	 */
	static float counter;
	static float orien[] = new float[9];
	static float posi[] = new float[9];
	static float rotation[] = new float[9];
	static float scale[] = new float[16];
	static float x2[] = new float[9];
	static boolean inc;
	/**
	 * Frame count for rotateImage; angle advances only on every fifth call.
	 */
	static int slow_counter;
	/**
	 * Row of the bitmap strip that drawBackground copies this frame.
	 */
	static float part;
	static int alpha_counter;
	/**
	 * Direction flag for d in drawHud1: false while d grows, true while it shrinks.
	 */
	static boolean grow;
	static float d;
	/**
	 * Call count for drawScanner; the highlighted line moves on every second call.
	 */
	static int count;
	/**
	 * Index of the highlighted scanner line, reset to 0 when it equals part.
	 */
	static int line_num;
	/**
	 * Direction of the swinging arcs in drawHud: false counts rotate_counter up, true counts it
	 * down.
	 */
	static boolean is_rotatecc;
	static int rotate_counter;
	static double angle1;
	static int rotate_counter1;
	/**
	 * Rotation in degrees for drawHud1, cycling 0 to 360.
	 */
	static int rotate4;
	/**
	 * Time of the first drawLoading call, in milliseconds since the epoch.
	 */
	static long start_time;
	/**
	 * Set on the first drawLoading call so start_time is recorded only once.
	 */
	static boolean is_load;
	static Random random;
	/**
	 * Two rows of color indices 0 to 4, row 0 for the left border column and row 1 for the right,
	 * read by drawElement.
	 */
	static int[][] matrix;
	/**
	 * angle is the rotateImage rotation in degrees; s is the dash phase of drawRectwithGlow and
	 * also times the drawBorderMatrix refresh.
	 */
	static float angle, s, s1;
	/**
	 * Rotation in degrees for the red arcs of drawNeonCircle, shared by every neon circle drawn.
	 */
	static int neon_rotate;
	/**
	 * Rotation in degrees shared by drawThreeColorHud and drawSqure; calling both in one frame
	 * advances it twice.
	 */
	static int rotate_count;

	public static void init() {
		// The size is copied once, so init must run again if GameCanvas.width or height changes.
		width = GameCanvas.width;
		height = GameCanvas.height;

		/** for profile page */
		for (int i = 0; i < paint.length; i++) {
			paint[i] = new Paint();
			paint[i].setAntiAlias(true);
			paint[i].setSubpixelText(true);
		}
		paint[0].setColor(Color.RED);
		paint[1].setColor(Color.WHITE);
		paint[2].setColor(Color.BLUE);
		paint[5].setColor(Color.BLUE);
		paint[2].setTextAlign(Align.CENTER);
		paint[2].setTypeface(GameCanvas.game_fontFace);
		// Text size follows the width: on a 1080-pixel-wide screen the name is 75.6 px and the
		// prompt in paint[5] is 37.8 px.
		paint[2].setTextSize(width * 0.07f);

		paint[5].setTextAlign(Align.CENTER);
		paint[5].setTypeface(GameCanvas.game_fontFace);
		paint[5].setTextSize(width * 0.035f);

		// for moving stars
		circle_position.removeAll(circle_position);
		int color[] = { Color.BLUE, Color.YELLOW, Color.RED, Color.GREEN,
				Color.WHITE, Color.parseColor("#FFA500"),
				Color.parseColor("#FF00FF") };
		for (int i = 0; i < circle_paint.length; i++) {
			circle_paint[i] = new Paint();
			circle_paint[i].setAntiAlias(true);
			circle_paint[i].setSubpixelText(true);
			circle_paint[i].setDither(true);
			circle_paint[i].setColor(color[i]);
			circle_paint[i].setAlpha(255);
			// PlayPage.random must already exist; nextInt(359) gives a heading of 0 to 358, which
			// Math.cos reads as radians.
			move_angle[i] = PlayPage.random.nextInt(359);
			// All stars start at the screen center and spread out along their own headings.
			circle_position.add(new double[] { width / 2, height / 2 });
		}
	}

	/**
	 * Draws a red disc that grows one pixel per frame until its radius is 150, then pulses a blue
	 * ring with a red ring 5 px inside it, covers the middle with a white disc 40 px smaller and
	 * writes the profile name on it.
	 */
	public static void circleAnimation(Canvas canvas) {
		canvas.drawCircle(width / 2, height / 2 - height * 0.05f, radius,
				paint[0]);
		// The disc takes 150 frames to grow; the ring pulse starts only after that.
		if (radius < 150) {
			radius++;
		} else {
			// The blue ring's radius is radius - 40 + counter, so with radius 150 it swings
			// between about 110 and 150; the red ring drawn 5 px inside it leaves a 5 px blue
			// band.
			canvas.drawCircle(width / 2, height / 2 - height * 0.05f, radius
					- 40 + counter, paint[2]);
			canvas.drawCircle(width / 2, height / 2 - height * 0.05f, radius
					- 40 + counter - 5, paint[0]);
			if (is_out) {
				counter += 0.5;
			} else {
				counter -= 0.5;
			}
			// Each flip happens one step past the limit, so counter turns at 40.5 and at -0.5.
			if (counter > 40) {
				is_out = false;
			}
			if (counter < 0) {
				is_out = true;
			}
		}

		// Drawn after the rings so the white disc hides their inner part and only the outer band
		// shows.
		canvas.drawCircle(width / 2, height / 2 - height * 0.05f, radius - 40,
				paint[1]);

		// Text appears only once the disc is full size; a null profile shows the prompt in the
		// smaller paint[5].
		if (radius > 149) {

			if (null != MainActivity.profile)
				canvas.drawText(MainActivity.profile, width / 2, height / 2
						- height * 0.05f, paint[2]);
			else
				canvas.drawText("enter profile name", width / 2, height / 2
						- height * 0.05f, paint[5]);
		}
	}

	/**
	 * Fades the bitmap drawn with paint[3] from alpha 69 down to 0 over 70 frames and restarts,
	 * while x1 runs the same cycle half a period later.
	 */
	public static void animatedImage(Canvas canvas, Bitmap image) {
		try {
			// Alpha is taken before the step: x runs 0, 0.5, ... 69.0 giving alpha 69 down to 0;
			// at 69.5 Math.round gives 70 and the alpha is left unchanged.
			if (Math.round(x) <= 69) {
				paint[3].setAlpha(69 - Math.round(x));
			}
			if (Math.round(x1) <= 69) {
				paint[4].setAlpha(69 - Math.round(x1));
			}
			// Steps of 0.5 are exact in float, which is why the == 35 tests below match.
			x += 0.5;
			x1 += 0.5;
			// When x reaches 35 x1 restarts, and when x1 reaches 35 x restarts, so each counter
			// runs from 0 to 70 before it is reset.
			if (x == 35) {
				x1 = 0;
			}
			if (x1 == 35) {
				x = 0;
			}

			if (paint[3].getAlpha() >= 0) {
				paint[3].getAlpha();
			}

			// Only paint[3] is used to draw; the bitmap sits at 10% of the width and 15% of the
			// height.
			canvas.drawBitmap(image, width * 0.1f, height * 0.15f, paint[3]);

		} catch (Exception e) {
			System.out.println("Exceptoin in gameName" + e);
		}
	}

	/**
	 * Fills position, then draws a grid of particleCount[0] columns by particleCount[1] rows of
	 * particles that drift by one pixel per call in dir until the offset passes a quarter of the
	 * rectangle.
	 */
	public static void slideParticle(Canvas canvas, RectF position, Dir dir,
			Type type, int particleCount[], int color, float size) {
		Paint paint = new Paint();
		paint.setColor(color);

		paint.setColor(Color.BLUE);
		canvas.drawRect(position, paint);

		// Dir.no puts the grid back in its resting place.
		if (dir == Dir.no) {
			x_inc = 0;
			y_inc = 0;
		}
		if (dir == Dir.left) {
			// With a 200-pixel-wide rectangle the limit is 50, so x_inc stops at 51 when moving
			// left; moving right stops at -51.
			if (x_inc <= position.width() / 4) {
				x_inc += 1;
			}
			y_inc = 0;
		}

		if (dir == Dir.right) {
			if (Math.abs(x_inc) <= position.width() / 4) {
				x_inc -= 1;
			}

			y_inc = 0;
		}
		if (dir == Dir.up) {
			if (Math.abs(y_inc) <= position.height() / 4) {
				y_inc -= 1;
			}

			x_inc = 0;
		}
		if (dir == Dir.down) {
			if (y_inc <= position.height() / 4) {
				y_inc += 1;
			}

			x_inc = 0;
		}
		// The diagonal cases test only x_inc, so y_inc moves the same number of steps whatever the
		// rectangle's height.
		if (dir == Dir.upLeft) {
			if (Math.abs(x_inc) <= position.width() / 4) {
				x_inc -= 1;
				y_inc -= 1;
			}
		}
		if (dir == Dir.downLeft) {
			if (Math.abs(x_inc) <= position.width() / 4) {
				x_inc -= 1;
				y_inc += 1;
			}
		}
		if (dir == Dir.downLeft) {
			if (Math.abs(x_inc) <= position.width() / 4) {
				x_inc -= 1;
				y_inc += 1;
			}
		}
		if (dir == Dir.upRight) {
			if (Math.abs(x_inc) <= position.width() / 4) {
				x_inc += 1;
				y_inc -= 1;
			}
		}
		if (dir == Dir.downRight) {
			if (Math.abs(x_inc) <= position.width() / 4) {
				x_inc += 1;
				y_inc += 1;
			}
		}

		// Cell centers sit at left + w/(2n) + i*w/n; with w = 200 and four columns they are 25,
		// 75, 125 and 175 px from the left. Each particle box starts side/2 before the center and
		// ends size after it. A zero count skips its loop.
		for (int j = 0; j < particleCount[1]; j++) {
			for (int i = 0; i < particleCount[0]; i++) {
				drawParticle(
						canvas,
						new RectF(position.left + position.width()
								/ (particleCount[0] * 2) - side / 2
								+ i * position.width() / particleCount[0]
								+ x_inc, position.top + position.height()
								/ (particleCount[1] * 2) - side / 2 + j
								* position.height() / particleCount[1] + y_inc,
								position.left + position.width()
										/ (particleCount[0] * 2) + i
										* position.width() / particleCount[0]
										+ size + x_inc, position.top
										+ position.height()
										/ (particleCount[1] * 2) + j
										* position.height() / particleCount[1]
										+ size + y_inc), type, color);
			}
		}

	}

	/**
	 * Draws one particle of the given shape inside position with a fresh paint of the given color.
	 */
	public static void drawParticle(Canvas canvas, RectF position, Type type,
			int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		// The circle's radius comes from the width alone, so a non-square box gives a circle
		// centered in it that may overflow vertically.
		if (type == Type.circle) {
			canvas.drawCircle(position.left + position.width() / 2, position.top
					+ position.height() / 2, position.width() / 2, paint);
		}
		// The diamond joins the midpoints of the four edges.
		if (type == Type.diamond) {

			Path path = new Path();
			path.moveTo(position.left + position.width() / 2, position.top);
			path.lineTo(position.right, position.top + position.height() / 2);
			path.lineTo(position.left + position.width() / 2, position.bottom);
			path.lineTo(position.left, position.top + position.height() / 2);

			path.lineTo(position.left + position.width() / 2, position.top);
			path.close();
			canvas.drawPath(path, paint);
		}
		// The triangle points right, from the left edge to the middle of the right edge. A null
		// type passes the two == tests above and reaches equals here, which throws
		// NullPointerException.
		if (type.equals(Type.tringle)) {

			Path path = new Path();
			path.moveTo(position.left, position.top);
			path.lineTo(position.right, position.top + position.height() / 2);
			path.lineTo(position.left, position.bottom);
			path.lineTo(position.left, position.top);

			path.close();
			canvas.drawPath(path, paint);
		}
		if (type == Type.squre) {
			canvas.drawRect(position, paint);
		}

	}

	/**
	 * Draws the same bitmap three times, spinning the left and center copies one way and the right
	 * copy the other, each with a two-line label over its middle.
	 */
	public static void rotateImage(Canvas canvas, Bitmap img) {

		slow_counter++;

		// angle grows one degree every five frames and wraps to 0 once past 360, so a full turn
		// takes about 1805 frames.
		if (slow_counter % 5 == 0) {
			angle += 1;
		}
		if (angle > 360) {
			angle = 0;
		}

		// save and restore keep the rotation to the bitmap, so the labels drawn afterwards stay
		// upright.
		canvas.save();
		canvas.rotate(angle, img.getWidth() / 2,
				height * 0.5f + img.getHeight() / 2 - height * 0.05f);
		canvas.drawBitmap(img, 0, height * 0.5f - height * 0.05f, null);
		canvas.restore();

		canvas.drawText("classic", img.getWidth() / 2, height * 0.5f
				+ img.getHeight() / 2 - height * 0.05f, GameCanvas.game_paint);
		canvas.drawText("chuzzle", img.getWidth() / 2, height * 0.5f
				+ img.getHeight() / 2 + width * 0.06f - height * 0.05f,
				GameCanvas.game_paint);

		// Rotating by 360 - angle turns the right copy the opposite way to the left one.
		canvas.save();
		canvas.rotate(360 - angle, width - img.getWidth() / 2, height * 0.5f
				+ img.getHeight() / 2 - height * 0.05f);
		canvas.drawBitmap(img, width - img.getWidth(), height * 0.5f - height
				* 0.05f, null);
		canvas.restore();

		canvas.drawText("mind", width - img.getWidth() / 2, height * 0.5f
				+ img.getHeight() / 2 - height * 0.05f, GameCanvas.game_paint);
		canvas.drawText("bender", width - img.getWidth() / 2, height * 0.5f
				+ img.getHeight() / 2 + width * 0.06f - height * 0.05f,
				GameCanvas.game_paint);

		// The center copy sits lower, at 60% of the height instead of 50%.
		canvas.save();
		canvas.rotate(angle, width / 2, height * 0.6f + img.getHeight() / 2
				- height * 0.05f);
		canvas.drawBitmap(img, width / 2 - img.getWidth() / 2, height * 0.6f
				- height * 0.05f, null);
		canvas.restore();

		canvas.drawText("Zen", width / 2, height * 0.6f + img.getHeight() / 2
				- height * 0.05f, GameCanvas.game_paint);
		canvas.drawText("chuzzle", width / 2, height * 0.6f + img.getHeight()
				/ 2 + width * 0.06f - height * 0.05f, GameCanvas.game_paint);

	}

	/**
	 * Draws img centered on (x, y); with integer division an odd size shifts it half a pixel up
	 * and left.
	 */
	public static void growImage(Canvas canvas, Bitmap img, int x, int y) {
		canvas.drawBitmap(img, x - img.getWidth() / 2, y - img.getHeight()
				/ 2, null);

	}

	/**
	 * Moves each star one unit along its heading per frame and draws it at the position it had at
	 * the start of the frame.
	 */
	public static void drawStar(Canvas canvas) {
		for (int i = 0; i < circle_position.size(); i++) {
			double p[] = circle_position.get(i);

			// A star inside the screen steps forward; one outside steps back one unit and turns
			// its heading by 80 radians, which brings it back toward the screen over the next
			// frames.
			if (p[0] <= width && p[0] >= 0 && p[1] <= height && p[1] >= 0) {
				// Adding at i and then removing i + 1 replaces element i, keeping list size and
				// order.
				circle_position.add(
						i,
						new double[] { p[0] + Math.cos(move_angle[i]),
								p[1] + Math.sin(move_angle[i]) });
				circle_position.remove(i + 1);
			} else {
				circle_position.add(
						i,
						new double[] { p[0] - Math.cos(move_angle[i]),
								p[1] - Math.sin(move_angle[i]) });
				circle_position.remove(i + 1);
				move_angle[i] += 80;
			}

			// GameCanvas.star must hold at least as many bitmaps as there are positions.
			canvas.drawBitmap(GameCanvas.star[i], (int) p[0], (int) p[1], null);
		}
	}

	/**
	 * Returns a button outline with the top-left and bottom-right corners cut at 45 degrees; the
	 * cut is 20% of the height, so a 100 px tall rect loses 20 px at each of those corners.
	 */
	public static Path drawButton(RectF rect) {

		Path path = new Path();
		path.moveTo(rect.left + rect.height() * 0.2f, rect.top);
		path.lineTo(rect.right, rect.top);
		path.lineTo(rect.right, rect.bottom - rect.height() * 0.2f);
		path.lineTo(rect.right - rect.height() * 0.2f, rect.bottom);
		path.lineTo(rect.left, rect.bottom);
		path.lineTo(rect.left, rect.top + rect.height() * 0.2f);
		path.lineTo(rect.left + rect.height() * 0.2f, rect.top);
		path.close();

		return path;
	}

	/**
	 * Returns the same kind of outline with all four corners cut by 20% of the height.
	 */
	public static Path drawButton1(RectF rect) {

		Path path = new Path();
		path.moveTo(rect.left + rect.height() * 0.2f, rect.top);
		path.lineTo(rect.right - rect.height() * 0.2f, rect.top);

		path.lineTo(rect.right, rect.top + rect.height() * 0.2f);
		path.lineTo(rect.right, rect.bottom - rect.height() * 0.2f);
		path.lineTo(rect.right - rect.height() * 0.2f, rect.bottom);

		path.lineTo(rect.left + rect.height() * 0.2f, rect.bottom);

		path.lineTo(rect.left, rect.bottom - rect.height() * 0.2f);
		path.lineTo(rect.left, rect.top + rect.height() * 0.2f);
		path.lineTo(rect.left + rect.height() * 0.2f, rect.top);

		path.close();

		return path;
	}

	/**
	 * Draws a hairline grid over the whole screen; a stroke width of 0 gives a one-pixel line on
	 * Android.
	 */
	public static void net(Canvas canvas, int color) {
		try {
			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setColor(color);
			p.setStrokeWidth(0);

			// Spacing is 2.5% of the width, giving 40 columns; on a 1080 px screen that is 27 px.
			// This also changes the shared side used by slideParticle.
			side = width * 0.025f;
			for (int i = 0; i < width / side; i++) {
				canvas.drawLine(side * i, 0, side * i, height, p);
			}
			for (int i = 0; i < height / side; i++) {
				canvas.drawLine(0, side * i, width, side * i, p);
			}

		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Draws part thin diagonals in the top-left and bottom-right corners of position, plus one
	 * 5-pixel-wide diagonal pair that steps through them every second call.
	 */
	public static void drawScanner(Canvas canvas, RectF position, int part,
			int color) {

		Paint paint = new Paint();
		paint.setStrokeWidth(0);
		paint.setAntiAlias(true);
		paint.setColor(color);

		// Line i joins the left edge at height i/part to the top edge at width i/part, and the
		// bottom edge at width i/part to the right edge at height i/part. A part of 0 or less
		// draws nothing.
		for (int i = 0; i < part; i++) {
			canvas.drawLine(position.left, position.top + i
					* position.height() / part,
					position.left + i * position.width() / part,
					position.top, paint);
			canvas.drawLine(position.left
					+ i * position.width() / part, position.bottom,
					position.right, position.top + i * position.height() / part,
					paint);
		}

		// The same paint is reused with a thicker stroke for the highlight.
		paint.setStrokeWidth(5);
		count++;
		if (count % 2 == 0) {
			line_num++;
		}
		// line_num resets only when it equals part exactly, so it cycles 0 to part - 1 as long as
		// part stays the same between calls.
		if (line_num == part) {
			line_num = 0;
		}
		if (line_num < part) {
			canvas.drawLine(position.left, position.top + line_num
					* position.height() / part,
					position.left + line_num * position.width() / part,
					position.top, paint);
			canvas.drawLine(position.left
					+ line_num * position.width() / part, position.bottom,
					position.right, position.top + line_num * position.height() / part,
					paint);
		}
	}

	public static void drawKickHud(Canvas canvas, RectF pos) {
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#00e4ff"));
		paint.setStyle(Style.STROKE);
		

	}

	/**
	 * Shows a LOADING label, a rounded frame with ten faint bars, and fills one bar per half
	 * second from the first call; after the bars are full it starts sign-in, music and the main
	 * page.
	 */
	public static void drawLoading(Canvas canvas, RectF rect) {

		// is_load is never cleared here, so the timer starts on the first call only.
		if (!is_load) {
			start_time = System.currentTimeMillis();
		}
		is_load = true;

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#00e4ff"));
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(rect.width() * 0.15f);
		paint.setTypeface(GameCanvas.cs_regular);
		paint.setAntiAlias(true);
		paint.setShadowLayer(width * 0.02f, 0, 0, Color.parseColor("#00e4ff"));
		paint.setAlpha(255);

		canvas.drawText("LOADING", rect.left + rect.width() * 0.4f, rect.top
				+ rect.height() / 2 - rect.height() * 0.05f, paint);

		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(width * 0.01f);

		RectF pos = new RectF(rect.left, rect.top + rect.height() / 2
				+ rect.height() * 0.05f, rect.right, rect.bottom);
		canvas.drawRoundRect(pos, rect.height() * 0.15f, rect.height() * 0.15f,
				paint);

		// Two small right-pointing triangles straddle the frame's bottom edge at 60% and 70% of
		// the width.
		RectF pos2 = new RectF(rect.left + rect.width() * 0.6f, rect.bottom
				- rect.height() * 0.05f, rect.left + rect.width() * 0.65f,
				rect.bottom + rect.height() * 0.05f);
		Path triangle1 = drawTriangle(pos2);
		canvas.drawPath(triangle1, paint);

		RectF pos3 = new RectF(rect.left + rect.width() * 0.7f, rect.bottom
				- rect.height() * 0.05f, rect.left + rect.width() * 0.75f,
				rect.bottom + rect.height() * 0.05f);
		Path triangle = drawTriangle(pos3);
		canvas.drawPath(triangle, paint);

		// Faint bars first, then the same bars at full alpha for the elapsed part.
		paint.setAlpha(75);
		for (int i = 0; i < 10; i++) {

			canvas.drawLine(rect.left + i * rect.width() / 10, rect.top
					+ rect.height() / 2 + rect.height() * 0.1f
					+ rect.height() * 0.05f, rect.left + i
					* rect.width() / 10, rect.bottom - rect.height() * 0.1f,
					paint);
		}

		paint.setAlpha(255);
		// one progress line per elapsed half second, up to ten
		if ((System.currentTimeMillis() - start_time) / 500 <= 10) {
			for (int i = 0; i < (System.currentTimeMillis() - start_time) / 500; i++) {
				canvas.drawLine(rect.left + i * rect.width() / 10, rect.top
						+ rect.height() / 2 + rect.height() * 0.1f
						+ rect.height() * 0.05f, rect.left + i
						* rect.width() / 10, rect.bottom - rect.height() * 0.1f,
						paint);
			}

		} else {
			// Runs once elapsed / 500 exceeds ten, that is from 5500 ms on; 5499 ms still shows
			// ten bars. Sign-in is started only when Play services report SUCCESS and the user is
			// not signed in.
			if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(GameCanvas.context)==ConnectionResult.SUCCESS) {
			if (!MainActivity.mainActivity.isSignedIn()) {
				MainActivity.mainActivity.getGameHelper()
						.beginUserInitiatedSignIn();
				}
			}
			if (SoundManager.isSound) {
				SoundManager.backgroundMusicPlayer.start();
			}
			// These flags switch the game from the splash screen to the main page, and
			// MainPage.init prepares it.
			GameCanvas.is_mainPage = true;
			GameCanvas.is_splashScreen = false;
			MainPage.init();
		}
 

	}

	/**
	 * Returns a right-pointing triangle with its base on the rect's left edge and its tip at the
	 * middle of the right edge.
	 */
	public static Path drawTriangle(RectF rect) {

		Path path = new Path();
		path.moveTo(rect.left, rect.top);
		path.lineTo(rect.right, rect.top + rect.height() / 2);
		path.lineTo(rect.left, rect.bottom);
		path.lineTo(rect.left, rect.top);
		path.close();
		return path;
	}

	/**
	 * Draws a glowing HUD: a translucent core, four notched band segments at top, right, bottom
	 * and left, three rings, bracket lines on the left and below, and two thick arcs that swing
	 * back and forth.
	 */
	public static void drawHud(Canvas canvas, RectF position) {

		if (rotate_counter1 <= 360) {
			rotate_counter1++;
		} else {
			rotate_counter1 = 0;
			angle1 = 0;
		}
		if (rotate_counter1 % 3 == 0) {
			angle1 += 1;
		}

		// rotate_counter climbs to 50, then falls to 0 and climbs again, one step per frame; it
		// drives the swing of the two thick arcs at the end.
		if (!is_rotatecc) {
			rotate_counter++;
		} else {
			rotate_counter--;
		}
		if (rotate_counter == 50) {
			is_rotatecc = true;
		}
		if (rotate_counter == 0) {
			is_rotatecc = false;
		}

		Paint paint = new Paint();
		paint.setTextAlign(Align.CENTER);
		paint.setTypeface(GameCanvas.cs_regular);
		paint.setAntiAlias(true);

		// paint1 fills with black; drawn after the glowing stroke, it covers the inner half of
		// that stroke and leaves a bright outline on a dark shape.
		Paint paint1 = new Paint();

		paint1.setColor(Color.BLACK);
		paint1.setStyle(Style.FILL);
		paint1.setTextAlign(Align.CENTER);
		paint1.setTextSize(position.width() * 0.15f);
		paint1.setTypeface(GameCanvas.cs_regular);
		paint1.setAntiAlias(true);
		paint1.setStrokeWidth(position.width() * 0.008f);
		paint.setColor(Color.parseColor("#00e4ff"));
		paint.setTextSize(position.width() * 0.15f);
		paint.setStrokeWidth(position.width() * 0.008f);
		paint.setStyle(Style.STROKE);
		paint.setShadowLayer(width * 0.03f, 0, 0, Color.parseColor("#00e4ff"));

		// Alpha 50 makes the core disc translucent; it is drawn first so the rings lie over it.
		Paint paint3 = new Paint();
		paint3.setColor(Color.parseColor("#00e4ff"));
		paint3.setAlpha(50);
		paint3.setShadowLayer(width * 0.03f, 0, 0, Color.parseColor("#00e4ff"));

		canvas.drawCircle(position.left + position.width() / 2, position.top
				+ position.height() / 2, position.width() * 0.17f, paint3);

		// Each segment starts on the outer radius (23% of the width) at the segment's middle
		// angle.
		Path p2 = new Path();
		p2.moveTo(position.left + position.width() / 2, position.top
				+ position.height() / 2 - position.width() * 0.23f);

		RectF outer_arc = new RectF(position.left + position.width() / 2
				- position.width() * 0.23f, position.top + position.height()
				/ 2 - position.width() * 0.23f, position.left + position.width()
				/ 2 + position.width() * 0.23f, position.top + position.height()
				/ 2 + position.width() * 0.23f);

		// Each segment goes 30 degrees along the outer radius, 60 degrees back along the inner
		// radius (20% of the width), then 30 degrees forward to its start, giving a 60-degree
		// band. arcTo joins the pieces with straight lines.
		p2.arcTo(outer_arc, 270, 30);

		RectF inner_arc = new RectF(position.left + position.width() / 2
				- position.width() * 0.2f, position.top + position.height() / 2
				- position.width() * 0.2f, position.left + position.width() / 2
				+ position.width() * 0.2f, position.top + position.height() / 2
				+ position.width() * 0.2f);
		p2.arcTo(inner_arc, 300, -60);
		p2.arcTo(outer_arc, 240, 30);

		p2.close();
		canvas.drawPath(p2, paint);
		canvas.drawPath(p2, paint1);

		Path p3 = new Path();
		p3.moveTo(position.left + position.width() / 2 + position.width()
				* 0.23f, position.top + position.height() / 2);

		RectF outer_arc1 = new RectF(position.left + position.width() / 2
				- position.width() * 0.23f, position.top + position.height()
				/ 2 - position.width() * 0.23f, position.left + position.width()
				/ 2 + position.width() * 0.23f, position.top + position.height()
				/ 2 + position.width() * 0.23f);

		p3.arcTo(outer_arc1, 0, 30);

		RectF inner_arc1 = new RectF(position.left + position.width() / 2
				- position.width() * 0.2f, position.top + position.height() / 2
				- position.width() * 0.2f, position.left + position.width() / 2
				+ position.width() * 0.2f, position.top + position.height() / 2
				+ position.width() * 0.2f);

		p3.arcTo(inner_arc1, 30, -60);

		p3.arcTo(outer_arc1, 330, 30);

		p3.close();

		canvas.drawPath(p3, paint);
		canvas.drawPath(p3, paint1);

		Path p4 = new Path();
		p4.moveTo(position.left + position.width() / 2, position.top
				+ position.height() / 2 + position.width() * 0.23f);

		RectF outer_arc2 = new RectF(position.left + position.width() / 2
				- position.width() * 0.23f, position.top + position.height()
				/ 2 - position.width() * 0.23f, position.left + position.width()
				/ 2 + position.width() * 0.23f, position.top + position.height()
				/ 2 + position.width() * 0.23f);

		p4.arcTo(outer_arc2, 90, 30);

		RectF inner_arc2 = new RectF(position.left + position.width() / 2
				- position.width() * 0.2f, position.top + position.height() / 2
				- position.width() * 0.2f, position.left + position.width() / 2
				+ position.width() * 0.2f, position.top + position.height() / 2
				+ position.width() * 0.2f);

		p4.arcTo(inner_arc2, 120, -60);

		p4.arcTo(outer_arc2, 60, 30);

		p4.close();

		canvas.drawPath(p4, paint);
		canvas.drawPath(p4, paint1);
		Path p5 = new Path();
		p5.moveTo(position.left + position.width() / 2 - position.width()
				* 0.23f, position.top + position.height() / 2);

		RectF outer_arc3 = new RectF(position.left + position.width() / 2
				- position.width() * 0.23f, position.top + position.height()
				/ 2 - position.width() * 0.23f, position.left + position.width()
				/ 2 + position.width() * 0.23f, position.top + position.height()
				/ 2 + position.width() * 0.23f);

		p5.arcTo(outer_arc3, 180, 30);

		RectF inner_arc3 = new RectF(position.left + position.width() / 2
				- position.width() * 0.2f, position.top + position.height() / 2
				- position.width() * 0.2f, position.left + position.width() / 2
				+ position.width() * 0.2f, position.top + position.height() / 2
				+ position.width() * 0.2f);
		p5.arcTo(inner_arc3, 210, -60);

		p5.arcTo(outer_arc3, 150, 30);

		p5.close();

		canvas.drawPath(p5, paint);
		canvas.drawPath(p5, paint1);
		// Ring radii come from the width while the center uses the height, so the rings stay round
		// in a non-square rect.
		canvas.drawCircle(position.left + position.width() / 2, position.top
				+ position.height() / 2, position.width() * 0.17f, paint);
		canvas.drawCircle(position.left + position.width() / 2, position.top
				+ position.height() / 2, position.width() * 0.23f, paint);
		canvas.drawCircle(position.left + position.width() / 2, position.top
				+ position.height() / 2, position.width() * 0.25f, paint);

		// Bracket lines near the left edge and pairs below the rings that run past the rect's
		// bottom edge by up to 14% of its height.
		canvas.drawLine(position.left, position.top + position.height() * 0.3f,
				position.left + position.width() * 0.2f, position.top
						+ position.height() * 0.35f, paint);
		canvas.drawLine(position.left, position.top + position.height() * 0.4f,
				position.left + position.width() * 0.2f, position.top
						+ position.height() * 0.45f, paint);
		canvas.drawLine(
				position.left + position.width() * 0.2f,
				position.top + position.height() * 0.35f,
				position.left + position.width() * 0.25f,
				position.top + position.height() * 0.45f, paint);
		canvas.drawLine(
				position.left + position.width() * 0.2f,
				position.top + position.height() * 0.45f,
				position.left + position.width() * 0.25f,
				position.top + position.height() * 0.55f, paint);

		canvas.drawLine(
				position.left + position.width() * 0.45f,
				position.top + position.height() / 2 + position.width() * 0.25f,
				position.left + position.width() * 0.5f,
				position.bottom + position.height() * 0.05f, paint);

		canvas.drawLine(
				position.left + position.width() * 0.5f,
				position.top + position.height() / 2 + position.width() * 0.25f,
				position.left + position.width() * 0.55f,
				position.bottom + position.height() * 0.05f, paint);

		canvas.drawLine(position.left + position.width() * 0.5f,
				position.bottom + position.height() * 0.05f,
				position.left + position.width() * 0.5f,
				position.bottom + position.height() * 0.14f, paint);

		canvas.drawLine(position.left + position.width() * 0.55f,
				position.bottom + position.height() * 0.05f,
				position.left + position.width() * 0.55f,
				position.bottom + position.height() * 0.14f, paint);

		// The swinging arcs use a thicker stroke, 2% of the width.
		paint.setStrokeWidth(position.width() * 0.02f);
		RectF outer_arc4 = new RectF(position.left + position.width() / 2
				- position.width() * 0.28f, position.top + position.height()
				/ 2 - position.width() * 0.28f, position.left + position.width()
				/ 2 + position.width() * 0.28f, position.top + position.height()
				/ 2 + position.width() * 0.28f);
		// The 120-degree arc starts at 300 - rotate_counter and the 30-degree arc at 310 +
		// rotate_counter, so they swing in opposite directions over 50 degrees.
		canvas.drawArc(outer_arc4, 300 - rotate_counter, 120, false, paint);

		RectF outer_arc5 = new RectF(position.left + position.width() / 2
				- position.width() * 0.295f, position.top + position.height()
				/ 2 - position.width() * 0.295f, position.left + position.width()
				/ 2 + position.width() * 0.295f, position.top + position.height()
				/ 2 + position.width() * 0.295f);
		canvas.drawArc(outer_arc5, rotate_counter + 310, 30, false, paint);

	}

	/**
	 * Draws a blue core disc inside three faint rings, each with a brighter arc that turns with
	 * rotate_count.
	 */
	public static void drawThreeColorHud(Canvas canvas, RectF pos) {
		// rotate_count steps up to 361 before it resets to 0, so a cycle is 362 calls.
		if (rotate_count <= 360) {
			rotate_count++;
		} else {
			rotate_count = 0;
		}
		Paint paint[] = new Paint[4];
		int c[] = { Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED };
		for (int i = 0; i < paint.length; i++) {
			paint[i] = new Paint();
			paint[i].setColor(c[i]);
			paint[i].setAntiAlias(true);
			paint[i].setSubpixelText(true);
			// Paints 1 to 3 are strokes at alpha 50 for the full faint rings; their alpha is
			// raised to 255 later for the moving arcs.
			if (i > 0) {
				paint[i].setStyle(Style.STROKE);
				paint[i].setStrokeWidth(pos.width() * 0.01f);
				paint[i].setAlpha(50);
			}
		}
		// Ring radii are a quarter, a third and five twelfths of the rect, taken from width and
		// height separately, so a non-square rect gives ellipses.
		canvas.drawCircle(pos.left + pos.width() / 2, pos.top + pos.height()
				/ 2, pos.height() / 6, paint[0]);

		canvas.drawArc(new RectF(pos.left + pos.width() / 2 - pos.width() / 4,
				pos.top + pos.height() / 2 - pos.height() / 4, pos.left
						+ pos.width() / 2 + pos.width() / 4, pos.top
						+ pos.height() / 2 + pos.height() / 4), 0, 360, false,
				paint[1]);
		canvas.drawArc(new RectF(pos.left + pos.width() / 2 - pos.width() / 3,
				pos.top + pos.height() / 2 - pos.height() / 3, pos.left
						+ pos.width() / 2 + pos.width() / 3, pos.top
						+ pos.height() / 2 + pos.height() / 3), 0, 360, false,
				paint[2]);
		canvas.drawArc(new RectF(pos.left + pos.width() / 2 - pos.width() / 3
				- (pos.width() / 12), pos.top + pos.height() / 2 - pos.height()
				/ 3 - (pos.height() / 12), pos.left + pos.width() / 2
				+ pos.width() / 3 + (pos.width() / 12), pos.top
				+ pos.height() / 2 + pos.height() / 3 + (pos.height() / 12)), 0,
				360, false, paint[3]);

		paint[1].setAlpha(255);
		paint[2].setAlpha(255);
		paint[3].setAlpha(255);
		
		// The inner and outer arcs turn forward and the middle arc turns backward, with sweeps of
		// 60, 90 and 150 degrees.
		canvas.drawArc(new RectF(pos.left + pos.width() / 2 - pos.width() / 4,
				pos.top + pos.height() / 2 - pos.height() / 4, pos.left
						+ pos.width() / 2 + pos.width() / 4, pos.top
						+ pos.height() / 2 + pos.height() / 4), rotate_count + 30,
				60, false, paint[1]);
		canvas.drawArc(new RectF(pos.left + pos.width() / 2 - pos.width() / 3,
				pos.top + pos.height() / 2 - pos.height() / 3, pos.left
						+ pos.width() / 2 + pos.width() / 3, pos.top
						+ pos.height() / 2 + pos.height() / 3), 270 - rotate_count,
				90, false, paint[2]);
		canvas.drawArc(new RectF(pos.left + pos.width() / 2 - pos.width() / 3
				- (pos.width() / 12), pos.top + pos.height() / 2 - pos.height()
				/ 3 - (pos.height() / 12), pos.left + pos.width() / 2
				+ pos.width() / 3 + (pos.width() / 12), pos.top
				+ pos.height() / 2 + pos.height() / 3 + (pos.height() / 12)), rotate_count + 90,
				150, false, paint[3]);

	}

	/**
	 * Draws a heart from two copies of the pos oval, each tilted 30 degrees about the screen
	 * center and clipped to one half of the screen, filled with the tiled level background.
	 */
	public static void drawHeart(Canvas canvas, RectF pos) {

		Paint paint = new Paint();
		paint.setColor(Color.RED);
		// With a shader set, the bitmap supplies the pixels and the red color only contributes its
		// alpha.
		paint.setShader(new BitmapShader(GameCanvas.level_bg, TileMode.REPEAT,
				TileMode.REPEAT));

		Path path = new Path();
		path.addOval(pos, Path.Direction.CW);

		Matrix matrix = new Matrix();

		// setPath below replaces this region's rectangle with the clipped oval.
		Region left_circle = new Region(new Rect((int) width / 4, 0,
				(int) width / 2, (int) height / 2));

		// The first copy is turned 30 degrees about the screen center and kept only on the right
		// half of the screen.
		matrix.postRotate(30, width / 2, height / 2);
		path.transform(matrix);

		// Regions hold whole pixels, so the drawn boundary has stepped edges.
		left_circle.setPath(path,
				new Region(new Rect((int) width / 2, 0, (int) width, (int) height)));

		path = left_circle.getBoundaryPath();
		canvas.drawPath(path, paint);
		path.reset();
		matrix.reset();

		// The second copy is turned -30 degrees and kept only on the left half; the two halves
		// meet on the center line.
		path.addOval(pos, Path.Direction.CW);
		matrix.preRotate(-30, width / 2, height / 2);
		path.transform(matrix);

		left_circle.setPath(path,
				new Region(new Rect(0, 0, (int) width / 2, (int) height)));

		path = left_circle.getBoundaryPath();
		canvas.drawPath(path, paint);

	}

	/**
	 * Redraws one strip of b, 1% of the screen height tall, at the same rows it comes from, moving
	 * the strip down one row per frame.
	 */
	public static void drawBackground(Canvas canvas, Bitmap b) {

		// part runs from 0 up to height + 1, then wraps to 0.
		if (part <= height) {
			part++;
		} else {
			part = 0;
		}
		// On a 1920 px tall screen the strip is 19 rows (int of 19.2); source and destination
		// match, so nothing is scaled.
		Rect rect = new Rect(0, (int) part, b.getWidth(), (int) (part + height
				* 0.01f));
		RectF rectf = new RectF(0, (int) part, b.getWidth(), (int) (part + height
				* 0.01f));
		canvas.drawBitmap(b, rect, rectf, null);
	}

	/**
	 * Draws a square frame with an inner square inset by 10%, plus eight tick marks around the
	 * corners, all turned rotate_count degrees about the center.
	 */
	public static void drawSqure(Canvas canvas, RectF pos) {

		if (rotate_count <= 360) {
			rotate_count++;
		} else {
			rotate_count = 0;
		}

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setTextSize(pos.width() * 0.15f);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(pos.width() * 0.008f);

		Path path = new Path();
		// Both squares go into one path so a single transform turns them together.
		path.addRect(pos, Path.Direction.CW);

		path.addRect(
				new RectF(pos.left + pos.width() * 0.1f, pos.top
						+ pos.height() * 0.1f, pos.right - pos.width() * 0.1f,
						pos.bottom - pos.height() * 0.1f), Path.Direction.CW);

		// Tick marks sit 10% of the size outside each edge and run a third of the size either side
		// of each corner.
		path.moveTo(pos.left - pos.width() * 0.1f,
				pos.top - pos.height() / 3);
		path.lineTo(pos.left - pos.width() * 0.1f,
				pos.top + pos.height() / 3);

		path.moveTo(pos.left - pos.width() * 0.1f,
				pos.bottom - pos.height() / 3);
		path.lineTo(pos.left - pos.width() * 0.1f,
				pos.bottom + pos.height() / 3);

		path.moveTo(pos.right + pos.width() * 0.1f,
				pos.top - pos.height() / 3);
		path.lineTo(pos.right + pos.width() * 0.1f,
				pos.top + pos.height() / 3);

		path.moveTo(pos.right + pos.width() * 0.1f,
				pos.bottom - pos.height() / 3);
		path.lineTo(pos.right + pos.width() * 0.1f,
				pos.bottom + pos.height() / 3);

		path.moveTo(pos.left - pos.height() / 3,
				pos.top- pos.height() * 0.1f);
		path.lineTo(pos.left + pos.width() / 3,
				pos.top - pos.height() * 0.1f);

		path.moveTo(pos.right - pos.height() / 3,
				pos.top - pos.height() * 0.1f);
		path.lineTo(pos.right + pos.width() / 3,
				pos.top - pos.height() * 0.1f);

		path.moveTo(pos.left - pos.height() / 3,
				pos.bottom+ pos.height() * 0.1f);
		path.lineTo(pos.left + pos.width() / 3,
				pos.bottom + pos.height() * 0.1f);

		path.moveTo(pos.right - pos.height() / 3,
				pos.bottom +pos.height() * 0.1f);
		path.lineTo(pos.right + pos.width() / 3,
				pos.bottom + pos.height() * 0.1f);

		Matrix mat = new Matrix();
		mat.preRotate(rotate_count, pos.left + pos.width() / 2, pos.top
				+ pos.height() / 2);

		// The path is transformed into itself before drawing.
		path.transform(mat, path);
		canvas.drawPath(path, paint);
	}

	/**
	 * Draws level as large text centered in pos and an outlined cube over it in red with a black
	 * shadow.
	 */
	public static void draw_cube(Canvas canvas, RectF pos, String level) {

		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Style.STROKE);
		paint.setTextSize(pos.width() * 0.15f);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(pos.width() * 0.02f);

		paint.setShadowLayer(pos.width() * 0.08f, width * 0.01f, height
				* 0.008f, Color.BLACK);

		Paint p = new Paint();
		p.setColor(Color.parseColor("#00e4ff"));
		p.setStyle(Style.FILL);
		p.setTextSize(pos.width() * 0.15f);
		p.setTypeface(GameCanvas.cs_regular);
		p.setAntiAlias(true);
		p.setTextSize(pos.width() * 0.8f);

		p.setShadowLayer(pos.width() * 0.05f, width * 0.01f, height * 0.01f,
				Color.BLACK);

		// Text size is 80% of the width; subtracting half of measureText centers it horizontally,
		// with the baseline a third of the height above the bottom.
		canvas.drawText(level, pos.left + pos.width() / 2 - p.measureText(level) / 2, pos.bottom - pos.height() / 3, p);
		Path path = new Path();
		
		// The first five points trace the top face as a rhombus, then the outline runs down the
		// left, round the bottom point and up the right.
		path.moveTo(pos.left, pos.top + pos.height() / 4); 
		path.lineTo(pos.left + pos.width() / 2, pos.top);
		path.lineTo(pos.right, pos.top + pos.height() / 4); 
		path.lineTo(pos.left + pos.width() / 2, pos.top + pos.height() / 2); 
		path.lineTo(pos.left, pos.top + pos.height() / 4); 
		path.lineTo(pos.left, pos.bottom - pos.height() / 4); 
		path.lineTo(pos.left + pos.width() / 2, pos.bottom); 
		path.lineTo(pos.right, pos.bottom - pos.height() / 4); 
		path.lineTo(pos.right, pos.top + pos.height() / 4); 
		// A separate stroke from the center to the bottom point draws the front vertical edge.
		path.moveTo(pos.left + pos.width() / 2, pos.top + pos.height() / 2);
		path.lineTo(pos.left + pos.width() / 2, pos.bottom);
		path.close();

		canvas.drawPath(path, paint);

	}

	/**
	 * Draws two rings of four 60-degree arcs turning in opposite directions round a central
	 * circle.
	 */
	public static void drawHud1(Canvas canvas, RectF pos) {

		// rotate4 steps up to 360, then resets to 0.
		if (rotate4 < 360) {
			rotate4++;
		} else {
			rotate4 = 0;
		}

		// d bounces in steps of 0.3 between 0 and 2% of the width, reversing once it crosses
		// either bound.
		if (d > pos.width() * 0.02f) {
			grow = true;
		}
		if (d < 0) {
			grow = false;
		}
		if (!grow) {
			d += 0.3f;
		} else {
			d -= 0.3f;
		}

		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Style.STROKE);
		paint.setTextSize(pos.width() * 0.15f);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(pos.width() * 0.008f);

		RectF p1 = new RectF(pos.left + pos.width() / 2 - pos.width() * 0.2f,
				pos.top + pos.height() / 2 - pos.width() * 0.2f, pos.left
						+ pos.width() / 2 + pos.width() * 0.2f, pos.top
						+ pos.height() / 2 + pos.width() * 0.2f);

		// Arc starts are 90 degrees apart, leaving 30-degree gaps between 60-degree arcs; the
		// inner ring adds rotate4 and the outer ring subtracts it.
		canvas.drawArc(p1, rotate4 + 330, 60, false, paint);

		RectF p2 = new RectF(pos.left + pos.width() / 2 - pos.width() * 0.2f,
				pos.top + pos.height() / 2 - pos.width() * 0.2f, pos.left
						+ pos.width() / 2 + pos.width() * 0.2f, pos.top
						+ pos.height() / 2 + pos.width() * 0.2f);

		canvas.drawArc(p2, rotate4 + 60, 60, false, paint);

		RectF p3 = new RectF(pos.left + pos.width() / 2 - pos.width() * 0.2f,
				pos.top + pos.height() / 2 - pos.width() * 0.2f, pos.left
						+ pos.width() / 2 + pos.width() * 0.2f, pos.top
						+ pos.height() / 2 + pos.width() * 0.2f);

		canvas.drawArc(p3, rotate4 + 150, 60, false, paint);

		RectF p4 = new RectF(pos.left + pos.width() / 2 - pos.width() * 0.2f,
				pos.top + pos.height() / 2 - pos.width() * 0.2f, pos.left
						+ pos.width() / 2 + pos.width() * 0.2f, pos.top
						+ pos.height() / 2 + pos.width() * 0.2f);

		canvas.drawArc(p4, rotate4 + 240, 60, false, paint);

		RectF p5 = new RectF(pos.left + pos.width() / 2 - pos.width() * 0.22f,
				pos.top + pos.height() / 2 - pos.width() * 0.22f, pos.left
						+ pos.width() / 2 + pos.width() * 0.22f, pos.top
						+ pos.height() / 2 + pos.width() * 0.22f);

		canvas.drawArc(p5, 330 - rotate4, 60, false, paint);

		RectF p6 = new RectF(pos.left + pos.width() / 2 - pos.width() * 0.22f,
				pos.top + pos.height() / 2 - pos.width() * 0.22f, pos.left
						+ pos.width() / 2 + pos.width() * 0.22f, pos.top
						+ pos.height() / 2 + pos.width() * 0.22f);

		canvas.drawArc(p6, 60 - rotate4, 60, false, paint);

		RectF p7 = new RectF(pos.left + pos.width() / 2 - pos.width() * 0.22f,
				pos.top + pos.height() / 2 - pos.width() * 0.22f, pos.left
						+ pos.width() / 2 + pos.width() * 0.22f, pos.top
						+ pos.height() / 2 + pos.width() * 0.22f);

		canvas.drawArc(p7, 150 - rotate4, 60, false, paint);

		RectF p8 = new RectF(pos.left + pos.width() / 2 - pos.width() * 0.22f,
				pos.top + pos.height() / 2 - pos.width() * 0.22f, pos.left
						+ pos.width() / 2 + pos.width() * 0.22f, pos.top
						+ pos.height() / 2 + pos.width() * 0.22f);

		canvas.drawArc(p8, 240 - rotate4, 60, false, paint);

		// The circle at 22.5% of the width lies between the two arc rings at 20% and 22%.
		canvas.drawCircle(pos.left + pos.width() / 2, pos.top + pos.height()
				/ 2, pos.width() * 0.225f, paint);

	}

	/**
	 * Draws a rect with a black backing, a dashed glowing border whose dashes crawl one unit per
	 * call, and a translucent fill.
	 */
	public static void drawRectwithGlow(Canvas canvas, RectF rect, int color) {
		// s is the dash phase and grows by one per call; drawBorderMatrix also reads it.
		s += 1.0f;

		Paint paint_outer = new Paint();
		paint_outer.setColor(Color.BLACK);
		paint_outer.setAntiAlias(true);
		// The backing is 1% of the width larger on each side so the border glows against black.
		canvas.drawRoundRect(new RectF(rect.left - rect.width() * 0.01f,
				rect.top - rect.width() * 0.01f, rect.right + rect.width()
						* 0.01f, rect.bottom + rect.width() * 0.01f), rect
				.width() * 0.06f, rect.width() * 0.06f, paint_outer);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Dashes are 20% of the width with 10% gaps; changing the phase each call moves them along
		// the outline.
		paint.setPathEffect(new DashPathEffect(new float[] { rect.width() * 0.2f, rect.width() * 0.1f }, s));
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(rect.height() * 0.08f);
		paint.setColor(color);
		paint.setShadowLayer(rect.height() * 0.15f, 0, 0, color);
		canvas.drawRoundRect(rect, rect.width() * 0.05f, rect.width() * 0.05f,
				paint);

		// Inner fill at alpha 50, inset by 2% of the width.
		Paint paint_inner = new Paint();
		paint_inner.setColor(color);
		paint_inner.setAntiAlias(true);
		paint_inner.setAlpha(50);
		paint_inner.setShadowLayer(rect.height() * 0.15f, 0, 0, color);
		canvas.drawRoundRect(new RectF(rect.left + rect.width() * 0.02f,
				rect.top + rect.width() * 0.02f, rect.right - rect.width()
						* 0.02f, rect.bottom - rect.width() * 0.02f), rect
				.width() * 0.04f, rect.width() * 0.04f, paint_inner);
	}

	/**
	 * Draws a column of square cells down each side of the screen, each glowing in a color picked
	 * at random and refreshed whenever s is a multiple of 50.
	 */
	public static void drawBorderMatrix(Canvas canvas) {
		try {

			// A new Random is created on every call.
			random = new Random();
			Paint paint = new Paint();
			paint.setColor(Color.GRAY);
			// The column width is a seventh of the screen width; the right column uses the width
			// copied by init, so it lines up only while that still equals GameCanvas.width.
			canvas.drawLine(GameCanvas.width/7.0f, 0, GameCanvas.width/7.0f, GameCanvas.height, paint);
			canvas.drawLine(width - GameCanvas.width/7.0f, 0, width - GameCanvas.width/7.0f, GameCanvas.height, paint);
			// Dividers start at i = 1, so there is none along the top edge.
			for (int i = 1; i < GameCanvas.height/(GameCanvas.width/7.0f); i++) {
				canvas.drawLine(0, i * GameCanvas.width/7.0f, GameCanvas.width/7.0f, i * GameCanvas.width/7.0f, paint);
			}
			for (int i = 1; i < GameCanvas.height/(GameCanvas.width/7.0f); i++) {
				canvas.drawLine(width - GameCanvas.width/7.0f, i * GameCanvas.width/7.0f, width, i * GameCanvas.width/7.0f, paint);
			}

			// pick new random colors every 50 frames
			if (s % 50 == 0) {
				// On a 1080 by 1920 screen a cell is about 154.3 px, the ratio is about 12.4, and
				// the array gets 13 entries per row, matching the 13 cells the loops visit (i = 0
				// to 12). If s stays on a multiple of 50, the colors are picked again on every
				// call.
				int d1[] = {2 , (int)(GameCanvas.height/(GameCanvas.width/7.0f))+1};
				matrix = new int[d1[0]][d1[1]];
				for (int j = 0; j < 2; j++) {
					for (int i = 0; i < GameCanvas.height/(GameCanvas.width/7.0f); i++) {
						matrix[j][i] = random.nextInt(5);
					}
				}
			}

			// Each row draws a left cell (row 0 of matrix) and a right cell (row 1).
			for (int i = 0; i < GameCanvas.height/(GameCanvas.width/7.0f); i++) {
				drawElement(
						canvas,
						new RectF(0 , i * GameCanvas.width/7.0f, GameCanvas.width/7.0f, (i+1) * GameCanvas.width/7.0f), 0, i);

				drawElement(
						canvas,
						new RectF(width - GameCanvas.width/7.0f, i * GameCanvas.width/7.0f , width, (i+1) * GameCanvas.width/7.0f),
						1, i);

			}
		} catch (Exception ex) {
			System.out.println("Exception in drawSideMatrix method of Animation class");
		}

	}

	/**
	 * Draws one glowing cell inside position, colored by matrix[n_j][n_i]; matrix must already be
	 * filled by drawBorderMatrix.
	 */
	public static void drawElement(Canvas canvas, RectF position, int n_j, int n_i) {

		int color[] = { Color.WHITE, Color.RED, Color.BLUE, Color.YELLOW, Color.GREEN};

		// The inset is 20% of the width on all four sides, which keeps a square cell square.
		RectF rect = new RectF(position.left + position.width() * 0.2f,
				position.top + position.width() * 0.2f, position.right - position.width()
						* 0.2f, position.bottom - position.width() * 0.2f);

		Paint paint_outer = new Paint();
		paint_outer.setColor(Color.BLACK);
		paint_outer.setAntiAlias(true);

		canvas.drawRect(rect, paint_outer);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(rect.width() * 0.08f);
		// Indices 0 to 4 from drawBorderMatrix select one of the five colors above.
		paint.setColor(color[matrix[n_j][n_i]]);
		paint.setShadowLayer(rect.width() * 0.1f, 0, 0, color[matrix[n_j][n_i]]);
		canvas.drawRoundRect(rect, rect.width() * 0.05f, rect.width() * 0.05f,
				paint);

		Paint paint_inner = new Paint();
		paint_inner.setColor(color[matrix[n_j][n_i]]);
		paint_inner.setAntiAlias(true);
		paint_inner.setAlpha(50);
		paint_inner.setShadowLayer(rect.width() * 0.1f, 0, 0, color[matrix[n_j][n_i]]);
		canvas.drawRoundRect(new RectF(rect.left + rect.width() * 0.02f,
				rect.top + rect.width() * 0.02f, rect.right - rect.width()
						* 0.02f, rect.bottom - rect.width() * 0.02f), rect
				.width() * 0.04f, rect.width() * 0.04f, paint_inner);

	}

	/**
	 * Draws a circle of radius r at (x, y) with a black backing, three rotating red arcs round it,
	 * a glowing ring in color and a translucent fill.
	 */
	public static void drawNeonCircle(Canvas canvas, float x, float y,
			float r, int color) {

		/** for black backing circle */

		Paint paint1 = new Paint();
		paint1.setColor(Color.BLACK);
		paint1.setAntiAlias(true);

		// The backing is 10% larger than r, the same radius as the red arcs.
		canvas.drawCircle(x, y, r + r * 0.1f, paint1);

		/**
		 * for red border
		 */

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(r * 0.1f);
		paint.setColor(Color.RED);

		// neon_rotate is shared, so drawing several neon circles in one frame turns each of them
		// once per circle.
		if (neon_rotate <= 360) {
			neon_rotate++;
		} else {
			neon_rotate = 0;
		}

		RectF current = new RectF(x - r - r * 0.1f, y - r - r * 0.1f, x + r
				+ r * 0.1f, y + r + r * 0.1f);
		// Three 90-degree arcs 120 degrees apart leave 30-degree gaps that turn with neon_rotate.
		canvas.drawArc(current, neon_rotate, 90, false, paint);

		RectF current1 = new RectF(x - r - r * 0.1f, y - r - r * 0.1f, x + r
				+ r * 0.1f, y + r + r * 0.1f);
		canvas.drawArc(current1, neon_rotate + 120, 90, false, paint);

		RectF current2 = new RectF(x - r - r * 0.1f, y - r - r * 0.1f, x + r
				+ r * 0.1f, y + r + r * 0.1f);
		canvas.drawArc(current2, neon_rotate + 240, 90, false, paint);

		/** for colored border */

		paint.setColor(color);
		// The same stroke paint is reused for the colored ring, now with a glow of 20% of r.
		paint.setShadowLayer(r * 0.2f, 0, 0, color);
		canvas.drawCircle(x, y, r, paint);

		/** for translucent fill */

		Paint paint_inner = new Paint();
		// The fill uses alpha 50 so the backing shows through as a dark tint of the color.
		paint_inner.setColor(color);
		paint_inner.setAntiAlias(true);
		paint_inner.setAlpha(50);
		paint_inner.setShadowLayer(r * 0.2f, 0, 0, color);
		canvas.drawCircle(x, y, r, paint_inner);

	}
}
