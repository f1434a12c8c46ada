/*
 * Draws the game's main menu and handles taps on it as static code driven by GameCanvas.
 * mainCanvas paints the background, a spinning centre button with a play triangle, and glowing
 * round icons each frame; mainTouch passes finger-up positions to navigate for hit testing. A page
 * change clears GameCanvas.is_mainPage, sets the target page's flag and calls that page's init, so
 * the canvas shows the new page on its next frame. Positions are fractions of a screen size
 * captured when the class loads, and drawing and hit testing use the same fractions.
 */
package tg.icemonster;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

public class MainPage {

	/**
	 * Copied from GameCanvas when this class is first used, so GameCanvas needs its size set
	 * before then. Later size changes are not picked up here.
	 */
	static float touchx, touchy, width = GameCanvas.width, height = GameCanvas.height;
	static float side = width / 7;
	/**
	 * Shared across all draws. Settings such as the shadow layer carry over from one call to the
	 * next, so each drawing step sets the style and colour it needs.
	 */
	static Paint paint = new Paint(), paint_inner = new Paint();
	static Path path = new Path();
	static int rotate;

	/**
	 * Resets both animation counters so the rings start again from angle 0.
	 */
	public static void init() {
		GameCanvas.game_paint.setColor(Color.WHITE);
		rotate = 0;
		neon_rotate = 0;
	}

	public static void mainCanvas(Canvas c) {
		try {

			c.drawBitmap(GameCanvas.main_bg, 0, 0, null);
			Animation.drawStar(c);

			// The button box is the size of ci[2], centred at half the width and 55% of the
			// height. navigate tests taps against the same box.
			drawRotation(
					c,
					new RectF(width / 2 - GameCanvas.ci[2].getWidth() / 2,
							height * 0.55f - GameCanvas.ci[2].getHeight() / 2,
							width / 2 + GameCanvas.ci[2].getWidth() / 2, height
									* 0.55f + GameCanvas.ci[2].getHeight() / 2));
			// Drawn after the rings so the triangle sits on top of them.
			drawTraingle(c);
			// Each icon is drawn into a square 10% of the width on a side, centred on its circle.
			drawNeonCircle(c, width * 0.3f, height * 0.9f, width * 0.1f,
					Color.BLUE);
			c.drawBitmap(GameCanvas.help_icon, new Rect(0, 0,
					GameCanvas.help_icon.getWidth(),
					GameCanvas.help_icon.getHeight()), new RectF(width * 0.25f,
					height * 0.9f - width * 0.05f, width * 0.35f, height * 0.9f
							+ width * 0.05f), null);

			drawNeonCircle(c, width * 0.7f, height * 0.9f, width * 0.1f,
					Color.BLUE);
			c.drawBitmap(GameCanvas.about_icon, new Rect(0, 0,
					GameCanvas.about_icon.getWidth(),
					GameCanvas.about_icon.getHeight()), new RectF(width * 0.65f,
					height * 0.9f - width * 0.05f, width * 0.75f, height * 0.9f
							+ width * 0.05f), null);

			drawNeonCircle(c, width * 0.5f, height * 0.8f, width * 0.1f,
					Color.BLUE);
			if (SoundManager.isSound)
				c.drawBitmap(GameCanvas.sound_icon, new Rect(0, 0,
						GameCanvas.sound_icon.getWidth(),
						GameCanvas.sound_icon.getHeight()), new RectF(
						width * 0.45f, height * 0.8f - width * 0.05f,
						width * 0.55f, height * 0.8f + width * 0.05f), null);
			else
				c.drawBitmap(GameCanvas.sound_icon1, new Rect(0, 0,
						GameCanvas.sound_icon.getWidth(),
						GameCanvas.sound_icon.getHeight()), new RectF(
						width * 0.45f, height * 0.8f - width * 0.05f,
						width * 0.55f, height * 0.8f + width * 0.05f), null);

			// These two circles are centred near the screen edges with a radius of 15% of the
			// width, so part of each falls off screen. Their bitmaps are drawn at native size from
			// 72.5% of the height.
			drawNeonCircle(c, width * 0.05f, height * 0.785f, width * 0.15f,
					Color.BLUE);
			c.drawBitmap(GameCanvas.award_icon, 0, height * 0.725f, null);
			drawNeonCircle(c, width - width * 0.05f, height * 0.785f,
					width * 0.15f, Color.BLUE);
			c.drawBitmap(GameCanvas.moreGames_icon, width
					- GameCanvas.moreGames_icon.getWidth(), height * 0.725f,
					null);

		} catch (Exception e) {
			System.out.println("Exception in draw canvas of MAIN Page" + e);
		}
	}

