import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Game panel driven by a 10 ms Swing timer, with a setup screen before start, the falling-sushi
 * game, and a results screen.
 */
public class Board extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private Timer timer;
	/**
	 * Index 0 is always the human and index 1 the computer; casts, key handling, scores and
	 * collisions all rely on this order.
	 */
	private ArrayList<Character> characters = new ArrayList<Character>();

	/**
	 * The lists ending in 1 hold the human side (x 5 to 100) and the lists ending in 2 hold the
	 * computer side (x 150 to 250); each item is added to both sides at the same height.
	 */
	private ArrayList<Sushi> sushis1 = new ArrayList<Sushi>();
	private ArrayList<Sushi> sushis2 = new ArrayList<Sushi>();
	private ArrayList<Sushi> bad1 = new ArrayList<Sushi>();
	private ArrayList<Sushi> bad2 = new ArrayList<Sushi>();

	private boolean ingame = false;
	private long lastStunTime = 0;

	/**
	 * Number of rows generated so far; row n starts 150 px higher than row 0, so row 2 starts at y
	 * = -100 - 300 = -400.
	 */
	private int sushiRow = 0;
	/**
	 * Good sushis counted in rows after the first; generation stops once it reaches 39.
	 */
	private int sushiCount = 0;
	private int row1;
	private int row2;

	private Score score;
	private int speed;
	private boolean scoreAdded = false;
	private boolean startGame = false;

	private ScoreManager sm = new ScoreManager();

	// positions of sushi
	private int[][] pos = new int[][] { { 5, -100 }, { 50, -100 }, 
		{ 100, -100 }, { 150, -100 }, { 200, -100 }, { 250, -100 } };

	public Board() throws IOException {
		addKeyListener(new TAdapter());
		setFocusable(true);
		setDoubleBuffered(true);
		setSize(400, 300);

		characters.add(new humanCharacter());
		characters.add(new computerCharacter());

		initSushis();

		// Each tick calls actionPerformed on the Swing event thread.
		timer = new Timer(10, this);
		timer.start();
	}

	@SuppressWarnings("serial")
	public void initSushis() throws IOException {
		final Color sky = new Color(20, 190, 250);

		JLabel name = new JLabel("                   Howdy there!  What is your name?                 ");
		final JTextField input = new JTextField(15);
		JButton push = new JButton("Let's Go! ");

		JRadioButton easyButton = new JRadioButton("Easy CPU");
		JRadioButton medButton = new JRadioButton("Medium CPU");
		JRadioButton hardButton = new JRadioButton("Hard CPU");

		final ButtonGroup difficultyG = new ButtonGroup();
		difficultyG.add(hardButton);
		difficultyG.add(medButton);
		difficultyG.add(easyButton);

		easyButton.setBackground(sky);
		easyButton.setSelected(true);
		medButton.setBackground(sky);
		hardButton.setBackground(sky);

		// These commands are parsed with Integer.valueOf, so they must stay numeric; Easy is
		// preselected, so getSelection never returns null.
		easyButton.setActionCommand("2");
		medButton.setActionCommand("4");
		hardButton.setActionCommand("100");

		JRadioButton slowButton = new JRadioButton("Slow");
		JRadioButton normalButton = new JRadioButton("Normal");
		JRadioButton fastButton = new JRadioButton("Fast");

		final ButtonGroup speedG = new ButtonGroup();
		speedG.add(fastButton);
		speedG.add(normalButton);
		speedG.add(slowButton);

		slowButton.setBackground(sky);
		slowButton.setSelected(true);
		normalButton.setBackground(sky);
		fastButton.setBackground(sky);

		// Parsed into the speed given to every sushi through setSpeed.
		slowButton.setActionCommand("2");
		normalButton.setActionCommand("3");
		fastButton.setActionCommand("5");

		add(name);
		add(input);
		add(push);
		add(easyButton);
		add(medButton);
		add(hardButton);
		add(slowButton);
		add(normalButton);
		add(fastButton);

		push.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				((computerCharacter) characters.get(1)).setDifficulty(
						Integer.valueOf(difficultyG.getSelection().getActionCommand()));

				// Only an exactly empty name becomes "Blank Space"; a name of spaces is kept as
				// typed.
				if (input.getText().equalsIgnoreCase("")) {
					score = new Score("Blank Space", 0);
				} else {
					score = new Score(input.getText(), 0);
				}
				// Sushis created before this press keep the old speed until the next initSushis
				// call reapplies speed to every list.
				speed = Integer.valueOf(speedG.getSelection().getActionCommand());
				startGame = true;
				ingame = true;
			}
		});

		// have sushi rows randomly placed and limit poison bottle count
		if (sushiCount < 39) {
			// chance of a poison bottle appearing at a spot, 1 in difficulty,
			// starting at 1 in 5
			int difficulty = 5;
			// becomes more likely as the game continues
			if (sushiCount > 29) {
				difficulty = 2;
			} else if (sushiCount > 19) {
				difficulty = 3;
			} else if (sushiCount > 9) {
				difficulty = 4;
			}

			// whether this row already has a sushi
			boolean isThereSushi = false;
			// maximum poison bottles per row
			int tooManyBottles = 0;

			// randomly fill the spots of this row
			if (sushiRow != 0) {
				// Three columns per side; pos[i + 3] mirrors column i onto the computer side, so
				// column 1 of row 2 lands at x 50 and x 200, y -400.
				for (int i = 0; i < 3; i++) {
					// The bottle roll happens only when the sushi roll fails or a sushi is already
					// in the row, so a spot never gets both.
					Random r = new Random();
					// sushi at this spot, if none was placed earlier in the row
					if (r.nextInt(3) == 1 && !isThereSushi) {
						sushis1.add(new goodSushi(pos[i][0], pos[i][1]
								- 150 * sushiRow, sushiRow));
						sushis2.add(new goodSushi(pos[i + 3][0], pos[i + 3][1]
								- 150 * sushiRow, sushiRow));
						sushiCount++;
						isThereSushi = true;
					} else if (r.nextInt(difficulty) == 1
							&& tooManyBottles < 2) {
						// poison bottle appearing in the row
						bad1.add(new badSushi(pos[i][0], pos[i][1] - 150
								* sushiRow, sushiRow));
						bad2.add(new badSushi(pos[i + 3][0], pos[i + 3][1] - 150
								* sushiRow, sushiRow));
						tooManyBottles++;
					}
				}
				// first row, with one sushi only
			} else {
				Random t = new Random();
				int spot = t.nextInt(3);
				// All entries of pos share y -100, so pos[0][1] gives the same height as
				// pos[spot][1].
				sushis1.add(new goodSushi(pos[spot][0], pos[0][1], 0));
				sushis2.add(new goodSushi(pos[spot + 3][0], pos[spot + 3][1], 0));
			}
			// Rows stop being added once sushiCount reaches 39; the lists then drain and the game
			// ends.
			sushiRow++;

		}

		ArrayList<ArrayList<Sushi>> AllSushi = new ArrayList<ArrayList<Sushi>>();
		AllSushi.add(sushis1);
		AllSushi.add(sushis2);
		AllSushi.add(bad1);
		AllSushi.add(bad2);
		// Speed is reapplied to every item each call, including items made before the player chose
		// a speed.
		for (ArrayList<Sushi> slist : AllSushi) {
			for (Sushi s : slist) {
				s.setSpeed(speed);
			}
		}
	}

	public void paint(Graphics g) {
		super.paint(g);

		if (!startGame) {
			setBackground(new Color(20, 190, 250));
			g.drawLine(30, 85, 270, 85);
			g.setColor(new Color(20, 170, 80));
			g.fillRect(0, 180, 300, 220);

			// paint the user
			g.drawImage(characters.get(0).getImage(), 120, 150, this);
		}

		if (ingame && startGame) {
			// Clears the setup widgets that initSushis adds on each tick.
			removeAll();
			// set new background color for the game screen
			setBackground(Color.BLACK);

			// graphics object with some extra drawing tools
			Graphics2D g2d = (Graphics2D) g;

			// the separating line between the user and cpu
			g2d.drawLine(150, 0, 150, 400);
			// With the line above, this draws a 3 px divider covering x 148 to 150.
			g2d.drawLine(148, 0, 148, 400);
			g2d.drawLine(149, 0, 149, 400);
			// paint the user and cpu
			for (Character c : characters) {
				if (c.isVisible()) {
					g2d.drawImage(c.getImage(), c.getX(), c.getY(), this);
				}
			}

			// paint the sushi
			for (int i = 0; i < sushis1.size(); i++) {
				Sushi a = sushis1.get(i);
				if (a.isVisible()) {
					g2d.drawImage(a.getImage(), a.getX(), a.getY(), this);
				}
			}
			// paint the sushi
			for (int i = 0; i < sushis2.size(); i++) {
				Sushi a = sushis2.get(i);
				if (a.isVisible()) {
					g2d.drawImage(a.getImage(), a.getX(), a.getY(), this);
				}
			}

			// paint the poison bottles
			for (int i = 0; i < bad1.size(); i++) {
				Sushi a = bad1.get(i);
				if (a.isVisible()) {
					g2d.drawImage(a.getImage(), a.getX(), a.getY(), this);
				}
			}
			// paint the poison bottles
			for (int i = 0; i < bad2.size(); i++) {
				Sushi a = bad2.get(i);
				if (a.isVisible()) {
					g2d.drawImage(a.getImage(), a.getX(), a.getY(), this);
				}
			}

			// current number of points
			g2d.setColor(Color.WHITE);
			g2d.drawString("Score: " + characters.get(0).getPoints(), 5, 15);
			// set computer character current number of points
			g2d.drawString("CPU Score: " + characters.get(1).getPoints(), 210,
					15);
		} else if (!ingame && startGame) {
			// paint repeats many times on the results screen, and this flag saves the score only
			// once.
			if (!scoreAdded) {
				score.setPoints(characters.get(0).getPoints());
				sm.add(score);
				scoreAdded = true;

			}
			removeAll();
			Font small = new Font("Helvetica", Font.BOLD, 14);

			g.setColor(Color.white);
			g.setFont(small);
			setBackground(Color.DARK_GRAY);
			int y = 65;
			if (characters.get(0).getPoints() < characters.get(1).getPoints()) {
				g.drawString(
						"YOU LOSE. try harder :( " + characters.get(0).getPoints() + 
						" to " + characters.get(1).getPoints(), 45, 25);
			} else if (characters.get(0).getPoints() > characters.get(1)
					.getPoints()) {
				g.drawString(
						"YOU WIN! :D " + characters.get(0).getPoints() + " to "
								+ characters.get(1).getPoints(), 45, 25);
			} else {
				g.drawString(
						"YOU TIE :/ " + characters.get(0).getPoints() + " to "
								+ characters.get(1).getPoints(), 45, 25);
			}

			g.drawString("  Top 10 High Scores", 45, 45);
			// getScoreArray rereads and sorts the score file on every repaint.
			for (String msg : sm.getScoreArray()) {
				g.drawString(msg, 45, y);
				y += 15;
			}
		}

		Toolkit.getDefaultToolkit().sync();
		g.dispose();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Ticks do nothing until the start button sets startGame.
		if (startGame) {
			// The game ends when the human side has no sushi left, checked before this tick's new
			// row is added.
			if (sushis1.size() == 0) {
				ingame = false;
			}
			// makes more sushis
			try {
				initSushis();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			// all the sushi in the sushi list
			for (int i = 0; i < sushis1.size(); i++) {
				Sushi a = sushis1.get(i);
				// makes sushi move
				if (a.isVisible()) {
					a.move();
					// if the sushi is no longer visible, remove it!!
				} else {
					sushis1.remove(i);
				}
			}
			// all the sushi in the sushi list
			for (int i = 0; i < sushis2.size(); i++) {
				Sushi a = sushis2.get(i);
				// makes sushi move
				if (a.isVisible()) {
					a.move();
					// if the sushi is no longer visible, remove it!!
				} else {
					sushis2.remove(i);
				}
			}
			// all the poison bottles in the list
			for (int i = 0; i < bad1.size(); i++) {
				Sushi a = bad1.get(i);
				// makes the bottle move
				if (a.isVisible()) {
					a.move();
					// if the bottle is no longer visible, remove it!!
				} else {
					bad1.remove(i);
				}
			}
			// all the poison bottles in the list
			for (int i = 0; i < bad2.size(); i++) {
				Sushi a = bad2.get(i);
				// makes the bottle move
				if (a.isVisible()) {
					a.move();
					// if the bottle is no longer visible, remove it!!
				} else {
					bad2.remove(i);
				}
			}
			// The computer moves only while its side still has sushi.
			if (sushis2.size() > 0) {
				characters.get(1).move(sushis2, bad2);
			}
			try {
				checkCollisions();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// makes sure to repaint all the time
			repaint();
		}
	}

	/**
	 * Checks the human against its own lists and the computer against its own; only the item at
	 * index 0, the oldest and lowest, can be eaten.
	 */
	public void checkCollisions() throws IOException {

		// HUMAN COLLIDING
		// takes at least 1 second to unstun yourself
		if (System.currentTimeMillis() - lastStunTime > 1000
				&& characters.get(0).getStunned()) {
			characters.get(0).setStunned(false);
			// to prevent a poison from overlapping you :(
			characters.get(0).setX(50);
		}

		Rectangle r1 = characters.get(0).getBounds();

		if (sushis1.size() > 0) {
			// only the lowest sushi can be eaten
			Sushi a = sushis1.get(0);
			Rectangle r2 = a.getBounds();

			// if you eat the sushi
			if (r1.intersects(r2)) {
				// Remembers the eaten row, so bottles in that row are ignored until a sushi from
				// another row is eaten.
				row1 = a.getRow();
				characters.get(0).eatSushi();
				a.setVisible(false);
				// Shows the eating frame, a 40 by 40 cell of the sprite sheet.
				characters.get(0).setImage(
						((BufferedImage) characters.get(0).getSprite())
								.getSubimage(7, 336, 40, 40));

			}

			// if you eat a poison bottle
			for (int x = 0; x < bad1.size(); x++) {
				Sushi b = bad1.get(x);
				Rectangle r3 = b.getBounds();
				if (b.getRow() == row1) {
					// does not count if it is in the same row as the sushi you
					// ate
				} else if (r1.intersects(r3)) {
					b.setVisible(false);
					// Each stun takes 2 points, so scores can go below zero.
					characters.get(0).setStunned(true);
					lastStunTime = System.currentTimeMillis();
				}
			}
		}

		if (sushis2.size() > 0) {
			// CPU COLLIDING

			// takes at least 1 second to unstun
			if (System.currentTimeMillis() - lastStunTime > 1000
					&& characters.get(1).getStunned()) {
				characters.get(1).setStunned(false);
			}

			Rectangle r4 = characters.get(1).getBounds();
			Sushi c = sushis2.get(0);
			Rectangle r5 = c.getBounds();

			// if it eats the sushi
			if (r4.intersects(r5)) {
				row2 = c.getRow();
				characters.get(1).eatSushi();
				c.setVisible(false);
				characters.get(1).setImage(
						((BufferedImage) characters.get(1).getSprite())
								.getSubimage(7, 336, 40, 40));

			}

			// if it eats a poisoned item
			for (int x = 0; x < bad2.size(); x++) {
				Sushi b = bad2.get(x);
				Rectangle r6 = b.getBounds();
				if (b.getRow() == row2) {
					// does not count if it is in the same row as the sushi it
					// ate
				} else if (r4.intersects(r6)) {
					b.setVisible(false);
					characters.get(1).setStunned(true);
					lastStunTime = System.currentTimeMillis();
				}
			}
		}
	}

	/**
	 * Key events go only to the human character at index 0.
	 */
	private class TAdapter extends KeyAdapter {

		@Override
		public void keyReleased(KeyEvent e) {

			// lets the specified character do keyboard related things
			characters.get(0).keyReleased(e);
		}

		@Override
		public void keyPressed(KeyEvent e) {
			// lets the specified character do keyboard related things
			characters.get(0).keyPressed(e);

		}
	}

}
