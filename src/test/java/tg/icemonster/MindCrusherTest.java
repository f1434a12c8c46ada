/*
 * Checks puzzle mode, where LevelPage.game_mode is 3: the level page lists puzzle pictures, marks
 * solved ones, turns pages and resets progress, and the play page must turn a given matrix into
 * its aimed matrix by slides. openPuzzleList clears MainActivity.puzzle_completed, opens the mode
 * page, taps its puzzle entry and waits up to 30 frames for the level page. The helpers rebuild
 * the list's grid from side = w/7: two columns of pictures 7·side/3 tall, with side/3 gaps,
 * starting at 0.15 h.
 */
package tg.icemonster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MindCrusherTest {
	Player player;
	float w, h, side;

	@Before
	public void openPuzzleList() {
		Player.onPage("mode");
		player = new Player();
		ModePage.init();
		w = GameCanvas.width;
		h = GameCanvas.height;
		side = w / 7;
		Arrays.fill(MainActivity.puzzle_completed, 0);
		player.frames(5);
		player.tap(w / 2, h * 0.7f);
		for (int i = 0; i < 30 && !GameCanvas.is_levelPage; i++)
			player.frames(1);
		player.frames(1);
	}

	/** Counts the white pixels of the "Solved" band across a puzzle's picture in the list. */
	int solvedMark(int row, int column) {
		// Column 0 starts at side/2 + side/3, and each further column adds w/2 − side/2 − side/3;
		// for w = 700, side = 100, so the picture starts at about 83 px or 350 px.
		float left = side / 2 + side / 3 + column * (w / 2 - side / 2 - side / 3);
		// The band starts a third of the way down the 7·side/3 picture (7·side/9) and is a third
		// of its height.
		float top = h * 0.15f + 7 * side / 9 + (side / 3 + 7 * side / 3) * row;
		return player.pixels(0xffffffff, left, top, left + 7 * side / 3, top + 7 * side / 9);
	}

	float puzzleX(int column) {
		// Adds half a picture's width to the column's left edge to get its centre.
		return side / 2 + side / 3 + column * (w / 2 - side / 2 - side / 3) + 7 * side / 6;
	}

	float puzzleY(int row) {
		return h * 0.15f + (side / 3 + 7 * side / 3) * row + 7 * side / 6;
	}

	void slideColumnUp(int column) {
		float x = PlayPage.xStart + PlayPage.side * (column + 0.5f);
		// Drags from the centre of row 3 up by one cell.
		float y = PlayPage.yStart + PlayPage.side * 3.5f;
		player.drag(x, y, x, y - PlayPage.side);
		// Eight frames let the slide play out before the matrix is checked.
		player.frames(8);
	}

	@Test
	public void puzzleListTurnsPagesMarksSolvedAndResets() {
		assertTrue(GameCanvas.is_levelPage);
		assertEquals(3, LevelPage.game_mode);
		// Below the third picture row: its top plus its height, a side/3 gap and half a side.
		float buttonY = h * 0.15f + 7 * side / 3 + (side / 3 + 7 * side / 3) * 2 + side / 3 + side / 2;

		player.tap(w * 0.7f, buttonY);
		assertEquals(1, LevelPage.page_no);
		// A second tap on the right button brings the list back to page 0.
		player.tap(w * 0.7f, buttonY);
		assertEquals(0, LevelPage.page_no);

		// Marking only puzzle 0 must show the band on picture (0, 0) and not on its neighbour.
		MainActivity.puzzle_completed[0] = 1;
		player.frames(1);
		assertTrue(solvedMark(0, 0) > 0);
		assertEquals(0, solvedMark(0, 1));

		// The left button resets all 12 entries to 0, and the band disappears on the next frame.
		player.tap(w * 0.3f, buttonY);
		assertArrayEquals(new int[12], MainActivity.puzzle_completed);
		player.frames(1);
		assertEquals(0, solvedMark(0, 0));
	}

	@Test
	public void slidingToTheAimSolvesThePuzzleWhichThenStaysSolved() {
		player.tap(puzzleX(0), puzzleY(0));
		assertTrue(GameCanvas.is_playPage);
		assertEquals(3, PlayPage.gameMode);
		assertEquals(0, PlayPage.puzzle_index);
		assertArrayEquals(LevelPage.given_matrix[0], PlayPage.matrix);
		player.frames(12);
		// The aim's middle cell is drawn at the top centre, above the board.
		assertEquals("the aim's middle monster", 0xffffd700, player.screen.getPixel((int) (w / 2), (int) (side / 2 + 3.5f * side / 3)));

		slideColumnUp(0);
		// One slide is not enough, so the puzzle stays unsolved.
		assertEquals(0, MainActivity.puzzle_completed[0]);
		slideColumnUp(1);
		assertArrayEquals(LevelPage.aimed_matrix[0], PlayPage.matrix);
		assertEquals(1, MainActivity.puzzle_completed[0]);
		float solvedRow = PlayPage.yStart + 3.5f * PlayPage.side;
		assertTrue("solved shown on the board", player.pixels(0xffffffff, 0, solvedRow, w, solvedRow + 1) > 0);

		// After leaving and reopening, the board shows the aimed matrix, and a further slide must
		// not change it.
		player.activity.onBackPressed();
		Player.onPage("level");
		player.frames(1);
		player.tap(puzzleX(0), puzzleY(0));
		assertArrayEquals(LevelPage.aimed_matrix[0], PlayPage.matrix);
		player.frames(12);
		slideColumnUp(3);
		assertArrayEquals(LevelPage.aimed_matrix[0], PlayPage.matrix);
	}
}