	public static void mainTouch(MotionEvent m) {
		switch (m.getAction()) {

		// Only finger-up starts navigation, so a tap acts on release, and down and move events are
		// ignored.
		case MotionEvent.ACTION_UP:

			touchx = m.getX();
			touchy = m.getY();
			navigate();

			break;
		}
	}

	static int neon_rotate;

	public static void drawRotation(Canvas c, RectF r) {
		// Advances one degree per frame. After 361 it wraps to 0, so the cycle runs 1 to 361 and
		// then 0. The outer ring turns one way (360 - rotate) and the inner ring the other way,
		// both about the button centre.
		if (rotate <= 360)
			rotate++;
		else
			rotate = 0;
		c.save();
		c.rotate(360 - rotate, width / 2, height * 0.55f);
		c.drawBitmap(GameCanvas.ci[4], new Rect(0, 0,
				GameCanvas.ci[2].getWidth(), GameCanvas.ci[2].getHeight()), r,
				null);
		c.restore();

		c.save();
		c.rotate(rotate, width / 2, height * 0.55f);
		// The inner ring is inset by 17% of the box width on each side. A 200-pixel box gives a
		// 132-pixel inner square (200 - 2 × 34).
		c.drawBitmap(GameCanvas.ci[5], new Rect(0, 0,
				GameCanvas.ci[2].getWidth(), GameCanvas.ci[2].getHeight()),
				new RectF(r.left + r.width() * 0.17f,
						r.top + r.width() * 0.17f,
						r.right - r.width() * 0.17f, r.bottom - r.width()
								* 0.17f), null);
		c.restore();
	}

	/**
	 * The vertices at (47%, 50%), (57%, 55%) and (47%, 60%) form a right-pointing triangle centred
	 * on the button. It is drawn three times: black fill, blue glowing stroke, then blue fill at
	 * alpha 50 of 255.
	 */
	public static void drawTraingle(Canvas c) {
		// the shared path is rebuilt every frame
		path.reset();
		path.moveTo(width * 0.47f, height * 0.5f);
		path.lineTo(width * 0.57f, height * 0.55f);
		path.lineTo(width * 0.47f, height * 0.6f);
		path.lineTo(width * 0.47f, height * 0.5f);
		path.close();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		c.drawPath(path, paint);
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width * 0.01f);
		paint.setShadowLayer(width * 0.02f, 0, 0, Color.BLUE);
		c.drawPath(path, paint);

		paint_inner.setStyle(Paint.Style.FILL);
		paint_inner.setColor(Color.BLUE);
		paint_inner.setAntiAlias(true);
		paint_inner.setAlpha(50);
		paint_inner.setShadowLayer(width * 0.01f, 0, 0, Color.BLUE);

