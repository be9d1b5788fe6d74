import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Maintains the basic functionality that the all the characters have in common.
 * <br/>
 * Described by: X and Y coordinates, width and height, sprite and currently
 * displayed image, if it is displayed, if it is stunned, and current points.
 * <br/>
 * Implements: Moving if certain keys are pressed
 * */
public abstract class Character {

	private int x; 
	private int y;
	private int width; 
	private int height;
	private boolean visible; 
	private Image image;
	private int points;
	private boolean stunned = false; 
	private Image sprite;

	/**
	 * createSprite runs before any subclass field initializers, so it must call setSprite with a
	 * BufferedImage at least 227 by 254 px, because the subimage at 187, 214 is 40 by 40.
	 */
	public Character() throws IOException {
		createSprite();
		image = ((BufferedImage) getSprite()).getSubimage(187, 214, 40, 40);
		width = image.getWidth(null);
		height = image.getHeight(null);
		visible = true;
		// Characters stay at y 310 within the 400 px tall frame.
		setY(310);

	}

	/**
	  * Creates a sprite for the character.
	 */
	public abstract void createSprite();

	/**
	 * @return the x coordinate
	 * */
	public int getX() {
		return x;
	}

	public void setX(int posx) {
		x = posx;
	}

	/**
	 * @return the y coordinate
	 * */
	public int getY() {
		return y;
	}

	/**
	 * @return the image of the sprite
	 * */
	public Image getImage() {
		return image;
	}

	public void setImage(Image i) {
		image = i;
	}

	/**
	 * @return if the character is stunned by a poison bottle or not
	 * */
	public boolean getStunned() {
		return stunned;
	}

	/**
	 * stuns the player, losing 2 points, or takes the player out of stun
	 * */
	public void setStunned(boolean b) {
		stunned = b;
		if (b) {
			// Every call with true subtracts 2 points, even when the character is already stunned.
			image = ((BufferedImage) sprite).getSubimage(76, 173, 38, 40);
			points -= 2;
		} else {
			image = ((BufferedImage) sprite).getSubimage(187, 214, 40, 40);
		}
	}

	/**
	 * @param visible
	 *            whether the character is displayed
	 * */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return if it is visible or not
	 * */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @return the bounds for intersecting sprites
	 * */
	public Rectangle getBounds() {
		// A 5 by 5 hit box near the middle of the image; with x 50, y 310 and a 40 px image it
		// sits at 75, 325.
		return new Rectangle(x + width / 2 + 5, getY() + height / 2 - 5, 5, 5);
	}

	/**
	 * increments points when eating sushi
	 * */
	public void eatSushi() {
		points++;
	}

	/**
	 * changes the y coordinate
	 * */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * @return the sprite instance variable
	 * */
	public Image getSprite() {
		return sprite;
	}

	/**
	 * sets a sprite to the char
	 * */
	public void setSprite(Image sprite) {
		this.sprite = sprite;
	}

	/**
	 * @return the current number of points
	 * 
	 * */
	public int getPoints() {
		return points;
	}

	/**
	 * handles a movement
	 * */
	public abstract void keyReleased(KeyEvent e);

	/**
	 * handles a movement
	 * */
	public abstract void keyPressed(KeyEvent e);

	/**
	 * handles movements for cpu character
	 * */
	public void move(ArrayList<Sushi> sushis2, ArrayList<Sushi> bad2) {

	}

}
