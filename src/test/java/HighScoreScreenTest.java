/*
 * Checks that the high score screen shows ": ***" and ": 0" while its tune plays, and that SOFT1
 * back to the menu stops the tune.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class HighScoreScreenTest extends GameTest {

	@Test
	public void showsNoScoreYetWithItsTuneAndSoft1GoesBack() throws Exception {
		open("High score");
		assertTrue(shown.toString(), shown.contains(": ***") && shown.contains(": 0"));
		assertNotEquals(Sound.SOUND_STOPPED, game.highScoreSound.getState());

		press(SOFT1);
		assertTrue(shown.toString(), menuShows("High score"));
		assertEquals(Sound.SOUND_STOPPED, game.highScoreSound.getState());
	}
}
