/*
 * Pre-selects the eval-mode radio button when usageMode is eval. Any other mode leaves the button
 * untouched.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class I4jScript_Internal_115 extends Script {

	private static final long serialVersionUID = 1L;

	private void eval(final InstallerContext context, final FormComponent formComponent, final FormEnvironment formEnvironment, final JRadioButton configurationObject) throws Exception {
		if ("eval".equals(context.getVariable("usageMode"))) {
			// The selection is deferred to the Swing event thread with invokeLater, since Swing
			// components must be changed there. The change therefore happens after this method
			// returns.
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run() {
					configurationObject.setSelected(true);
				}
			});
		}
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		eval((InstallerContext)args[0], (FormComponent)args[1], (FormEnvironment)args[2], (JRadioButton)args[3]);
		return null;
	}
}
