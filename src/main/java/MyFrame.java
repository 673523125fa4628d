/*
 * Builds a window holding a DrawPanel made from a data source and a Vector, with menus that either
 * save positions through MoveBall or write the panel to a JPEG file. Choosing "Save as..." opens a
 * save dialog and stores the chosen directory and file name in fields. It then calls saveImage,
 * which reads those fields to paint the panel offscreen and encode it. Both window-closing
 * handlers dispose the panel's one-cluster frame when the panel reports it open.
 */
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

class MyFrame extends JFrame implements WindowListener {
	public static final String menuString1 = "Save as...";
	public static final String menuString2 = "Save position";

	/**
	 * Runs after the window is disposed. Together with windowClosing, this disposes the cluster
	 * frame whichever way the window goes away.
	 */
	public void windowClosed(WindowEvent evt) {
		if (panel.isOneClusterFrameOpen()) {
			panel.OneClusterFrameDispose();
		}
	}

	public void windowOpened(WindowEvent evt) {
	}

	public void windowClosing(WindowEvent event) {
		if (panel.isOneClusterFrameOpen()) {
			panel.OneClusterFrameDispose();
		}
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	JFrame mf = this;

	private DrawPanel panel;

	String dirName;

	String fileName;

	public MyFrame(String datasource, Vector unionClus) {
		getContentPane().setLayout(new BorderLayout());
		this.addWindowListener(this);
		// Puts the left edge 120 pixels short of viewWinX plus viewWinW, at the same top. For
		// example, 100 + 800 - 120 = 780.
		mf.setLocation(ClusteringGUI.viewWinX + ClusteringGUI.viewWinW - 120,
				ClusteringGUI.viewWinY);
		panel = new DrawPanel(datasource, unionClus);
		getContentPane().add(panel,BorderLayout.CENTER);

		JMenuBar mb = new JMenuBar();
		this.setJMenuBar(mb);
		JMenu mg = new JMenu("Save Graphics");
		mb.add(mg);

		JMenuItem m1 = new JMenuItem(menuString2);
		m1.setActionCommand(menuString2);
		m1.addActionListener(new savePosListener());
		mg.add(m1);
		JMenu mi = new JMenu("Copy image");
		mb.add(mi);

		JMenuItem m2 = new JMenuItem(menuString1);
		m2.setActionCommand(menuString1);
		m2.addActionListener(new menuListener());
		mi.add(m2);

	}

	class menuListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals(menuString1)) {
				FileDialog fd = new FileDialog(mf, "Image save...",
						FileDialog.SAVE);
				fd.setFile("Hierarchical_Graph.jpg");
				// show blocks until the modal dialog closes. getFile returns null on cancel, so
				// nothing is written.
				fd.show();
				fileName = fd.getFile();
				if (fileName == null)
					return;
				dirName = fd.getDirectory();
				System.out.println(dirName
						+ System.getProperty("file.separator") + fileName);
				saveImage();
			}
		}
	}
	class savePosListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals(menuString2)) {
			    MoveBall.saveNodePoint(MoveBall.vertexList,MoveBall.sfile,false);
			    MoveBall.saveNodePoint(MoveBall.vSingleNode,MoveBall.ssfile,false);
			}
		}
	}
	/**
	 * The image takes the panel's current size. A zero width or height makes the BufferedImage
	 * constructor throw IllegalArgumentException, which the IOException handler below does not
	 * catch. RGB with no alpha matches what JPEG stores.
	 */
	public void saveImage() {
		BufferedImage bi = new BufferedImage(panel.getWidth(),
				panel.getHeight(), BufferedImage.TYPE_INT_RGB);

		Graphics2D biContext = bi.createGraphics();
		biContext.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
				RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		biContext.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		panel.paintAll(biContext);

		try {
			// The directory from FileDialog is joined to the file name directly, with no separator
			// added here.
			FileOutputStream out = new FileOutputStream(dirName + fileName);
			BufferedOutputStream bos = new BufferedOutputStream(out);
			// Closing the buffered stream also closes the file stream under it, and it is closed
			// even when encode throws.
			try {
				JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(bos);
				encoder.encode(bi);
			} finally {
				bos.close();
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
		}
	}
}
