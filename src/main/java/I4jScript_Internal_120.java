/*
 * Returns the file name separator of the JVM running the uninstaller, a backslash on Windows and a
 * slash on Unix-like systems.
 */
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_120 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final UninstallerContext context, final UninstallAction action) throws Exception {
		return File.separator;
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((UninstallerContext)args[0], (UninstallAction)args[1]));
	}
}
