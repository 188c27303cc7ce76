import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.runtime.installer.InstallerVariables;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.Script;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Stands in for the installer and uninstaller that install4j's compiler builds, which are not part of this project:
 * it creates a context over install4j's variable store and calls the scripts as the installer does.
 *
 * InstallerExample [-q] [-c] ARG...
 *   -q, -c                        unattended or console mode, as the installer's own options
 *   name=value                    sets an installer variable; updateDescriptor=URL reads the update descriptor at URL
 *   name:=I4jScript_Internal_NNN  runs the script and sets the variable to its result
 *   I4jScript_Internal_NNN        runs the script and prints its result
 * At the end every installer variable is printed.
 */
public class InstallerExample {

	public static void main(final String[] args) throws Exception {
		final Context context = createContext();
		for (final String arg : args) {
			// Only an index above 0 counts as an assignment, so the name is never empty; an
			// argument starting with '=' falls through and is run as a script class name.
			final int equals = arg.indexOf('=');
			if ("-q".equals(arg)) {
				InstallerUtil.setUnattended(true);
			}
			else if ("-c".equals(arg)) {
				InstallerUtil.setConsole(true);
			}
			else if (equals > 0 && arg.charAt(equals - 1) == ':') {
				context.setVariable(arg.substring(0, equals - 1), run(context, arg.substring(equals + 1)));
			}
			else if (equals > 0 && "updateDescriptor".equals(arg.substring(0, equals))) {
				context.setVariable("updateDescriptor", UpdateChecker.getUpdateDescriptor(arg.substring(equals + 1), ApplicationDisplayMode.UNATTENDED));
			}
			else if (equals > 0) {
				context.setVariable(arg.substring(0, equals), arg.substring(equals + 1));
			}
			else {
				System.out.println(arg + " -> " + run(context, arg));
			}
		}
		// Sorted copy so the printed list has a stable order from run to run.
		for (final String name : new TreeSet<String>(InstallerVariables.getVariableNames())) {
			System.out.println(name + "=" + context.getVariable(name));
		}
		System.exit(0);
	}

	public static Context createContext() {
		// One proxy implements both context interfaces, so scripts written for the installer and
		// for the uninstaller can cast it. Any method other than the four handled below throws
		// UnsupportedOperationException.
		return (Context)Proxy.newProxyInstance(InstallerExample.class.getClassLoader(), new Class<?>[]{InstallerContext.class, UninstallerContext.class}, new InvocationHandler() {
			@Override
			public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
				if ("getVariable".equals(method.getName())) {
					// Variables live in install4j's static store, so every context created here
					// shares them for the whole run.
					return InstallerVariables.getVariable((String)args[0]);
				}
				else if ("getBooleanVariable".equals(method.getName())) {
					return InstallerVariables.getBooleanVariable((String)args[0]);
				}
				else if ("setVariable".equals(method.getName())) {
					InstallerVariables.setVariable((String)args[0], args[1]);
					// Void methods must return null from a proxy handler.
					return null;
				}
				else if ("isUnattended".equals(method.getName())) {
					return InstallerUtil.isUnattended();
				}
				throw new UnsupportedOperationException(method.getName());
			}
		});
	}

	/**
	 * Passes after context and bean what the script's eval takes: a new Swing component for a form component's
	 * configuration object, null for anything else.
	 */
	private static Object run(final Context context, final String className) throws Exception {
		final Script script = (Script)Class.forName(className).newInstance();
		final List<Object> extra = new ArrayList<Object>();
		// Parameters from index 2 on are the ones that follow context and bean.
		for (final Method method : script.getClass().getDeclaredMethods()) {
			if ("eval".equals(method.getName())) {
				final Class<?>[] types = method.getParameterTypes();
				for (int i = 2; i < types.length; i++) {
					// The component type needs a public no-argument constructor.
					extra.add(JComponent.class.isAssignableFrom(types[i]) ? types[i].newInstance() : null);
				}
			}
		}
		final Object result = script.evaluate(context, null, extra.toArray());
		for (final Object component : extra) {
			if (component instanceof AbstractButton) {
				// Waits until the Swing event queue has run what was queued before, so isSelected
				// reads the state after work the script posted there.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
					}
				});
				System.out.println(className + " " + component.getClass().getSimpleName() + " selected: " + ((AbstractButton)component).isSelected());
			}
		}
		return result;
	}
}
