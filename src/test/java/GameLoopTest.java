/*
 * Checks that one game loop thread runs at a time through launch, game start and a level change,
 * that pauseApp stops it and its frames, and that startApp starts one again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameLoopTest extends GameTest {

	@Test
	public void oneLoopRunsAtATimeAndPauseAppStopsItUntilStartApp() throws Exception {
		await("startApp's loop replaces the constructor's", () -> loops() == 1);
		open("Start game");
		assertEquals(1, loops());
		press(LEFT);
		cut(50, 10);
		await("Next prompt", () -> shown.contains("Next"));
		// Two SOFT1 presses pass the Next prompt and the score screen into level 2.
		press(SOFT1, SOFT1);
		assertEquals(2, field("ballCount").getInt(game));
		assertEquals(1, loops());

		host.pauseApp();
		Thread.sleep(100);
		assertEquals(0, loops());
		// The frame count taken after pausing must not grow while no loop runs.
		int paused = frames;
		Thread.sleep(300);
		assertEquals(paused, frames);

		// startApp shows the canvas again, which the host hides first: the menu offers Continue.
		host.startApp();
		Thread.sleep(300);
		assertEquals(1, loops());
		assertTrue(frames > paused + 3);
		assertTrue(shown.toString(), menuShows("Continue"));
		press(SOFT1);
		assertEquals(99, BabesUncoveredCanvas.gameState);
		assertEquals(2, field("ballCount").getInt(game));
	}
}
