import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Modal question over an open view window: show the newly chosen result folder in it instead?
 */
class FileChangeDialog
{
	private boolean action;

	public FileChangeDialog(JFrame owner, String datasource)
	{
		action = JOptionPane.showConfirmDialog(owner,
				"Change this view to the result directory \"" + datasource + "\" ?",
				"Change result directory", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/**
	 * True when the user said yes.
	 */
	public boolean getAction()
	{
		return action;
	}
}
