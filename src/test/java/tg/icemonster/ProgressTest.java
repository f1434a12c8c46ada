/*
 * Checks that progress survives an activity restart and is never lowered, and that the Facebook
 * button signs in and out. The first test sets values, destroys the activity, clears the statics
 * and launches again. The second names a user in Request.me, which the me request returns while
 * the session is open.
 */
package tg.icemonster;

import com.facebook.Request;
import com.facebook.model.GraphUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

	@Test
	public void progressIsSavedOnPauseAndNeverLowered() {
		Player.onPage("main");
		// Zeroes the stored values, so the first save starts from nothing.
		MainActivity.stored_point = MainActivity.stored_level = 0;
		Player player = new Player();
		MainActivity.point = 150;
		MainActivity.level = 3;
		MainActivity.puzzle_completed[2] = 1;
		player.controller.pause().stop().destroy();
		MainActivity.point = MainActivity.level = 0;
		// Clears the statics, so the next launch can only get them back from storage.
		MainActivity.puzzle_completed = new int[12];

		player = new Player();
		assertEquals(150, MainActivity.point);
		assertEquals(3, MainActivity.level);
		assertEquals(1, MainActivity.puzzle_completed[2]);

		// Lower values saved here must not replace 150 and 3.
		MainActivity.point = 50;
		MainActivity.level = 1;
		player.controller.pause().stop().destroy();
		new Player();
		assertEquals(150, MainActivity.point);
		assertEquals(3, MainActivity.level);
	}

	@Test
	public void facebookButtonConnectsShowsNamesAndDisconnects() {
		Player.onPage("mode");
		Player player = new Player();
		ModePage.init();
		float w = GameCanvas.width, h = GameCanvas.height;
		Request.me = new GraphUser("Ada Lovelace", "Ada");
		player.frames(5);
		// Taps the button at 0.885 h; with the session open, the user's full name and first name
		// are shown.
		player.tap(w / 2, h * 0.885f);
		assertEquals("Ada Lovelace", MainActivity.fbStatus);
		assertEquals("Ada", MainActivity.profile);

		player.frames(1);
		player.tap(w / 2, h * 0.885f);
		// A second tap closes the session and shows " connect " again.
		assertEquals(" connect ", MainActivity.fbStatus);
	}
}
