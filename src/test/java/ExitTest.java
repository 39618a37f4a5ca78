/*
 * Checks that No on the quit prompt returns to the menu, and that Yes ends the MIDlet, clears its
 * game field and leaves no game loop running.
 */
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends GameTest {

	@Test
	public void noGoesBackAndYesEndsTheMidlet() throws Exception {
		open("Exit");
		assertTrue(shown.toString(), shown.contains("Sure you wanna") && shown.contains("quit?"));
		press(SOFT2);
		assertTrue(shown.toString(), menuShows("Exit"));

		// The menu is still on Exit, so SOFT1 reopens the prompt and the bare key press answers
		// Yes; await, not settle, then watches the MIDlet end.
		press(SOFT1);
		display.keyPressed(SOFT1);
		await("the MIDlet has ended", () -> MIDletBridge.getCurrentMIDlet() != midlet);
		Field canvas = GameMidlet.class.getDeclaredField("game");
		canvas.setAccessible(true);
		assertNull(canvas.get(midlet));
		await("no game loop runs", () -> loops() == 0);
	}
}
