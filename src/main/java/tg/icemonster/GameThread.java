/*
 * Render loop: while running, it locks the surface canvas, draws the game under the holder's lock
 * and posts the canvas even if drawing throws.
 */
package tg.icemonster;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameThread extends Thread {
	SurfaceHolder surfaceHolder;
	GameCanvas gameCanvas;
	/**
	 * Volatile, so a stop set from another thread ends the loop.
	 */
	volatile boolean running;

	public GameThread(SurfaceHolder surfaceHolder, GameCanvas gameCanvas) {
		this.surfaceHolder = surfaceHolder;
		this.gameCanvas = gameCanvas;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas == null)
				continue;
			try {
				synchronized (surfaceHolder) {
					gameCanvas.draw(canvas);
				}
			} finally {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
