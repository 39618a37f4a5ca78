/*
 * Checks that the controls list scrolls a window over its key lines with UP and DOWN, and that
 * SOFT1 returns to the menu with Game controls selected.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ControlsTest extends GameTest {

	@Test
	public void keyListScrollsAndStopsAtItsEnds() throws Exception {
		open("Game controls");
		// Four of the twelve lines show at a time.
		assertTrue(shown.toString(), shown.contains("KEY 4") && shown.contains("Cursor right"));
		// UP on the first window must leave it in place.
		press(UP);
		assertTrue(shown.toString(), shown.contains("Cursor right"));

		press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		assertTrue(shown.toString(), shown.contains("KEY DOWN/8") && shown.contains("Cursor down"));
		press(DOWN, DOWN, DOWN);
		assertTrue(shown.toString(), shown.contains("KEY 5") && shown.contains("Left Softkey"));

		press(SOFT1);
		assertTrue(shown.toString(), menuShows("Game controls"));
	}
}
