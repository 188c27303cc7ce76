/*
 * Sets the analytics checkbox to the current SendAnalytics value. The form then shows the default
 * or the value loaded from the properties file.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

public class I4jScript_Internal_119 extends Script {

	private static final long serialVersionUID = 1L;

	private void eval(final InstallerContext context, final FormComponent formComponent, final FormEnvironment formEnvironment, final JCheckBox configurationObject) throws Exception {
		// The variable is read inside the runnable on the Swing event thread after this method
		// returns. The checkbox therefore gets the value current at that later moment, not at call
		// time.
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run() {
				configurationObject.setSelected(context.getBooleanVariable("SendAnalytics"));
			}
		});
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		eval((InstallerContext)args[0], (FormComponent)args[1], (FormEnvironment)args[2], (JCheckBox)args[3]);
		return null;
	}
}
