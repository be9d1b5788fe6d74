import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Represents the bad, poison sushi
 * 
 * */
public class badSushi extends Sushi {

	/**
	 * Constructor calls superclass constructor
	 * @throws IOException - duplicate from superclass constructor
	 * */
	public badSushi(int x, int y, int sushiRow) throws IOException {
		super(x, y, sushiRow);
	}

	/**
	 * {@inheritDoc}
	 * @see Sushi.generateImage
     *
	 */
	@Override
	public Image generateImage() throws IOException {
		// If poison.png is not found, ResourceLoader returns null and ImageIO.read throws
		// IllegalArgumentException rather than IOException.
		return ImageIO.read(ResourceLoader.load("poison.png"));
	}

}