		c.drawPath(path, paint_inner);

	}

	/**
	 * Draws a black disc of radius 1.1r, then three red 90° arcs spaced 120° apart on that outer
	 * circle, then a glowing ring and a faint fill of radius r in the given colour. With width 720
	 * and r = 72, the outer radius is 79.2 and the stroke is 7.2.
	 */
	public static void drawNeonCircle(Canvas c, float centreX, float centreY,
			float radius, int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		c.drawCircle(centreX, centreY, radius + radius * 0.1f, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(radius * 0.1f);
		paint.setColor(Color.RED);
		// Every call advances this shared counter. mainCanvas draws five circles per frame, so
		// their arcs turn five degrees per frame.
		if (neon_rotate <= 360)
			neon_rotate++;
		else
			neon_rotate = 0;
		c.drawArc(
				new RectF(centreX - radius - radius * 0.1f, centreY - radius
						- radius * 0.1f, centreX + radius + radius * 0.1f,
						centreY + radius + radius * 0.1f), neon_rotate, 90,
				false, paint);
		c.drawArc(
				new RectF(centreX - radius - radius * 0.1f, centreY - radius
						- radius * 0.1f, centreX + radius + radius * 0.1f,
						centreY + radius + radius * 0.1f), neon_rotate + 120,
				90, false, paint);
		c.drawArc(
				new RectF(centreX - radius - radius * 0.1f, centreY - radius
						- radius * 0.1f, centreX + radius + radius * 0.1f,
						centreY + radius + radius * 0.1f), neon_rotate + 240,
				90, false, paint);

		paint.setColor(color);
		paint.setShadowLayer(radius * 0.2f, 0, 0, color);
		c.drawCircle(centreX, centreY, radius, paint);
		paint_inner.setColor(color);
		paint_inner.setAlpha(50);
		paint_inner.setShadowLayer(radius * 0.2f, 0, 0, color);
		c.drawCircle(centreX, centreY, radius, paint_inner);

	}

	public static void navigate() {

		// Each region is tested on its own against the last finger-up position, with no else
		// between them.
		if (touchx > width / 2 - GameCanvas.ci[2].getWidth() / 2
				&& touchx < width / 2 + GameCanvas.ci[2].getWidth() / 2
				&& touchy > height * 0.55f - GameCanvas.ci[2].getHeight() / 2
				&& touchy < height * 0.55f + GameCanvas.ci[2].getHeight() / 2) {
			optionPage();
			MainActivity.mainActivity.isSignedIn();
			SoundManager.playSound(2, 1.0f);
		}

		if (touchx > width * 0.25f && touchx < width * 0.35f
				&& touchy > height * 0.9f - width * 0.05f
				&& touchy < height * 0.9f + width * 0.05f) {

			helpPage();
		}

		// This region is wider than its icon: 60% to 80% of the width and ±10% of the width
		// vertically, against an icon spanning 65% to 75%.
		if (touchx > width * 0.6f && touchx < width * 0.8f
				&& touchy > height * 0.9f - width * 0.1f
				&& touchy < height * 0.9f + width * 0.1f) {
			aboutPage();

		}

		if (touchx > width * 0.45f && touchx < width * 0.55f
				&& touchy > height * 0.8f - width * 0.05f
				&& touchy < height * 0.8f + width * 0.05f) {
			
			// Flips the flag, pauses or starts the music to match, and saves the choice through
			// setSound.
			if(SoundManager.isSound){
				SoundManager.isSound = false;
				SoundManager.backgroundMusicPlayer.pause();
			}else{
				SoundManager.isSound = true;
				SoundManager.backgroundMusicPlayer.start();
			}
			MainActivity.mainActivity.setSound();
		}
		// The corner regions cover 20% of the width and 65% to 85% of the height.
		if (touchx > 0 && touchx < width * 0.2f
				&& touchy > height * 0.75f - height * 0.1f
				&& touchy < height * 0.75f + height * 0.1f) {
			scorePage();
		}
		if (touchx > width - (width * 0.2f) && touchx < width
				&& touchy > height * 0.75f - height * 0.1f
				&& touchy < height * 0.75f + height * 0.1f) {
			moreGamesLink();
		}

	}

	public static void moreGamesLink() {
		SoundManager.playSound(2, 1.0f);
		Intent mark_app = new Intent(Intent.ACTION_VIEW,
				Uri.parse(GameInfo.publisherURL));
		GameCanvas.context.startActivity(mark_app);

	}

	public static void helpPage() {
		GameCanvas.is_mainPage = false;
		GameCanvas.is_helpPage = true;
		HelpPage.init();
		SoundManager.playSound(2, 1.0f);
	}

	public static void playPage() {
		GameCanvas.is_mainPage = false;
		GameCanvas.is_playPage = true;
		PlayPage.init();
		SoundManager.playSound(2, 1.0f);
	}

	public static void aboutPage() {
		GameCanvas.is_mainPage = false;
		GameCanvas.is_aboutPage = true;
		AboutPage.init();
		SoundManager.playSound(2, 1.0f);
	}

	public static void levelPage() {
		GameCanvas.is_mainPage = false;
		GameCanvas.is_levelPage = true;
		LevelPage.init();
		SoundManager.playSound(2, 1.0f);
	}

	/**
	 * When signed in, opens every leaderboard with request code 2. Otherwise it starts a sign-in.
	 * The click sound plays either way.
	 */
	public static void scorePage() {

		if (MainActivity.mainActivity.isSignedIn()) {
			MainActivity.mainActivity.startActivityForResult(
					Games.Leaderboards
							.getAllLeaderboardsIntent(MainActivity.googleApiClient),
					2);
		} else
			MainActivity.mainActivity.beginUserInitiatedSignIn();
		SoundManager.playSound(2, 1.0f);
	}

	public static void optionPage() {
		GameCanvas.is_optionPage = true;
		GameCanvas.is_mainPage = false;
		ModePage.init();
		SoundManager.playSound(2, 1.0f);

	}

	/**
	 * Unlike the other page changes, this one plays no sound.
	 */
	public static void resultPage() {

		GameCanvas.is_mainPage = false;
		GameCanvas.is_resultPage = true;
		ResultPage.init();

	}
}
