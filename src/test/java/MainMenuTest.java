/*
 * Checks that DOWN steps through all seven menu entries and wraps to Start game, that UP wraps the
 * other way, and that SOFT1 opens the selected entry, here About.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest extends GameTest {

	@Test
	public void upAndDownCycleTheEntriesAndSoft1OpensTheSelectedOne() throws Exception {
		press(FIRE);
		for (String entry : new String[] { "Help", "Game controls", "High score", "Options", "About",
				"Exit", "Start game" }) {
			press(DOWN);
			assertTrue(entry + " in " + shown, menuShows(entry));
		}
		press(UP);
		assertTrue(shown.toString(), menuShows("Exit"));
		press(UP, SOFT1);
		assertTrue(shown.toString(), shown.contains("v 1.1.2"));
	}
}
