import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The player, in the left half of the board.
 * <br/>
 * Implements: Moving one lane left or right with the arrow keys
 * */
public class humanCharacter extends Character {

	public humanCharacter() throws IOException {
		super();
		setX(50);
	}

	/**
	 * {@inheritDoc}
	 * */
	@Override
	public void createSprite() {
		try {
			setSprite(ImageIO.read(ResourceLoader.load("human.png")));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * moves one lane left or right, unless stunned
	 * */
	@Override
	public void keyPressed(KeyEvent e) {
		// Presses made while stunned are dropped, not kept for later.
		if (getStunned()) {
			return;
		}
		// The lanes sit at x 0, 50 and 100; these bounds keep a press from leaving them.
		if (e.getKeyCode() == KeyEvent.VK_LEFT && getX() > 0) {
			setX(getX() - 50);
		} else if (e.getKeyCode() == KeyEvent.VK_RIGHT && getX() < 100) {
			setX(getX() + 50);
		}
	}

	/**
	 * moves happen on press only
	 * */
	@Override
	public void keyReleased(KeyEvent e) {
	}
}
