/*
 * Checks that DOWN and UP turn the three help pages and stop at either end, and that SOFT1 returns
 * to the menu with Help selected.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpTest extends GameTest {

	@Test
	public void downAndUpTurnTheThreePagesAndSoft1GoesBack() throws Exception {
		open("Help");
		assertTrue(shown.toString(), shown.contains("Expose the hidden"));
		press(UP);
		assertTrue(shown.toString(), shown.contains("Expose the hidden"));
		press(DOWN);
		assertTrue(shown.toString(), shown.contains("Expose at least"));
		// The second DOWN runs past the last page, which the UP after it shows by landing on page
		// two.
		press(DOWN, DOWN);
		assertTrue(shown.toString(), shown.contains("an additional ball"));
		press(UP);
		assertTrue(shown.toString(), shown.contains("Expose at least"));

		press(SOFT1);
		assertTrue(shown.toString(), menuShows("Help"));
	}
}
