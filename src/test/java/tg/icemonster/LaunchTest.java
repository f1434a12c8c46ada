/*
 * Checks the launch sequence and the frame thread's lifecycle by driving the real frame loop.
 * BitmapHolder gives GameThread a canvas over player.screen and counts posted frames, so the tests
 * can wait for frames instead of fixed delays and then read pixels. The first test runs the thread
 * from the splash page to the main page. The second lets GameCanvas's own surface callbacks start
 * and stop the thread. Each test sets the static page flags through Player.onPage before building
 * its Player.
 */
package tg.icemonster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** A surface whose canvas draws into a Bitmap, as a device's surface hands one out. */
	static class BitmapHolder implements SurfaceHolder {
		final Bitmap bitmap;
		/**
		 * volatile so the test thread's polling loops see increments made on the game thread.
		 */
		volatile int posted;

		BitmapHolder(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		/**
		 * Each lock wraps the same bitmap, so every frame draws straight into player.screen.
		 */
		public Canvas lockCanvas() {
			return new Canvas(bitmap);
		}

		/**
		 * Only counts frames, because the canvas has already drawn into the bitmap.
		 */
		public void unlockCanvasAndPost(Canvas canvas) {
			posted++;
		}

		/**
		 * The dirty rectangle is ignored; every frame covers the whole bitmap.
		 */
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		public void addCallback(Callback callback) {
		}

		public void removeCallback(Callback callback) {
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Surface getSurface() {
			return null;
		}

		/**
		 * Reports the bitmap's own size as the surface size.
		 */
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}
	}

	@Test
	public void launcherShowsSplashThenMainPage() throws Exception {
		Player.onPage("splash");
		Animation.is_load = false;
		Player player = new Player();
		BitmapHolder holder = new BitmapHolder(player.screen);
		// The thread draws through the holder into player.screen, which is what the final pixel
		// check reads.
		GameThread thread = new GameThread(holder, player.gameCanvas);
		// Set before start; the test later stops the loop by clearing this flag and joining.
		thread.running = true;
		thread.start();
		// Three posted frames mean the splash page has been drawn before its flags are checked.
		while (holder.posted < 3)
			Thread.sleep(10);
		assertTrue(GameCanvas.is_splashScreen);
		assertFalse(player.activity.isSignedIn());
		// Moves the animation's start 6000 ms into the past, so the splash can end without a real
		// wait.
		Animation.start_time -= 6000;
		// Polls for up to 500 × 10 ms, about 5 s; if the main page never appears, the assertion
		// below fails.
		for (int i = 0; i < 500 && !GameCanvas.is_mainPage; i++)
			Thread.sleep(10);
		int frames = holder.posted;
		// Three more frames after the switch, so the main page is drawn before its pixel is read.
		while (holder.posted < frames + 3)
			Thread.sleep(10);
		thread.running = false;
		// Joining stops the thread before the assertions, so no frame draws while the pixel is
		// read.
		thread.join();

		assertTrue(GameCanvas.is_mainPage);
		assertFalse(GameCanvas.is_splashScreen);
		assertTrue(SoundManager.backgroundMusicPlayer.isPlaying());
		assertTrue(player.activity.isSignedIn());
		assertEquals(player.activity.getApiClient(), MainActivity.googleApiClient);
		assertEquals(0xff101840, player.screen.getPixel(1, 1));
	}

	@Test
	public void surfaceCallbacksStartAndStopTheFrameLoop() throws Exception {
		Player.onPage("main");
		Player player = new Player();
		SurfaceHolder holder = player.gameCanvas.getHolder();
		player.gameCanvas.surfaceCreated(holder);
		GameThread thread = player.gameCanvas.thread;
		Thread.sleep(1000); // lets the loop run long enough to be compiled
		assertTrue(thread.isAlive());
		// surfaceDestroyed runs on its own thread so that, if it blocks, join(3000) times out and
		// the assertion fails instead of the test hanging.
		Thread destroy = new Thread(() -> player.gameCanvas.surfaceDestroyed(holder));
		destroy.start();
		destroy.join(3000);
		assertFalse(destroy.isAlive());
		assertFalse(thread.isAlive());
	}
}
