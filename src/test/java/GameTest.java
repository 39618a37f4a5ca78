import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the game as the phone does, in a headless MicroEmulator of its own (each test class runs
 * in a fresh JVM), presses the device's keys and watches what the host paints: the texts of the
 * last frame that drew anything, and the screen's pixels.
 */
public abstract class GameTest {
	static final int UP = -1, DOWN = -2, LEFT = -3, FIRE = -5, SOFT1 = -6, SOFT2 = -7;
	static final int PICTURE_1 = 0xC82828, PICTURE_2 = 0x28C828;

	static GameMidlet midlet;
	static BabesUncoveredCanvas game;
	static MIDletAccess host;
	static DisplayAccess display;
	static final J2SEMutableImage screen = new J2SEMutableImage(128, 128);
	static volatile List<String> shown = new ArrayList<>();
	static volatile int frames;

	@BeforeClass
	public static void launch() throws Exception {
		Headless.main(new String[] { "--resizableDevice", "128", "128", "--rms", "memory",
				"--appclassloader", "system", "GameMidlet" });
		await("the canvas is shown", () -> MIDletBridge.getCurrentMIDlet() != null
				&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null);
		midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
		game = (BabesUncoveredCanvas) Display.getDisplay(midlet).getCurrent();
		host = MIDletBridge.getMIDletAccess(midlet);
		display = host.getDisplayAccess();
		host.setDisplayAccess((DisplayAccess) Proxy.newProxyInstance(GameTest.class.getClassLoader(),
				new Class<?>[] { DisplayAccess.class }, (proxy, method, args) -> {
					if (!method.getName().equals("paint"))
						return method.invoke(display, args);
					Frame frame = new Frame();
					display.paint(frame);
					if (frame.drew)
						shown = frame.texts;
					frames++;
					return null;
				}));
		await("the splash is painted", () -> shown.contains("Hit any key"));
	}

	/** Records the texts a paint draws on screen, and whether it drew at all. */
	static class Frame extends J2SEDisplayGraphics {
		final List<String> texts = new ArrayList<>();
		boolean drew;

		Frame() {
			super(clipped(), screen);
		}

		static Graphics2D clipped() {
			Graphics2D graphics = (Graphics2D) screen.getImage().getGraphics();
			graphics.setClip(0, 0, 128, 128);
			return graphics;
		}

		public void setColor(int rgb) {
			drew = true;
			super.setColor(rgb);
		}

		public void drawString(String text, int x, int y, int anchor) {
			drew = true;
			if (y >= 0)
				texts.add(text.trim());
			super.drawString(text, x, y, anchor);
		}
	}

	/** Presses and releases each key, and waits until the canvas has handled and painted it. */
	static void press(int... keys) throws Exception {
		for (int key : keys) {
			display.keyPressed(key);
			settle();
			display.keyReleased(key);
			settle();
		}
	}

	static void settle() throws InterruptedException {
		CountDownLatch handled = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(handled::countDown);
		handled.await(5, TimeUnit.SECONDS);
		Thread.sleep(100);
	}

	static void await(String what, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++)
			Thread.sleep(50);
		assertTrue(what, done.call());
	}

	/** Walks the main menu down to the entry and opens it; on the splash the first key leaves it. */
	static void open(String entry) throws Exception {
		for (int i = 0; i < 9 && !shown.contains(entry); i++)
			press(DOWN);
		press(SOFT1);
	}

	/** The main menu shows its selected entry alone. */
	static boolean menuShows(String entry) {
		return !shown.isEmpty() && shown.stream().allMatch(entry::equals);
	}

	/** How many of the canvas's game loops are running. */
	static long loops() {
		return Thread.getAllStackTraces().values().stream()
				.filter(stack -> Arrays.stream(stack).anyMatch(call -> call.getMethodName().equals("run")
						&& call.getClassName().equals("BabesUncoveredCanvas")))
				.count();
	}

	static int pixel(int x, int y) {
		return ((BufferedImage) screen.getImage()).getRGB(x, y) & 0xFFFFFF;
	}

	/** One of the canvas's private fields, such as lives or timeLeft. */
	static Field field(String name) {
		try {
			Field field = BabesUncoveredCanvas.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Holds the first ball still at (x, y), so that whether the line meets it is not left to
	 * chance, fires from the cursor and waits until the line has ended and its frame
	 * is done.
	 */
	static void cut(int x, int y) throws Exception {
		Ball ball = ((Ball[]) field("balls").get(game))[0];
		ball.dx = 0;
		ball.dy = 0;
		ball.x = x;
		ball.y = y;
		press(FIRE);
		await("the line ends", () -> !field("firing").getBoolean(game));
		// The line ends before the cut is made in the same paint, so wait for that paint to end.
		int seen = frames;
		await("the frame that ended the line is done", () -> frames > seen);
	}
}
