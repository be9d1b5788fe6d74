import java.io.IOException;

import javax.swing.JFrame;

/**
 * Basics of the game and screen settings
 */
public class SushiDrop extends JFrame {
	private static final long serialVersionUID = 1L;
	
	/**
	 * @throws IOException
	 */
	public SushiDrop() throws IOException{
		
		// Constructing Board starts its timer straight away.
		add(new Board());
		// Board's drawing coordinates assume this 300 by 400 frame.
		setSize(300, 400);
		//Intros the game centered on the user's screen
		setLocationRelativeTo(null);
		setTitle("Sushi Drop");
		//can't be resized
		setResizable(false);
		setVisible(true);
	}
	
	public static void main(String[] args) throws IOException{
		//Creates the game
		new SushiDrop();
	}
	
	
}
