package sk.minotra.poker;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that the MIDP bridge (javax.microedition.*, which stands over
 * Android's classes) is loaded inside the sandbox too. Robolectric never loads javax.* there
 * itself, so the bridge would otherwise see a second, uninstrumented copy of Android.
 */
public class GameTestRunner extends RobolectricTestRunner {

	public GameTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Starts from Robolectric's own configuration, so that everything but shouldAcquire stays
		// as Robolectric sets it.
		InstrumentationConfiguration.Builder config =
				new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		// The package and class collections go into new ones, so the configuration they came from
		// is not shared.
		return new InstrumentationConfiguration(config.classNameTranslations,
				config.interceptedMethods, new ArrayList<String>(config.instrumentedPackages),
				new HashSet<String>(config.instrumentedClasses), config.classesToNotAcquire,
				config.packagesToNotAcquire, config.classesToNotInstrument,
				config.packagesToNotInstrument, config.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// Acquired classes are loaded by the sandbox's loader, so the bridge links against
				// the instrumented Android classes.
				return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
			}
		};
	}
}
