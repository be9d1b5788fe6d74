/*
 * Exercises Board end to end, through its public methods and by reflection on its private fields.
 * Each test body runs on the Swing event thread through onEdt. start builds a Board, stops its
 * timer and clicks through the start form, and only replaces the four item lists. tick and press
 * then advance the game by hand, so each step is repeatable. character(0) is the player and
 * character(1) the CPU, as their starting x of 50 and 150 show.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives a Board as SushiDrop holds it, one tick at a time on the event thread
 * with its own Timer stopped.
 * */
public class BoardTest {

	/**
	 * Like Runnable, but it may throw checked exceptions, so test bodies can call the reflective
	 * helpers and the throwing constructors directly.
	 */
	private interface Body {
		void run() throws Exception;
	}

	private Board board;

	@Before
	public void clearScores() {
		// Scores are saved to this file in the working directory; deleting it before each test
		// keeps get(0) in the game-over test from reading an older entry.
		new File("scorelist.txt").delete();
	}

	private static void onEdt(Body body) throws Exception {
		// A one-slot array lets the lambda hand back whatever it caught, since a captured local
		// must be effectively final.
		Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				body.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		if (failure[0] != null) {
			// Rethrown on the test thread, so JUnit reports a failure raised on the event thread,
			// with its cause.
			throw new AssertionError(failure[0]);
		}
	}

	private Object get(String name) throws Exception {
		// Throws NoSuchFieldException if Board declares no field of exactly this name.
		Field f = Board.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(board);
	}

	private void set(String name, Object value) throws Exception {
		Field f = Board.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(board, value);
	}

	@SuppressWarnings("unchecked")
	private ArrayList<Sushi> list(String name) throws Exception {
		return (ArrayList<Sushi>) get(name);
	}

	@SuppressWarnings("unchecked")
	private Character character(int i) throws Exception {
		return ((ArrayList<Character>) get("characters")).get(i);
	}

	/** builds the board and fills in the start form, as a player would */
	private void start(String name, String cpu, String speed) throws Exception {
		// The timer is stopped right after construction, so the game advances only through tick.
		board = new Board();
		((Timer) get("timer")).stop();
		AbstractButton go = null;
		for (Component c : board.getComponents()) {
			if (c instanceof JTextField) {
				((JTextField) c).setText(name);
			} else if (c instanceof AbstractButton) {
				String text = ((AbstractButton) c).getText();
				// The CPU and speed labels must match exactly; a label that matches nothing leaves
				// that option at its default.
				if (text.equals(cpu) || text.equals(speed)) {
					((AbstractButton) c).setSelected(true);
				} else if (text.startsWith("Let's Go!")) {
					go = (AbstractButton) c;
				}
			}
		}
		// go stays null, and this throws, if no button text starts with Let's Go!.
		go.doClick();
	}

	/** no more rows, and only the given items on the board */
	private void only(Sushi[] s1, Sushi[] s2, Sushi[] b1, Sushi[] b2) throws Exception {
		set("sushiCount", 39);
		String[] names = { "sushis1", "sushis2", "bad1", "bad2" };
		Sushi[][] items = { s1, s2, b1, b2 };
		for (int i = 0; i < 4; i++) {
			list(names[i]).clear();
			for (Sushi s : items[i]) {
				list(names[i]).add(s);
			}
		}
	}

	private void tick() {
		// Calls the timer handler directly with a null event, one tick per call.
		board.actionPerformed(null);
	}

