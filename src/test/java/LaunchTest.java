/*
 * Checks that the splash paints the logo with the title tune still silent, and that any key, here
 * FIRE, opens the menu on Start game and starts the tune.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class LaunchTest extends GameTest {

	@Test
	public void splashShowsLogoAndAnyKeyOpensMenuWithTitleTune() throws Exception {
		assertEquals("logo", 0x808080, pixel(64, 64));
		assertEquals(Sound.SOUND_STOPPED, game.titleSound.getState());

		press(FIRE);
		assertTrue(shown.toString(), menuShows("Start game"));
		assertNotEquals(Sound.SOUND_STOPPED, game.titleSound.getState());
	}
}
