/*
 * Checks that SOFT1 on the sound entry flips the sound setting and writes it to the record store,
 * and that the reset entry wipes a saved high score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class OptionsTest extends GameTest {

	@Test
	public void soundToggleIsStoredAndResetClearsTheHighScore() throws Exception {
		// Saves a score first, so that the reset has something to clear.
		game.saveHighScore(300, "MAX");
		open("Options");
		assertTrue(shown.toString(), shown.contains("Sound on"));
		press(SOFT1);
		assertTrue(shown.toString(), shown.contains("Sound off"));
		assertEquals(2, storedSound());

		press(DOWN, SOFT1);
		assertTrue(shown.toString(), shown.contains(": ***") && shown.contains(": 0"));
		assertEquals(Sound.SOUND_STOPPED, game.highScoreSound.getState());
		press(SOFT1);
		assertTrue(shown.toString(), menuShows("High score"));

		open("Options");
		press(SOFT1);
		assertEquals(1, storedSound());
		press(DOWN, DOWN, SOFT1);
		assertTrue(shown.toString(), menuShows("Options"));
	}

	/**
	 * Reads the sound record: a boolean that is skipped, then the int the game stores for the
	 * setting, 2 after switching off and 1 after switching on.
	 */
	private static int storedSound() throws Exception {
		RecordStore store = RecordStore.openRecordStore("RecordForSound", false);
		DataInputStream record = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
		store.closeRecordStore();
		record.readBoolean();
		return record.readInt();
	}
}
