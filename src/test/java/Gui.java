import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program's main window as its user does, on the event thread. The tests run in
 * target/test-work, the working directory whose sub-folders the window lists.
 */
class Gui
{
	/** Two 4-node cliques sharing D, with the tail G-H-I. */
	static final String CLIQUES = "A\tB\nA\tC\nA\tD\nB\tC\nB\tD\nC\tD\nD\tE\nD\tF\nD\tG\nE\tF\nE\tG\nF\tG\nG\tH\nH\tI\n";

	static void start() throws Exception
	{
		if(ClusteringGUI.frame == null)
			ClusteringGUI.main(new String[0]);
		while(ClusteringGUI.frame == null || !ClusteringGUI.frame.isShowing())
			Thread.sleep(50);
	}

	static void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	static Vector all(Container c, Class type, Vector found)
	{
		for(int i = 0; i < c.getComponentCount(); i++)
		{
			Component k = c.getComponent(i);
			if(type.isInstance(k))
				found.add(k);
			if(k instanceof Container)
				all((Container)k, type, found);
		}
		return found;
	}

	static Component first(Container c, Class type)
	{
		return (Component)all(c, type, new Vector()).get(0);
	}

	/** The button of the main window that reads one of the texts. */
	static JButton button(String text, String orText)
	{
		Vector v = all(ClusteringGUI.frame.getContentPane(), JButton.class, new Vector());
		for(int i = 0; i < v.size(); i++)
			if(((JButton)v.get(i)).getText().equals(text) || ((JButton)v.get(i)).getText().equals(orText))
				return (JButton)v.get(i);
		throw new AssertionError("no button " + text);
	}

	static void mouse(Component c, int id, int x, int y)
	{
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** Presses and releases the mouse on c, which Swing reports as a click. */
	static void click(final Component c, final int x, final int y) throws Exception
	{
		edt(new Runnable(){ public void run(){
			mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
			mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
			mouse(c, MouseEvent.MOUSE_CLICKED, x, y);
		}});
	}

	static void drag(final Component c, final int x, final int y, final int toX, final int toY) throws Exception
	{
		edt(new Runnable(){ public void run(){
			mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
			mouse(c, MouseEvent.MOUSE_DRAGGED, (x + toX) / 2, (y + toY) / 2);
			mouse(c, MouseEvent.MOUSE_DRAGGED, toX, toY);
			mouse(c, MouseEvent.MOUSE_RELEASED, toX, toY);
		}});
	}

	/**
	 * Fills the fields, sets the mode and presses "Do clustering !"; returns the button's text.
	 */
	static String cluster(String edges, final String dir, final String cp, final String density, final String minSize, final String mode) throws Exception
	{
		start();
		deleteTree(new File(dir));
		final File input = new File(dir + ".txt");
		input.delete();
		if(edges != null)
		{
			FileWriter w = new FileWriter(input);
			w.write(edges);
			w.close();
		}
		final String[] text = new String[1];
		edt(new Runnable(){ public void run(){
			Vector f = all(ClusteringGUI.frame.getContentPane(), JTextField.class, new Vector());
			String[] values = {input.getName(), dir, cp, density, minSize};
			for(int i = 0; i < values.length; i++)
				((JTextField)f.get(i)).setText(values[i]);
			JButton modeButton = button(ClusteringGUI.OVERLAP, ClusteringGUI.NONOVERLAP);
			if(!modeButton.getText().equals(mode))
				mouse(modeButton, MouseEvent.MOUSE_RELEASED, 1, 1);
			JButton doButton = button("Do clustering !", "Do clustering !");
			mouse(doButton, MouseEvent.MOUSE_PRESSED, 1, 1);
			mouse(doButton, MouseEvent.MOUSE_RELEASED, 1, 1);
			text[0] = doButton.getText();
			mouse(doButton, MouseEvent.MOUSE_EXITED, 1, 1);
		}});
		return text[0];
	}

	static void deleteTree(File f)
	{
		File[] in = f.listFiles();
		for(int i = 0; in != null && i < in.length; i++)
			deleteTree(in[i]);
		f.delete();
	}

	static String read(String path) throws Exception
	{
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	/** Chooses the result folder in the list and presses a view button. */
	static Runnable press(final String dir, final String buttonText)
	{
		return new Runnable(){ public void run(){
			ClusteringGUI.ResultDirComboBox cb = (ClusteringGUI.ResultDirComboBox)first(ClusteringGUI.frame.getContentPane(), ClusteringGUI.ResultDirComboBox.class);
			cb.setSelectedItem(dir);
			button(buttonText, buttonText).doClick();
		}};
	}

	/** Waits until what the event thread was handed has run, such as frames built later. */
	static void settle() throws Exception
	{
		edt(new Runnable(){ public void run(){} });
	}

	static void view(String dir, String buttonText) throws Exception
	{
		edt(press(dir, buttonText));
		settle();
	}

	static JMenuItem item(JFrame f, String text)
	{
		JMenuBar mb = f.getJMenuBar();
		for(int i = 0; i < mb.getMenuCount(); i++)
			for(int j = 0; j < mb.getMenu(i).getItemCount(); j++)
				if(mb.getMenu(i).getItem(j).getText().equals(text))
					return mb.getMenu(i).getItem(j);
		throw new AssertionError("no menu item " + text);
	}

	/** Closes the window as its close button does. */
	static void close(final JFrame f) throws Exception
	{
		edt(new Runnable(){ public void run(){
			f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
		}});
	}

	/** The open question dialog, waited for up to the given time, or null. */
	static JOptionPane question(long millis) throws Exception
	{
		for(long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
		{
			Window[] w = Window.getWindows();
			for(int i = 0; i < w.length; i++)
				if(w[i] instanceof JDialog && w[i].isShowing())
					return (JOptionPane)first(((JDialog)w[i]).getContentPane(), JOptionPane.class);
		}
		return null;
	}

	/** The node of the panel that bears the name. */
	static node node(DrawPanel_2 panel, String name)
	{
		for(int i = 0; i < panel.nodeVector.size(); i++)
			if(panel.nodeVector.get(i) != null && ((node)panel.nodeVector.get(i)).getName().equals(name))
				return (node)panel.nodeVector.get(i);
		throw new AssertionError("no node " + name);
	}
}
