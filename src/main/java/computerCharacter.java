import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The CPU opponent, in the right half of the board.
 * <br/>
 * Implements: Walking toward the lowest sushi, avoiding poison bottles
 * */
public class computerCharacter extends Character {

	private int difficulty;

	public computerCharacter() throws IOException {
		super();
		setX(150);
	}

	/**
	 * {@inheritDoc}
	 * */
	@Override
	public void createSprite() {
		try {
			setSprite(ImageIO.read(ResourceLoader.load("computer.png")));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param difficulty the most pixels it moves in one tick
	 * */
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	/**
	 * steps toward the lowest sushi, but holds while a poison bottle lies
	 * between that sushi and itself
	 * */
	@Override
	public void move(ArrayList<Sushi> sushis2, ArrayList<Sushi> bad2) {
		if (getStunned()) {
			return;
		}
		// The list must not be empty; its first item is taken as the target.
		Sushi s = sushis2.get(0);
		for (Sushi b : bad2) {
			// Holds only for a bottle in the sushi's column, below the sushi and above this
			// character's bottom edge.
			if (b.getX() == s.getX() && b.getY() > s.getY()
					&& b.getY() < getBounds().getMaxY()) {
				return;
			}
		}
		// Clamped to plus or minus difficulty: at x 150, with the sushi at 200 and difficulty 2,
		// the step is 2.
		int step = Math.max(-difficulty, Math.min(difficulty, s.getX() - getX()));
		setX(getX() + step);
	}

	/**
	 * the CPU ignores the keyboard
	 * */
	@Override
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * the CPU ignores the keyboard
	 * */
	@Override
	public void keyPressed(KeyEvent e) {
	}
}
