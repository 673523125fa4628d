/*
 * Drives the two view buttons of the main window while a view window is already open, and for a
 * folder that has no results. answer presses a button later on the event thread, waits for the
 * dialog that the press raises and answers it. window maps a button to the static frame field that
 * holds its window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A view asked for another result folder while its window is open, and a view of a folder
 * without results.
 */
public class FileChangeTest
{
	static JFrame window(String button)
	{
		return button.equals("ViewClusters") ? (JFrame)MoveBall_1.mf : (JFrame)MoveBall.mf;
	}

	/** Presses the view button and answers the dialog that it shows. */
	static void answer(String dir, String button, final int answer) throws Exception
	{
		// The press goes through invokeLater because the modal dialog keeps it from returning
		// until it is answered, which invokeAndWait would wait on with no one to answer; question
		// polls for the dialog for up to 5 seconds.
		SwingUtilities.invokeLater(Gui.press(dir, button));
		final JOptionPane q = Gui.question(5000);
		assertNotNull(button + " asks", q);
		assertTrue(q.getMessage().toString().contains(dir));
		// Setting the pane's value on the event thread closes the dialog with that option.
		Gui.edt(new Runnable(){ public void run(){ q.setValue(Integer.valueOf(answer)); } });
		Gui.settle();
	}

	@Test
	public void anotherFolderIsShownOnYesAndTheSameFolderAsksNothing() throws Exception
	{
		Gui.cluster(Gui.CLIQUES, "first", "0.5", "0.8", "2", ClusteringGUI.OVERLAP);
		Gui.cluster(Gui.CLIQUES, "second", "0.5", "0.8", "2", ClusteringGUI.NONOVERLAP);
		String[] buttons = {"ViewClusters", "HierarchicalGraph"};
		for(int i = 0; i < buttons.length; i++)
		{
			if(window(buttons[i]) != null)
				Gui.close(window(buttons[i]));
			Gui.view("first", buttons[i]);
			JFrame shown = window(buttons[i]);
			String title = shown.getTitle();
			answer("second", buttons[i], JOptionPane.NO_OPTION);
			// No keeps the same window showing under its old title.
			assertTrue(shown == window(buttons[i]) && shown.isShowing());
			assertEquals(title, shown.getTitle());
			answer("second", buttons[i], JOptionPane.YES_OPTION);
			// Yes replaces the window: the new one's title names the second folder, and the old
			// one is disposed.
			assertTrue(window(buttons[i]).getTitle().contains("second"));
			assertTrue(window(buttons[i]).isShowing() && !shown.isDisplayable());
			shown = window(buttons[i]);
			SwingUtilities.invokeLater(Gui.press("second", buttons[i]));
			// Pressing again for the folder already shown must raise no dialog within a second,
			// and it must keep the window.
			assertNull(buttons[i] + " asks nothing", Gui.question(1000));
			assertTrue(shown == window(buttons[i]) && shown.isShowing());
		}
	}

	@Test
	public void aViewOfAFolderWithoutResultsSaysSoAndLeavesTheNextOneWorking() throws Exception
	{
		new File("noresults").mkdir();
		Gui.cluster(Gui.CLIQUES, "results", "0.5", "0.8", "2", ClusteringGUI.OVERLAP); //the list now holds both
		Gui.edt(new Runnable(){ public void run(){
			// as at the program's start, before any view window was made
			if(MoveBall_1.mf != null)
				MoveBall_1.mf.dispose();
			if(MoveBall.mf != null)
				MoveBall.mf.dispose();
			MoveBall_1.mf = null;
			MoveBall.mf = null;
			// Clearing both frame fields and both window flags makes each view button act as on
			// its first use.
			ClusteringGUI.allClusterWin = false;
			ClusteringGUI.HierarchicalGraphWin = false;
		}});
		// each tells which file it lacks
		answer("noresults", "ViewClusters", JOptionPane.OK_OPTION);
		answer("noresults", "HierarchicalGraph", JOptionPane.OK_OPTION);
		Gui.view("results", "ViewClusters");
		Gui.view("results", "HierarchicalGraph");
		// After the two failed views, both windows still open for the folder that has results.
		assertTrue(MoveBall_1.mf.isShowing() && MoveBall.mf.isShowing());
	}
}
