/*
 * Plays level 1 to a clear and reads the score screen, then checks that the next level starts with
 * two balls, two lives, a fresh clock and the second picture.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClearLevelTest extends GameTest {

	@Test
	public void clearedLevelShowsScoreThenNextLevelHasOneMoreBallAndTheNextPicture() throws Exception {
		open("Start game");
		// LEFT turns the cursor across, so the line fired next runs horizontally.
		press(LEFT);
		// A horizontal line at y 22 below the ball leaves it 21 of 126 rows: 83% uncovered.
		cut(50, 10);
		await("Next prompt", () -> shown.contains("Next"));

		press(SOFT1);
		assertTrue(shown.toString(), shown.contains("Level 1 cleared"));
		assertTrue(shown.toString(), shown.contains("Your score is") && shown.contains("415"));

		press(SOFT1);
		assertEquals(2, field("ballCount").getInt(game));
		assertEquals(2, field("lives").getInt(game));
		assertTrue(field("timeLeft").getInt(game) >= 119);
		assertEquals("picture g2", PICTURE_2, pixel(0, 100));
	}
}
