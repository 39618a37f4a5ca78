import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class SaveHighScoreTest extends GameTest {

	@Test
	public void skipStoresNothingAndSaveStoresNameAndScore() throws Exception {
		timeRunsOutAfterACut();
		press(SOFT2);
		open("High score");
		assertTrue(shown.toString(), shown.contains(": ***") && shown.contains(": 0"));
		press(SOFT1);

		timeRunsOutAfterACut();
		press(SOFT1);
		Display phone = Display.getDisplay(midlet);
		Form form = (Form) phone.getCurrent();
		assertEquals("Please Enter Name", ((StringItem) form.get(0)).getText());
		assertEquals(3, midlet.nameField.getMaxSize());
		midlet.nameField.setString("ACE");
		// The host's soft key under the form's Save delivers the command.
		Field save = GameMidlet.class.getDeclaredField("saveCommand");
		save.setAccessible(true);
		display.commandAction((Command) save.get(midlet), form);
		settle();
		assertSame(game, phone.getCurrent());
		await("stored high score", () -> shown.contains(": ACE") && shown.contains(": 140"));
	}

	/** Ends a game with 140 points by the clock, which beats the stored score. */
	private static void timeRunsOutAfterACut() throws Exception {
		open("Start game");
		// A vertical line at x 26 left of the ball uncovers 28%.
		cut(60, 60);
		field("timeLeft").setInt(game, 1);
		await("TIME'S UP", () -> shown.contains("TIME'S UP !"));
		press(SOFT1);
		assertTrue(shown.toString(), shown.contains("Congratulations!"));
	}
}
