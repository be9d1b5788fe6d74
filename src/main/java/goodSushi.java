import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Represents the good sushi, that gives a point when eaten
 * 
 * */
public class goodSushi extends Sushi {

	/**
	 * Constructor calls superclass constructor
	 * @throws IOException - duplicate from superclass constructor
	 * */
	public goodSushi(int x, int y, int sushiRow) throws IOException {
		super(x, y, sushiRow);
	}

	/**
	 * {@inheritDoc}
	 * @see Sushi.generateImage
	 */
	@Override
	public Image generateImage() throws IOException {
		// The file is read again for every new item, because the Sushi constructor calls this once
		// per instance.
		return ImageIO.read(ResourceLoader.load("sushi.png"));
	}

}
