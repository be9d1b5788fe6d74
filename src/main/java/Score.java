import java.io.Serializable;

/**
 * A player's name and points, as kept in the high score list
 * */
public class Score implements Serializable {

	/**
	 * Kept fixed so scores serialized earlier still read back after compatible changes to this
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private int points;

	public Score(String name, int points) {
		this.name = name;
		this.points = points;
	}

	/**
	 * @return the player's name
	 * */
	public String getName() {
		return name;
	}

	/**
	 * @return the points scored
	 * */
	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}
}
