/*
 * Opens a window showing a DrawPanel_2 built from node and edge vectors and two ints, with one
 * menu item that saves the panel as a JPEG. featureName is kept only to preset the saved file's
 * name. The dialog's directory and name go into fields that saveImage reads to paint the panel
 * offscreen and encode it.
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
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

class MyFrame_2 extends JFrame {

	public static final String menuString1 = "Save as...";

	JFrame mf = this;

	String title;

	private DrawPanel_2 panel;

	String dirName;

	String fileName;

	public MyFrame_2(Vector nodeVector, Vector edgeVector, int wa, int lengthOffset,
			String featureName) {
		title = featureName;
		// Each new window sits 26 pixels lower, wrapping every ten. With separateClusterWinCount
		// at 12, the offset is (12 % 10) * 26 = 52. The count rises only after it is read here.
		super.setLocation(ClusteringGUI.viewWinX, ClusteringGUI.viewWinY
				+ (ClusteringGUI.separateClusterWinCount % 10) * 26);
		ClusteringGUI.separateClusterWinCount++;
		panel = new DrawPanel_2(nodeVector,edgeVector,wa,lengthOffset);
		getContentPane().add(panel);

		JMenuBar mb = new JMenuBar();
		this.setJMenuBar(mb);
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
				// A null featureName presets null.jpg, because string concatenation turns null
				// into "null".
				fd.setFile(title + ".jpg");
				fd.show();
				fileName = fd.getFile();
				if (fileName == null) {
					System.out.println("file null");
					return;
				}
				dirName = fd.getDirectory();
				System.out.println(dirName
						+ System.getProperty("file.separator") + fileName);
				saveImage();
			}
		}
	}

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
