/*
 * Opens propertyFolder in the desktop's file browser so the user can see where the properties file
 * lives.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

import java.awt.Desktop;
import java.io.File;

public class I4jScript_Internal_117 extends Script {

	private static final long serialVersionUID = 1L;

	private void eval(final InstallerContext context, final FormComponent formComponent, final FormEnvironment formEnvironment) throws Exception {
		final File file = new File((String)context.getVariable("propertyFolder"));
		// Desktop.open throws when the OPEN action is unsupported or the folder is missing.
		// I4jScript_Internal_118 tests for the support this call needs.
		Desktop.getDesktop().open(file);
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		eval((InstallerContext)args[0], (FormComponent)args[1], (FormEnvironment)args[2]);
		return null;
	}
}
