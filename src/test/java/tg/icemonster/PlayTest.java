/*
 * Plays arcade mode (gameMode 1) and time-hunter mode (gameMode 2) through touches, checking
 * moves, matches, falls, points, results and the clock. startBoard waits out the level's start,
 * replaces PlayPage.matrix with a fixed board and swaps PlayPage.random for one that returns given
 * refill values first, which makes each outcome exact. settle draws frames until the board stops
 * changing and, if the level is ending, until the play page is left. openModePage resets
 * MainActivity.level and point, so unlock and score checks start from zero.
 */
package tg.icemonster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/** No group anywhere; sliding row 4 right by one lines up three 1s in it. */
	static final int[][] BOARD = {
			{0, 1, 2, 3, 4, 5, 6},
			{3, 4, 5, 6, 0, 1, 2},
			{6, 0, 1, 2, 3, 4, 5},
			{0, 3, 4, 5, 6, 0, 1},
			{1, 1, 0, 1, 2, 3, 1},
			{0, 2, 3, 4, 5, 6, 0},
			{0, 5, 6, 0, 1, 2, 3}};
	/** After the slide: the 1s cleared, the 0 above them falls onto two 0s and clears too, both refilled. */
	static final int[][] SETTLED = {
			{1, 0, 0, 3, 4, 5, 6},
			{0, 1, 2, 6, 0, 1, 2},
			{0, 4, 5, 2, 3, 4, 5},
			{1, 0, 1, 5, 6, 0, 1},
			{0, 3, 4, 0, 1, 2, 3},
			{3, 2, 3, 4, 5, 6, 0},
			{6, 5, 6, 0, 1, 2, 3}};

	Player player;
	float w, h;

	@Before
	public void openModePage() {
		Player.onPage("mode");
		player = new Player();
		ModePage.init();
		w = GameCanvas.width;
		h = GameCanvas.height;
		MainActivity.level = 0;
		MainActivity.point = 0;
		player.frames(5);
	}

	void openArcadeMap() {
		player.tap(w / 2, h * 0.3f);
		for (int i = 0; i < 30 && !GameCanvas.is_levelPage; i++)
			player.frames(1);
		// Twelve frames after the level page opens, before any tap on the map.
		player.frames(12);
	}

	void openLevel(int index) {
		openArcadeMap();
		// Tap points of the seven levels on the first map page, as fractions of w and h; index i
		// opens PlayPage.level i, for example index 1 at (0.45 w, 0.6 h).
		float[] x = {0.2f, 0.45f, 0.2f, 0.5f, 0.8f, 0.6f, 0.7f}, y = {0.8f, 0.6f, 0.4f, 0.2f, 0.3f, 0.45f, 0.7f};
		player.tap(w * x[index], h * y[index]);
	}

	void startBoard(int[][] board, int... refill) {
		// Waits up to 40 frames for PlayPage.isStart to clear before replacing the board.
		for (int i = 0; i < 40 && PlayPage.isStart; i++)
			player.frames(1);
		for (int i = 0; i < 7; i++)
			PlayPage.matrix[i] = board[i].clone();
		// nextInt hands out the refill values in order, ignoring bound, then falls back to real
		// randomness; for BOARD, 1, 0, 0, 1, 0, 0 fill the six cleared cells and give SETTLED.
		PlayPage.random = new Random() {
			int next;

			@Override
			public int nextInt(int bound) {
				return next < refill.length ? refill[next++] : super.nextInt(bound);
			}
		};
	}

	float cellX(int column) {
		// Centre of a column; cellY does the same for rows.
		return PlayPage.xStart + PlayPage.side * (column + 0.5f);
	}

	float cellY(int row) {
		return PlayPage.yStart + PlayPage.side * (row + 0.5f);
	}

	void slideRowRight(int row) {
		// Drags from column 3's centre to column 4's, one cell right.
		player.drag(cellX(3), cellY(row), cellX(4), cellY(row));
	}

	void settle() {
		// Draws while an update, fall or touch is pending, for up to 300 frames, and stops early
		// once isEscape marks the level's end.
		for (int i = 0; i < 300 && (PlayPage.isUpdate || PlayPage.isSlideDown || PlayPage.isTouchInput) && !PlayPage.isEscape; i++)
			player.frames(1);
		// Then gives the escape up to 60 frames to leave the play page.
		for (int i = 0; i < 60 && GameCanvas.is_playPage && PlayPage.isEscape; i++)
			player.frames(1);
	}

	@Test
	public void arcadeMapOpensUnlockedLevelsAndTurnsPages() {
		// Level indices 0 and 1 are open, so index 2 must stay locked.
		MainActivity.level = 1;
		openArcadeMap();
		assertTrue(GameCanvas.is_levelPage);
		assertEquals(1, LevelPage.game_mode);

		player.tap(w * 0.2f, h * 0.4f);
		assertTrue("level 2 is locked", GameCanvas.is_levelPage);

		// A swipe that starts on level 1's icon turns the page instead of opening the level.
		player.drag(w * 0.45f, h * 0.6f, w * 0.05f, h * 0.6f);
		assertEquals(1, LevelPage.page_no);
		assertTrue("a swipe from level 1 opens no level", GameCanvas.is_levelPage);
		for (int i = 0; i < 6; i++)
			player.drag(w * 0.9f, h * 0.9f, w * 0.3f, h * 0.9f);
		assertEquals(6, LevelPage.page_no);
		for (int i = 0; i < 6; i++)
			player.drag(w * 0.3f, h * 0.9f, w * 0.9f, h * 0.9f);
		assertEquals(0, LevelPage.page_no);
		player.frames(12);

		player.tap(w * 0.45f, h * 0.6f);
		assertTrue(GameCanvas.is_playPage);
		assertEquals(1, PlayPage.level);
		assertEquals(1, PlayPage.gameMode);
		// The move count comes from level_target[level][1].
		assertEquals(LevelPage.level_target[1][1], PlayPage.left_move);
	}

	@Test
	public void slideClearsGroupsLetsMonstersFallAndCostsAMove() {
		openLevel(0);
		startBoard(BOARD, 1, 0, 0, 1, 0, 0);
		int moves = PlayPage.left_move;
		slideRowRight(4);
		assertEquals(moves - 1, PlayPage.left_move);
		// No frame has run yet, so this shows the match is found during the touch itself.
		assertTrue(PlayPage.matrix[4][0] >= 14 && PlayPage.matrix[4][1] >= 14 && PlayPage.matrix[4][2] >= 14);
		settle();
		assertArrayEquals(SETTLED, PlayPage.matrix);
		// Three 1s and three 0s cleared give 6 points.
		assertEquals(6, PlayPage.point);

		slideRowRight(6);
		assertEquals(moves - 2, PlayPage.left_move);
		settle();
		// The board is SETTLED again, so a slide that matches nothing is undone yet still costs a
		// move.
		assertArrayEquals(SETTLED, PlayPage.matrix);
		assertEquals(6, PlayPage.point);
	}

	@Test
	public void reachingTargetWinsUnlocksAndSubmitsBestScore() {
		// Signing in first gives submitScore a client to record into.
		player.activity.beginUserInitiatedSignIn();
		openLevel(0);
		startBoard(BOARD, 1, 0, 0, 1, 0, 0);
		PlayPage.left_move = 1;
		// 98 plus the match's 6 makes 104, which reaches the target on the last move.
		PlayPage.point = PlayPage.tempPoint = 98;
		slideRowRight(4);
		settle();
		assertTrue(GameCanvas.is_resultPage);
		assertEquals("the last move's match is scored before the result", "WIN", ResultPage.result);
		assertEquals(1, MainActivity.level);
		assertTrue(MainActivity.point >= 100);
		// The submitted best score equals the saved total.
		assertEquals(Long.valueOf(MainActivity.point),
				MainActivity.googleApiClient.bestScores.get(player.activity.getString(R.string.leaderboardId)));
	}

	@Test
	public void runningOutOfMovesLoses() {
		openLevel(0);
		// No refills are needed, since row 6 matches nothing; spending the last move loses and
		// leaves level 0 locked.
		startBoard(SETTLED);
		PlayPage.left_move = 1;
		slideRowRight(6);
		settle();
		assertTrue(GameCanvas.is_resultPage);
		assertEquals("LOOSE", ResultPage.result);
		assertEquals(0, MainActivity.level);
	}

	@Test
	public void resultPageNextRetryAndHome() {
		float buttonY = h * 0.5f + w * 0.1f;
		LevelPage.init();
		PlayPage.gameMode = 1;
		PlayPage.level = 0;
		ResultPage.result = "WIN";
		Player.onPage("result");
		player.frames(1);
		// After a WIN the left button starts the next level with its own move count.
		player.tap(w * 0.3f, buttonY);
		assertTrue(GameCanvas.is_playPage);
		assertEquals(1, PlayPage.level);
		assertEquals(LevelPage.level_target[1][1], PlayPage.left_move);

		ResultPage.result = "LOOSE";
		Player.onPage("result");
		player.frames(1);
		// After a LOOSE the same button replays PlayPage.level, which is still 1.
		player.tap(w * 0.3f, buttonY);
		assertTrue(GameCanvas.is_playPage);
		assertEquals(1, PlayPage.level);

		Player.onPage("result");
		player.frames(1);
		player.tap(w * 0.7f, buttonY);
		assertTrue(GameCanvas.is_mainPage);
		assertFalse(GameCanvas.is_resultPage);
	}

	void openTimeHunter() {
		player.tap(w / 2, h / 2);
		for (int i = 0; i < 30 && !GameCanvas.is_playPage; i++)
			player.frames(1);
	}

	int clock() {
		// The remaining time in seconds; hours count 3600 and minutes 60.
		return (int) (PlayPage.hour * 3600 + PlayPage.min * 60 + PlayPage.sec);
	}

	@Test
	public void timeHunterCountsDownGoesOnAtTargetAndLosesWhenTimeRunsOut() {
		openTimeHunter();
		assertTrue(GameCanvas.is_playPage);
		assertEquals(2, PlayPage.gameMode);
		assertEquals(0, PlayPage.level);
		startBoard(BOARD, 1, 0, 0, 1, 0, 0);
		player.frames(2);
		// The clock starts at level_target[0][2] seconds, within 1 s.
		assertEquals(LevelPage.level_target[0][2], clock(), 1);
		// Moving start_time back 10000 ms takes 10 s off the clock without waiting.
		PlayPage.start_time -= 10000;
		player.frames(1);
		assertEquals(LevelPage.level_target[0][2] - 10, clock(), 1);

		PlayPage.point = PlayPage.tempPoint = 98;
		slideRowRight(4);
		settle();
		player.frames(1);
		// Reaching the points target in time-hunter mode goes on to level 1 on the play page
		// instead of showing a result.
		assertTrue(GameCanvas.is_playPage);
		assertEquals(1, PlayPage.level);

		for (int i = 0; i < 40 && PlayPage.isStart; i++)
			player.frames(1);
		player.frames(1);
		// Using up level 1's whole time must lose within 60 frames.
		PlayPage.start_time -= LevelPage.level_target[1][2] * 1000;
		for (int i = 0; i < 60 && GameCanvas.is_playPage; i++)
			player.frames(1);
		assertTrue(GameCanvas.is_resultPage);
		assertEquals("LOOSE", ResultPage.result);
	}

	@Test
	public void timeHunterGoesOnPastTheLevelsMoveCount() {
		openTimeHunter();
		startBoard(SETTLED);
		player.frames(2);
		int moves = PlayPage.left_move;
		// moves + 1 slides drive left_move to −1, yet the level neither ends nor stops the clock.
		for (int i = 0; i <= moves; i++) {
			slideRowRight(6);
			settle();
		}
		player.frames(2);
		assertEquals(-1, PlayPage.left_move);
		assertTrue(GameCanvas.is_playPage);
		assertFalse(PlayPage.isEscape);
		assertTrue(clock() > 0);
	}

	@Test
	public void pauseStopsClockAndMusicUntilResumed() throws Exception {
		SoundManager.backgroundMusicPlayer.start();
		openTimeHunter();
		startBoard(BOARD);
		player.frames(2);
		// The pause control sits 7.6 cells below the board's top, under the board.
		player.tap(w / 2, PlayPage.yStart + PlayPage.side * 7.6f);
		assertTrue(PlayPage.isPause);
		assertFalse(SoundManager.backgroundMusicPlayer.isPlaying());
		player.frames(2);
		// spent_time is read during the pause; after 1.2 s asleep and a tap on the board's centre,
		// it may move by at most 600 ms.
		long left = PlayPage.spent_time;
		Thread.sleep(1200);
		player.frames(2);
		player.tap(w / 2, PlayPage.yStart + PlayPage.side * 3.5f);
		assertFalse(PlayPage.isPause);
		assertTrue(SoundManager.backgroundMusicPlayer.isPlaying());
		player.frames(1);
		assertEquals(left, PlayPage.spent_time, 600);

		player.controller.pause();
		assertTrue(PlayPage.isPause);
		assertFalse(SoundManager.backgroundMusicPlayer.isPlaying());
		// An activity resume keeps the game paused with the music off; only the player resumes it.
		player.controller.resume();
		assertTrue(PlayPage.isPause);
		assertFalse(SoundManager.backgroundMusicPlayer.isPlaying());
	}
}
