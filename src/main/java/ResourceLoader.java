import java.io.InputStream;

/**
 * Input stream loader
 * 
 */
public final class ResourceLoader {

	/**
	 * Load input stream
	 * @param path the path to the resource.
	 */
	public static InputStream load(String path) {
		
		// Tries the path relative to this class first, then from the classpath root; returns null
		// if both fail.
		InputStream input = ResourceLoader.class.getResourceAsStream(path);
		System.out.print(input);
		if (input == null) {
			input = ResourceLoader.class.getResourceAsStream("/" + path);
		}
		return input;
	}
}
