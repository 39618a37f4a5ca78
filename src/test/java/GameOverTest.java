/*
 * Checks that a line cut into the only ball on level 1 ends the game at zero lives, and that SOFT1
 * then returns to the menu with no high score to enter.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameOverTest extends GameTest {

	@Test
	public void ballOnTheLineCostsTheLastLifeAndNoHighScoreLeadsToTheMenu() throws Exception {
		open("Start game");
		// The vertical line grows from (26..30, 66), where the ball is.
		cut(28, 66);
		assertEquals(0, field("lives").getInt(game));
		await("GAME OVER", () -> shown.contains("GAME OVER"));

		press(SOFT1);
		assertTrue(shown.toString(), menuShows("Start game"));
	}
}
