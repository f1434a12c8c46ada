/*
 * Draws the about screen and returns to the main page. init copies the screen size from GameCanvas
 * and calls HelpPage.init, whose paint sets the body text, so it runs before aboutCanvas. mainPage
 * moves the screen flags from about to main and restarts MainPage.
 */
package tg.icemonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

public class AboutPage {
	static float width, height;

	public static void init() {
		width = GameCanvas.width;
		height = GameCanvas.height;
		HelpPage.init();
	}

	public static void aboutCanvas(Canvas canvas) {
		try {

			canvas.drawBitmap(GameCanvas.level_bg, 0, 0, null);

			canvas.drawRoundRect(new RectF(0.05f * width, 0.15f * height, 0.95f * width, 0.95f * height), 0.05f * width, 0.05f * width, GameCanvas.default_paint);

			Animation.drawStar(canvas);

			String title = GameCanvas.context.getString(R.string.about_text);
			// The glow box is as wide as the title measured with two spaces on each side, centred
			// on the screen.
			Animation.drawRectwithGlow(canvas, new RectF(width * 0.5f - GameCanvas.game_paint.measureText("  " + title + "  ") / 2.0f, height * 0.05f, width * 0.5f + GameCanvas.game_paint.measureText("  " + title + "  ") / 2.0f,
					height * 0.12f), Color.BLUE);
			canvas.drawText(title, 0.5f * width, 0.1f * height, GameCanvas.game_paint);

			String[] line = {GameCanvas.context.getString(R.string.app_name), GameCanvas.context.getString(R.string.about_what_text), GameCanvas.context.getString(R.string.about_publisher_text)};
			for (int i = 0; i < line.length; i++) {
				// Lines sit two text heights apart from 30% of the height: at text size 20 they
				// fall at 0.3h, 0.3h+40 and 0.3h+80.
				canvas.drawText(line[i], width / 2, 0.3f * height + 2 * i * HelpPage.paint.getTextSize(), HelpPage.paint);
			}
			// Both sides are 0.2 of the width, so the box stays square.
			Animation.drawSqure(canvas, new RectF(width * 0.4f, height * 0.8f, width * 0.4f + width * 0.2f, height * 0.8f + width * 0.2f));

		} catch (Exception e) {
			System.out.println("Exception in about_canvas " + e);
		}

	}

	public static void aboutTouch(MotionEvent event) {

		event.getAction();

	}

	public static void mainPage() {
		GameCanvas.is_aboutPage = false;
		GameCanvas.is_mainPage = true;
		MainPage.init();
		SoundManager.playSound(2, 0.5f);
	}

}
