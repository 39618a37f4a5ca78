import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayLevelTest extends GameTest {

	@Test
	public void levelOneCutRevealsPictureAndScores() throws Exception {
		open("Start game");
		assertEquals(1, field("ballCount").getInt(game));
		assertEquals(1, field("lives").getInt(game));
		assertTrue(field("timeLeft").getInt(game) >= 59);
		assertEquals("picture g1", PICTURE_1, pixel(0, 100));

		// The first frame of LEFT only turns the cursor across; held on, it moves it.
		display.keyPressed(LEFT);
		await("the cursor moves left", () -> field("cursorX").getInt(game) < 26);
		display.keyReleased(LEFT);
		assertEquals(1, field("direction").getInt(game));

		// A horizontal line at y 22 above the ball leaves the ball 26..127 of 1..127.
		cut(50, 80);
		Region region = ((Ball[]) field("balls").get(game))[0].region;
		assertEquals(26, region.top);
		assertEquals(18, field("percentRevealed").getInt(game));
		assertEquals(90, game.score);
		assertEquals(1, field("lives").getInt(game));
		Thread.sleep(100);
		assertEquals("picture above the cut", PICTURE_1, pixel(50, 10));
		assertEquals("cover below it", 0xFF9933, pixel(60, 100));
	}
}
