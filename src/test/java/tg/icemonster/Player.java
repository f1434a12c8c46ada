/*
 * Launches MainActivity from the package's launch intent, draws its GameCanvas onto an offscreen
 * bitmap and sends it touch events. The main looper is idled after each batch of frames and after
 * each touch, so posted work such as dialogs, callbacks and activity starts runs before the
 * caller's assertions. onPage sets the static page flags directly, so a test can begin on any
 * page. pixels reads back what the last frame drew.
 */
package tg.icemonster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/** Plays the game as a player does: the launcher's activity, frames on a canvas, touches on GameCanvas. */
class Player {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final GameCanvas gameCanvas;
	final Bitmap screen;
	final Canvas canvas;

	Player() {
		// Every media source reports a 1000 ms length with no preparation delay, so the game's
		// MediaPlayer can be given a data source in Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("tg.icemonster");
		// setup takes the activity through create, start and resume, and makes it visible.
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
		gameCanvas = (GameCanvas) ((RelativeLayout) activity.findViewById(R.id.layoutId)).getChildAt(0);
		// The bitmap is sized from GameCanvas's static width and height, which are read after
		// setup.
		screen = Bitmap.createBitmap((int) GameCanvas.width, (int) GameCanvas.height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	/** Opens the given page as the game's static flags say, the others off. */
	static void onPage(String page) {
		GameCanvas.is_splashScreen = page.equals("splash");
		GameCanvas.is_mainPage = page.equals("main");
		GameCanvas.is_optionPage = page.equals("mode");
		GameCanvas.is_levelPage = page.equals("level");
		GameCanvas.is_playPage = page.equals("play");
		GameCanvas.is_resultPage = page.equals("result");
		GameCanvas.is_helpPage = page.equals("help");
		GameCanvas.is_aboutPage = page.equals("about");
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			gameCanvas.draw(canvas);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Counts the pixels of one colour in a part of the last frame. */
	int pixels(int color, float left, float top, float right, float bottom) {
		int count = 0;
		// Covers the half-open rectangle; starts are truncated, so top 10.7 begins at row 10 and
		// stops below bottom.
		for (int y = (int) top; y < bottom; y++)
			for (int x = (int) left; x < right; x++)
				if (screen.getPixel(x, y) == color)
					count++;
		return count;
	}

	void tap(float x, float y) {
		// Down and up at one point, with no move between them.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// A single move jumps straight to the end point.
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with no meta keys.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		gameCanvas.onTouchEvent(event);
		// Recycling returns the event to MotionEvent's pool once the view has handled it.
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
