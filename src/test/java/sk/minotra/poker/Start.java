package sk.minotra.poker;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the game as the phone would (see Host) and saves what the screen shows under
 * target/screens/, first after the intro, then after each input. The inputs come from the system
 * property "input", separated by spaces: "x,y" is a tap in screen pixels, "back" the Back key,
 * "wait" a further two seconds. After each input the game runs for 1.5 seconds. The optional
 * property "lang" is the device's language, such as "fr".
 */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		String lang = System.getProperty("lang", "").trim();
		if (!lang.isEmpty()) {
			// The "+" adds the language to the current qualifiers rather than replacing them.
			RuntimeEnvironment.setQualifiers("+" + lang);
		}
		Host host = new Host();
		File dir = new File("target/screens");
		// Eight seconds for the intro before the first picture.
		host.run(8000);
		host.save(new File(dir, "00-start.png"));
		String input = System.getProperty("input", "").trim();
		int n = 0;
		// An empty property gives no steps, where split would give one empty step.
		for (String step : input.isEmpty() ? new String[0] : input.split("\\s+")) {
			if (step.equals("back")) {
				host.back();
			} else if (step.equals("wait")) {
				host.run(2000);
			} else {
				String[] xy = step.split(",");
				// A step that is not "back", "wait" or two numbers with a comma ends the test with
				// an exception.
				host.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			}
			host.run(1500);
			// Pictures are numbered from 01: "180,320" as the third step gives 03-180x320.png.
			host.save(new File(dir, String.format("%02d-%s.png", ++n, step.replace(',', 'x'))));
		}
		System.out.println("screens saved in " + dir.getAbsolutePath());
	}
}
