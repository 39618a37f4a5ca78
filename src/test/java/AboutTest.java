/*
 * Checks that the About credits scroll with UP and DOWN, stay put past either end, and that SOFT1
 * returns to the menu with About selected.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AboutTest extends GameTest {

	@Test
	public void creditsScrollAndStopAtTheirEnds() throws Exception {
		open("About");
		assertTrue(shown.toString(), shown.contains("v 1.1.2") && shown.contains("Sample Studio"));
		press(UP);
		assertTrue(shown.toString(), shown.contains("Sample Studio"));

		// Five DOWNs reach the last lines, and the sixth must not move past them.
		press(DOWN, DOWN, DOWN, DOWN, DOWN);
		assertTrue(shown.toString(), shown.contains("support@") && shown.contains("reserved."));
		press(DOWN);
		assertTrue(shown.toString(), shown.contains("support@"));

		press(SOFT1);
		assertTrue(shown.toString(), menuShows("About"));
	}
}
