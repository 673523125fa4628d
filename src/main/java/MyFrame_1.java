/*
 * Shows a DrawPanel_1 at ClusteringGUI's viewWinX and viewWinY, with menus for saving positions
 * and saving the panel as a JPEG. A third menu is a legend naming green edges intra-cluster and
 * red edges inter-cluster. "Save as..." stores the dialog's directory and file name in fields,
 * which saveImage then reads to paint and encode the panel.
 */
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.FileDialog;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

class MyFrame_1 extends JFrame {

	public static final String menuString1 = "Save as...";

	public static final String menuString2 = "Save position";

	JFrame mf = this;

	private DrawPanel_1 panel;

	String dirName;

	String fileName;

	public MyFrame_1() {
		super.setLocation(ClusteringGUI.viewWinX, ClusteringGUI.viewWinY);
		panel = new DrawPanel_1();
		getContentPane().add(panel);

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

		JMenu md = new JMenu("Description of Figure");
		mb.add(md);

		// These items have no listener, so they only display the legend text.
		JMenuItem md1 = new JMenuItem("Green: Intra cluster edge");
        JMenuItem md2= new JMenuItem("Red: Inter cluster edge");
		md.add(md1);
		md.add(md2);

	}

	class menuListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals(menuString1)) {
				FileDialog fd = new FileDialog(mf, "Image save...",
						FileDialog.SAVE);
				fd.setFile("All_Clusters.jpg");
				fd.show();
				// A cancelled dialog gives null, so fileName becomes null and saveImage is
				// skipped. dirName keeps its earlier value.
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
			    // Saves MoveBall_1's vertex list to MoveBall_1's file through MoveBall's static
			    // saver, passing true where MyFrame passes false.
			    MoveBall.saveNodePoint(MoveBall_1.vertexList,MoveBall_1.sfile,true);
			}
		}
	}
	/**
	 * Paints the whole panel, children included, into an RGB image of its current size, with
	 * fractional metrics and text antialiasing on. It then writes the image as JPEG to dirName
	 * plus fileName. An IOException is shown in a message dialog instead of being thrown.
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
			FileOutputStream out = new FileOutputStream(this.dirName
					+ fileName);
			BufferedOutputStream bos = new BufferedOutputStream(out);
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
