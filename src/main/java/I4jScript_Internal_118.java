/*
 * Returns true only when a display exists and the Desktop API supports OPEN, which are the
 * conditions Desktop.open in I4jScript_Internal_117 requires. The label argument is not read.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;

import javax.swing.JLabel;

public class I4jScript_Internal_118 extends Script {

	private static final long serialVersionUID = 1L;

	private boolean eval(final InstallerContext context, final FormComponent formComponent, final FormEnvironment formEnvironment, final JLabel configurationObject) throws Exception {
		// getDesktop throws HeadlessException without a display. The && short-circuit reaches it
		// only after the headless and desktop-support checks both pass.
		if (!GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			return true;
		}
		return false;
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (FormComponent)args[1], (FormEnvironment)args[2], (JLabel)args[3]));
	}
}
