/*
 * Draws the help screen: a background, a translucent rounded panel, a glowing title banner,
 * localized help text split into lines, and three animated squares. init must run before
 * helpCanvas, because it copies the screen size that GameCanvas's constructor measured and builds
 * the text paint. Touches change nothing here, and mainPage switches the shared flags back to the
 * main screen.
 */
package tg.icemonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.Locale;

public class HelpPage {
	static float width, height;
	static Paint paint;

	public static void init() {
		width = GameCanvas.width;
		height = GameCanvas.height;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.YELLOW);
		paint.setTypeface(GameCanvas.cs_regular);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setSubpixelText(true);

		// Non-English text gets a smaller size; at 1080 wide that is 54 instead of 64.8.
		if (Locale.getDefault().getLanguage().equals("en")) {
			paint.setTextSize(0.06f * width);
		} else {
			paint.setTextSize(0.05f * width);
		}
	}

	public static void helpCanvas(Canvas canvas) {
		try {

			canvas.drawBitmap(GameCanvas.level_bg, 0, 0, null);

			// Panel spans 5%–95% of the width and 15%–95% of the height, with a corner radius of
			// 5% of the width, drawn in default_paint's translucent black.
			canvas.drawRoundRect(new RectF(0.05f * width, 0.15f * height, 0.95f * width, 0.95f * height), 0.05f * width, 0.05f * width, GameCanvas.default_paint);

			Animation.drawStar(canvas);

			// Banner width comes from the measured title plus padding spaces, centered on the
			// screen and spanning 5%–12% of the height; the help title is then drawn at 10% height
			// inside it.
			Animation.drawRectwithGlow(canvas, new RectF(width * 0.5f - GameCanvas.game_paint.measureText(" " + GameCanvas.context.getString(R.string.game_text) + "  ") / 2.0f, height * 0.05f, width * 0.5f + GameCanvas.game_paint.measureText("  " + GameCanvas.context.getString(R.string.game_text) + "  ") / 2.0f,
					height * 0.12f), Color.BLUE);
			canvas.drawText(GameCanvas.context.getText(R.string.help_text).toString(), 0.5f * width, 0.1f * height, GameCanvas.game_paint);

			// Help text lines are separated by '#'
			String[] line =(GameCanvas.context.getString(R.string.game_having_three_mode)+" # 1."+GameCanvas.context.getString(R.string.arcade_text)+" "+GameCanvas.context.getString(R.string.zone_text)+" # 2."+GameCanvas.context.getString(R.string.time_text)+" "+GameCanvas.context.getString(R.string.hunter_text)+" # 3."+GameCanvas.context.getString(R.string.mind_text)+" "+GameCanvas.context.getString(R.string.crusher_text)+" # # "+GameCanvas.context.getString(R.string.in_text)+" "+GameCanvas.context.getString(R.string.arcade_text)+"  "+GameCanvas.context.getString(R.string.and_text)+" "+GameCanvas.context.getString(R.string.time_text)+" "+GameCanvas.context.getString(R.string.mode_text)+" # "+GameCanvas.context.getString(R.string.make_a_match_of_3_or_more)+" # "+GameCanvas.context.getString(R.string.same_colored_monster)+" # "+GameCanvas.context.getString(R.string.to_get_them_off_the_board)+" # "+GameCanvas.context.getString(R.string.to_increase_your_score_)+" # # "+GameCanvas.context.getString(R.string.in_text)+" "+GameCanvas.context.getString(R.string.mind_text)+" "+GameCanvas.context.getString(R.string.crusher_text)+" "+GameCanvas.context.getString(R.string.mode_text)+" # "+GameCanvas.context.getString(R.string.make_a_desired_structure)+" # "+GameCanvas.context.getString(R.string.to_solve_the_puzzle)+" # "+ GameCanvas.context.getString(R.string.mystery_)).split("#");
			// Each segment is drawn centered, starting at 20% of the height and moving down one
			// text size per line; the " # # " pairs give empty segments that leave blank lines.
			// The string holds 14 separators, so 15 lines: on 1080x1920 in English the last one
			// sits at 384 + 14 × 64.8 = 1291.2, just above the squares at 70% height.
			for (int i = 0; i < line.length; i++) {
				canvas.drawText(line[i], width/2, 0.2f * height + i * paint.getTextSize(), paint);

			}
			// Both sides of each square use the width, so they stay square. There is a left square
			// at 15%, a centered one at 20% lower down at 80% height, and a right one mirrored
			// from the left.
			Animation.drawSqure(canvas, new RectF(width * 0.1f, height * 0.7f, width * 0.1f + width * 0.15f, height * 0.7f + width * 0.15f));
			Animation.drawSqure(canvas, new RectF(width * 0.4f, height * 0.8f, width * 0.4f + width * 0.2f, height * 0.8f + width * 0.2f));
			Animation.drawSqure(canvas, new RectF(width * 0.9f - width * 0.15f, height * 0.7f, width * 0.9f, height * 0.7f + width * 0.15f));

		} catch (Exception e) {
			System.out.println("Exception in help_canvas " + e);
		}

	}

	public static void helpTouch(MotionEvent event) {

		event.getAction();

	}
	/**
	 * Clears the help flag as well as setting the main flag, so the help branch can no longer
	 * match in draw or onTouchEvent. MainPage is re-initialized before its first frame.
	 */
	public static void mainPage(){
		GameCanvas.is_helpPage = false;
		GameCanvas.is_mainPage = true;
		MainPage.init();
		SoundManager.playSound(2, 0.5f);
	}

}
