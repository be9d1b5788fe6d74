import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Maintains what all the falling items, sushi and poison bottles, have in
 * common.
 * <br/>
 * Described by: X and Y coordinates, the row it was placed in, its image,
 * falling speed and if it is displayed.
 * <br/>
 * Implements: Falling down the board
 * */
public abstract class Sushi {

	private int x;
	private int y;
	private int sushiRow;
	private int speed;
	private boolean visible;
	private Image image;

	/**
	 * @throws IOException - if the image can't be read
	 * */
	public Sushi(int x, int y, int sushiRow) throws IOException {
		this.x = x;
		this.y = y;
		this.sushiRow = sushiRow;
		// This runs before any subclass field is set, so an override of generateImage must not
		// rely on them.
		image = generateImage();
		visible = true;
	}

	/**
	 * @return the image of this item
	 * @throws IOException - if the image can't be read
	 * */
	public abstract Image generateImage() throws IOException;

	/**
	 * sets how many pixels it falls each tick
	 * */
	public void setSpeed(int speed) {
		this.speed = speed;
	}

	/**
	 * falls down, and is no longer displayed once past the bottom of the board
	 * */
	public void move() {
		// Speed stays 0 until setSpeed is called, so a new item does not move.
		y += speed;
		// Only the top edge is checked: an item at y 400 is still shown, and one at 401 is hidden.
		if (y > 400) {
			visible = false;
		}
	}

	/**
	 * @return if it is visible or not
	 * */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return the image of this item
	 * */
	public Image getImage() {
		return image;
	}

	/**
	 * @return the x coordinate
	 * */
	public int getX() {
		return x;
	}

	/**
	 * @return the y coordinate
	 * */
	public int getY() {
		return y;
	}

	/**
	 * @return the row it was placed in
	 * */
	public int getRow() {
		return sushiRow;
	}

	/**
	 * @return the bounds for intersecting sprites
	 * */
	public Rectangle getBounds() {
		return new Rectangle(x, y, image.getWidth(null), image.getHeight(null));
	}
}
