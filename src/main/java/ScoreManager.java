import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * handles the ArrayList of scores, with all the top scores and names together
 * */
public class ScoreManager {

	/**
	 * Replaced by the file contents on every successful load.
	 */
	private ArrayList<Score> scores;
	/**
	 * Relative path, resolved against the working directory.
	 */
	private static final String FILE = "scorelist.txt";
	ObjectOutputStream outputStream = null;
	ObjectInputStream inputStream = null;

	/**
	 * Constructor
	 */
	public ScoreManager() {
		scores = new ArrayList<Score>();
	}

	/**
	 * Reads the score file and sorts the scores
	 * @return the list of scores
	 */
	public ArrayList<Score> getScores() {
		loadScoreFile();
		bubbleSort();
		return scores;
	}
	
	/**
	 * Sorts the list of scores in order of score amounts.
	 */
	@SuppressWarnings("unused")
	private void bubbleSort() {
		// iterates through all the scores
		for (int x = 0; x < scores.size(); x++) {
			// iterates through all the scores
			for (int y = 0; y < scores.size() - 1; y++) {
				// if current score is less than the next one 
				if (scores.get(y).getPoints() < scores.get(y + 1).getPoints())
					scores.set(y, scores.set(y + 1, scores.get(y)));
			}
		}
	}

	/**
	 * Add new instance of Score to list of scores.  
	 * @param Score object 
	 */
	public void add(Score s) {
		// Loads first so earlier saved scores are not lost when the whole file is rewritten.
		loadScoreFile();
		scores.add(s);
		// saves into the score file
		updateScoreFile();
	}

	/**
	 * Reads the saved list of scores from the score file
	 */
	@SuppressWarnings("unchecked")
	public void loadScoreFile() {
		try {
			// The file holds one serialized ArrayList of Score; if it is missing or unreadable,
			// the in-memory list stays as it was.
			inputStream = new ObjectInputStream(new FileInputStream(FILE));
			scores = (ArrayList<Score>) inputStream.readObject();
		} catch (FileNotFoundException e) {
			System.out.println("Error: Can't find the file!" + e.getMessage());
		} catch (IOException e) {
			System.out.println("Error: Something's wrong with I/O "
					+ e.getMessage());
		} catch (ClassNotFoundException e) {
			System.out.println("Error: Could not find the Class"
					+ e.getMessage());
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				System.out.println("Error: Something's wrong with I/O "
						+ e.getMessage());
			}
		}

	}

	/**
	 * Writes the list of scores into the score file
	 */
	public void updateScoreFile() {
		try {
			outputStream = new ObjectOutputStream(new FileOutputStream(FILE));
			// Overwrites the whole file with the current list.
			outputStream.writeObject(scores);
		} catch (FileNotFoundException e) {
			System.out.println("Can't find the file! " + e.getMessage());
		} catch (IOException e) {

		} finally {
			try {
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}
			} catch (IOException e) {
				System.out.println("Error: Something's wrong with I/O "
						+ e.getMessage());
			}
		}
	}

	/**
	 * String of all the top scores!
	 * */
	public String toString() {
		String s = "\t Name\t\tPoints\n";
		// getScores reloads and sorts, so scores.get below reads the sorted list.
		int x = getScores().size();
		// only do top 10
		if (x > 10) {
			x = 10;
		}
		for (int rank = 0; rank < x; rank++) {
			s += (rank + 1) + ".\t" + scores.get(rank).getName() + "\t\t"
					+ scores.get(rank).getPoints() + "\n";
		}
		return s;
	}

	/**
	 * Top ten list of scores
	 * @return an ArrayList of top scores.
	 * 
	 * */
	public ArrayList<String> getScoreArray() {
		// current ArrayList of top ten scores
		ArrayList<String> sc = new ArrayList<String>();
		// number of scores
		int x = getScores().size();
		// Shows at most the top 10.
		if (x > 10) {
			x = 10;
		}
		for (int rank = 0; rank < x; rank++) {
			sc.add((rank + 1)
					+ "    "
					+ scores.get(rank).getName()
					+ "     "
					+ scores.get(rank).getPoints());
		}
		return sc;
	}

}