	private void press(int key) {
		// Delivers the press to the first registered key listener, as if the board had focus.
		board.getKeyListeners()[0].keyPressed(new KeyEvent(board,
				KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void startFormOffersNameDifficultyAndSpeed() throws Exception {
		onEdt(() -> {
			board = new Board();
			((Timer) get("timer")).stop();
			ArrayList<String> texts = new ArrayList<String>();
			for (Component c : board.getComponents()) {
				if (c instanceof AbstractButton) {
					texts.add(((AbstractButton) c).getText().trim());
				}
			}
			// Labels are trimmed here, though start matches the radio labels untrimmed.
			assertEquals("[Let's Go!, Easy CPU, Medium CPU, Hard CPU, Slow, Normal, Fast]",
					texts.toString());
			assertEquals(40, character(0).getImage().getWidth(null));
		});
	}

	@Test
	public void letsGoStartsWithBlankSpaceAndChosenSpeed() throws Exception {
		onEdt(() -> {
			start("", "Medium CPU", "Fast");
			assertEquals("Blank Space", ((Score) get("score")).getName());
			int y = list("sushis1").get(0).getY();
			tick();
			// Fast moves each item 5 pixels per tick.
			assertEquals(y + 5, list("sushis1").get(0).getY());
			assertFalse(list("sushis2").isEmpty());
		});
	}

	@Test
	public void playerMovesEatsAndIsStunnedByPoison() throws Exception {
		onEdt(() -> {
			start("Ann", "Easy CPU", "Slow");
			press(KeyEvent.VK_RIGHT);
			press(KeyEvent.VK_RIGHT);
			// The second right press is ignored because x had already reached 100, the right-hand
			// lane.
			assertEquals(100, character(0).getX());
			press(KeyEvent.VK_LEFT);
			assertEquals(50, character(0).getX());

			// the CPU's list is empty; a bottle in the row of the sushi just
			// eaten does not count
			only(new Sushi[] { new goodSushi(50, 300, 1), new goodSushi(5, -900, 8) },
					new Sushi[0], new Sushi[] { new badSushi(50, 300, 1) },
					new Sushi[0]);
			tick();
			// The bottle at the same place in row 1 causes no stun; the far sushi at y -900 keeps
			// sushis1 non-empty after the eat.
			assertEquals(1, character(0).getPoints());
			assertFalse(character(0).getStunned());

			list("bad1").add(new badSushi(50, 300, 2));
			tick();
			assertTrue(character(0).getStunned());
			// A bottle in a new row stuns the player and takes the score from 1 to -1.
			assertEquals(-1, character(0).getPoints());
			press(KeyEvent.VK_LEFT);
			// While the player is stunned, key presses leave x at 50.
			assertEquals(50, character(0).getX());

			set("lastStunTime", 0L);
			// With lastStunTime set to 0 the stun looks long past, so this tick ends it.
			tick();
			assertFalse(character(0).getStunned());
		});
	}

	@Test
	public void cpuWalksToSushiButHoldsBehindPoison() throws Exception {
		onEdt(() -> {
			start("Ann", "Easy CPU", "Slow");
			Sushi next = new goodSushi(200, 0, 1);
			// the player's list is empty
			only(new Sushi[0], new Sushi[] { next },
					new Sushi[0], new Sushi[] { new badSushi(200, 100, 0) });
			// The bottle at y 100 lies below the sushi at y 0 at the same x and above the CPU's
			// bottom edge, so move returns early and x stays 150.
			tick();
			assertEquals(150, character(1).getX());
			list("bad2").clear();
			tick();
			// With the bottle gone, Easy CPU moves at most 2 pixels per tick, from 150 to 152.
			assertEquals(152, character(1).getX());

			((computerCharacter) character(1)).setDifficulty(100);
			// a bottle above the sushi does not hold it back, but stuns later
			list("bad2").add(new badSushi(200, 260, 2));
			list("sushis2").set(0, new goodSushi(200, 300, 1));
			// The sushi at y -2000 keeps sushis2 non-empty after the eat, since
			// computerCharacter.move reads get(0).
			list("sushis2").add(new goodSushi(200, -2000, 9));
			tick();
			// The bottle at y 260 is above the sushi at y 300, so it does not hold the CPU back;
			// the gap 200 - 152 = 48 is under the limit of 100, so x reaches 200 in one tick.
			assertEquals(200, character(1).getX());
			assertEquals(1, character(1).getPoints());
			// Thirty more ticks let that bottle fall onto the CPU, which stands at x 200.
			for (int i = 0; i < 30; i++) {
				tick();
			}
			assertTrue(character(1).getStunned());
			assertEquals(-1, character(1).getPoints());
		});
	}

	@Test
	public void gameOverSavesTheScoreOnceTheLastSushiFallsOff() throws Exception {
		onEdt(() -> {
			start("Ann", "Easy CPU", "Slow");
			only(new Sushi[] { new goodSushi(100, 399, 1) },
					new Sushi[] { new goodSushi(250, 399, 1) }, new Sushi[0],
					new Sushi[0]);
			// Both sushis start at y 399, one pixel above the limit of 400 in Sushi.move, so a few
			// Slow ticks push them off and the round ends.
			tick();
			tick();
			tick();
			assertFalse((Boolean) get("ingame"));
			// The finished board is painted before the saved score is read back through a fresh
			// ScoreManager.
			board.paint(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB)
					.createGraphics());
			assertEquals("Ann", new ScoreManager().getScores().get(0).getName());
		});
	}
}
