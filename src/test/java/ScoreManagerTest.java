/*
 * Checks that ScoreManager saves each added score to scorelist.txt, keeps the scores sorted
 * highest first, lists only the top ten and leaves the file closed.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class ScoreManagerTest {

	@Test
	public void keepsScoresInTheFileSortedAndListsTopTen() throws Exception {
		new File("scorelist.txt").delete();
		ScoreManager sm = new ScoreManager();
		for (int i = 0; i < 12; i++) {
			// (i * 7) % 12 gives each of 0 to 11 once (0, 7, 2, 9, 4, 11, ...), so the top score
			// 11 belongs to p5.
			sm.add(new Score("p" + i, (i * 7) % 12));
		}
		// A fresh manager sees only what the first one wrote to the file.
		ScoreManager later = new ScoreManager();
		assertEquals(12, later.getScores().size());
		assertEquals(11, later.getScores().get(0).getPoints());
		assertEquals(0, later.getScores().get(11).getPoints());
		assertEquals(10, later.getScoreArray().size());
		assertEquals("1    p5     11", later.getScoreArray().get(0));
		assertEquals(11, later.toString().split("\n").length);
		// no handle on the score file is left open
		int open = 0;
		// Lists this process's open descriptors; the path exists only on Linux, and listFiles
		// returns null elsewhere.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			if (fd.getCanonicalPath().endsWith("scorelist.txt")) {
				open++;
			}
		}
		assertEquals(0, open);
	}
}
