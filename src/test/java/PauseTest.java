/*
 * Checks that SOFT1 during play, or another screen taking the display, pauses to the menu on
 * Continue, and that Continue resumes the same level.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest extends GameTest {

	@Test
	public void soft1OrAnotherScreenPausesAndContinueResumesTheSameLevel() throws Exception {
		open("Start game");
		// The 28% this cut uncovers marks the level, so the same figure after resuming shows it
		// was kept.
		cut(60, 60);
		assertEquals(28, field("percentRevealed").getInt(game));

		press(SOFT1);
		assertTrue(shown.toString(), menuShows("Continue"));
		press(DOWN);
		assertTrue(shown.toString(), menuShows("Start game"));
		press(UP, SOFT1);
		assertEquals(99, BabesUncoveredCanvas.gameState);
		assertEquals(28, field("percentRevealed").getInt(game));

		Display phone = Display.getDisplay(midlet);
		// A plain Form takes the display as an incoming call would, and handing the canvas back
		// must bring up the pause menu.
		phone.setCurrent(new Form("Incoming call"));
		settle();
		phone.setCurrent(game);
		settle();
		assertTrue(shown.toString(), menuShows("Continue"));
		press(SOFT1);
		assertEquals(99, BabesUncoveredCanvas.gameState);
		assertEquals(28, field("percentRevealed").getInt(game));
	}
}
