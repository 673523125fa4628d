/*
 * Builds the Swing window for a clustering tool from three regions. The left region is a parameter
 * form. The centre region holds a painted banner, a combo box of result directories and two viewer
 * buttons. The right region is a card area with a logo card and a list card. Releasing the run
 * button calls Doclustering, which rejects empty fields, turns the mode label into a boolean and
 * passes everything to ListAndMatrix.makeListAndMatrix. On success the directory combo box is
 * rebuilt so new output directories appear. The viewer buttons hand the selected directory name to
 * MoveBall_1.view_1 or MoveBall.view, and main builds the frame on the event-dispatch thread.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

public class ClusteringGUI extends JPanel {

	/**
	 * Painted by logoPanel under the "Latest update" caption.
	 */
	static String upDate = "09/10/2007";

	// JPanel 1:
	private JTextField MatrixFile = new JTextField(20);
	private JTextField DirName = new JTextField("Default",20);
	private JTextField cpValue = new JTextField(4);
	private JTextField Density = new JTextField(4);
	private JTextField clMinSize = new JTextField("2",4);
	/**
	 * The text on modeButton is the only record of the chosen mode; Doclustering reads it back and
	 * compares it with OVERLAP.
	 */
	private JButton modeButton, doButton;
	private JTextField EndClustering = new JTextField(10);

	// JPanel 2:
	private JPanel exePanel;
	private ImageIcon icon1,icon2,icon3,icon4;
	JPanel dirPanel;
	ResultDirComboBox dirCB;

	JButton viewBtn1,viewBtn2;

	// JPanel 3:
	static JPanel rightPanel;
	/**
	 * The card names below select which component rightPanel shows; the logo card is added first,
	 * so it is the one visible at start.
	 */
	static CardLayout card;
	static final String LOGO_CARD = "LOGO";
	static final String LIST_CARD = "LIST";

	/**
	 * Its JList is filled only through setClusList.
	 */
	static listPanel lpanel;

	// Mode clustering.
	static String OVERLAP ="Overlapping";
	static String NONOVERLAP="Non-overlapping";

	static String frameTitle = "DP Clus A";
	static JFrame frame;
	static Dimension screensize;
	/**
	 * controlPanelH is the preferred height of this panel, and viewer windows are placed 30 pixels
	 * below it; width and height are set in createAndShowGUI.
	 */
	static int controlPanelH = 140;
	static int viewWinX = 0;
	static int viewWinY = controlPanelH + 30;
	static int viewWinW ;
	static int viewWinH ;
	static int separateClusterWinCount = 0;
	static boolean allClusterWin = false;
	static boolean HierarchicalGraphWin = false;


	private static void createAndShowGUI() {
		JFrame.setDefaultLookAndFeelDecorated(true);
		frame = new JFrame(frameTitle);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		screensize = Toolkit.getDefaultToolkit().getScreenSize();
		Container temp = frame.getContentPane();
		// The content pane is forced to screen size so that getSize below yields the screen
		// dimensions before pack runs.
		temp.setSize(screensize);

		Dimension dim =temp.getSize();

		ClusteringGUI contentPane = new ClusteringGUI();

		contentPane.setOpaque(true);
		// Preferred width is the screen width minus 10 and height is controlPanelH; pack later
		// sizes the frame to this, so the frame is a strip and not full screen.
		contentPane.setPreferredSize(new Dimension(dim.width-10,controlPanelH));
		temp.add(contentPane);

		// Example on a 1280x1024 screen: viewWinW = (1280-4)/3 = 425 and viewWinH = 1024-140 =
		// 884.
		viewWinW = (dim.width-4)/3;
		viewWinH = screensize.height - controlPanelH ;

		//Display the window.
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		//Schedule a job for the event-dispatching thread:
		//creating and showing this application's GUI.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}

	public ClusteringGUI(){
		super();

		//*************************
		//   Preliminary panels
		//*************************
		JPanel prePanelTop = new JPanel(new BorderLayout());
		JPanel prePanel1 = new JPanel(new GridLayout(0,1));
		prePanel1.setBackground(Color.darkGray);
		prePanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(4,4,4,4)));
		JPanel prePanel2 = new JPanel();
		prePanel2.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		prePanel2.setBackground(Color.black);
		JPanel prePanel3 = new JPanel();
		prePanel3.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		prePanel3.setBackground(Color.black);
		JPanel prePanel4 = new JPanel();
		prePanel4.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		prePanel4.setBackground(Color.black);

		// The three-argument panelSetup1 adds a Select... button that opens a load dialog, while
		// the two-argument form used next adds only the label and field.
		JPanel PmatrixFile = panelSetup1("Interaction FileName:",MatrixFile,FileDialog.LOAD);
		JPanel PDirName = panelSetup1("Output DirectoryName:",DirName);
		PDirName.setLayout(new FlowLayout(FlowLayout.LEFT));

		JPanel PcpValue = panelSetup2("CP Value:",cpValue);
		JPanel PDensity = panelSetup2("Density Value:",Density);
		JPanel PclMinSize = panelSetup1("Minimun cluster size:",clMinSize);
		PclMinSize.setLayout(new FlowLayout(FlowLayout.LEFT));



		prePanel2.add(PcpValue);
		prePanel3.add(PDensity);
		prePanel4.add(PclMinSize);

		JLabel modeLabel = new JLabel("Mode of clustering : ");
		modeLabel.setBackground(Color.black);
		modeLabel.setForeground(Color.white);
		modeLabel.setPreferredSize(new Dimension(130,18));

		modeButton = new JButton(OVERLAP);
		modeButton.setPreferredSize(new Dimension(130,20));
		// Each release flips the label between the two mode strings, so the mode alternates with
		// every click.
		modeButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e){}
			public void mouseExited(MouseEvent e){}
			public void mousePressed(MouseEvent e){}
			public void mouseReleased(MouseEvent e){
				if( modeButton.getText().equals(OVERLAP))
					modeButton.setText(NONOVERLAP);
				else
					modeButton.setText(OVERLAP);
			}
		});
		JPanel modeLabelPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0) );
		modeLabelPanel.setBackground(Color.black);
		modeLabelPanel.setPreferredSize(new Dimension(160,20));
		modeLabelPanel.add(modeLabel);
		JPanel modeButtonPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0) );
		modeButtonPanel.setBackground(Color.black);
		modeButtonPanel.setPreferredSize(new Dimension(160,20));
		modeButtonPanel.add(modeButton);

		doButton = new JButton("Do clustering !");
		doButton.setPreferredSize(new Dimension(130,20));
		// Pressing shows "Now clustering...", releasing runs the whole clustering on the event
		// thread inside this listener, and leaving the button restores the original label.
		doButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e){}
			public void mouseExited(MouseEvent e){
				doButton.setForeground(Color.black);
				doButton.setText("Do clustering !");
			}
			public void mousePressed(MouseEvent e){
				doButton.setForeground(Color.blue);
				doButton.setText("Now clustering...");
			}
			public void mouseReleased(MouseEvent e){
				// Call of Doclustering function.
				if(ClusteringGUI.this.Doclustering(
						MatrixFile.getText(),
						DirName.getText(),
						cpValue.getText(),
						Density.getText(),
						clMinSize.getText(),
						modeButton.getText()
				)){
					// make new ComboBox after doing clustering.
					dirCB.setVisible(false);
					dirPanel.remove(dirCB);
					dirCB = new ResultDirComboBox(ClusteringGUI.this);
					dirPanel.add(dirCB);

					doButton.setForeground(Color.black);
					doButton.setText("Complete.");
				}
			}
		});
		JPanel doButtonPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0) );
		doButtonPanel.setBackground(Color.black);
		doButtonPanel.setPreferredSize(new Dimension(262,20));
		doButtonPanel.add(doButton);
		prePanel2.add(modeLabelPanel);
		prePanel3.add(modeButtonPanel);
		prePanel4.add(doButtonPanel);
		
		
		prePanel1.add(PmatrixFile);

		prePanel1.add(PDirName);
		prePanel1.add(prePanel2);
		prePanel1.add(prePanel3);

		prePanel1.add(prePanel4);

		prePanelTop.add(prePanel1,BorderLayout.CENTER);
		//*************************
		//   Viewer panels
		//*************************
		JPanel viewPanelTop = new JPanel(new BorderLayout());

		JPanel viewPanel1 = new JPanel();
		viewPanel1.setLayout(new BoxLayout(viewPanel1, BoxLayout.Y_AXIS));
		viewPanel1.setBackground(Color.darkGray);
		viewPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(2,2,2,2)));

		dirPanel = new JPanel(new GridLayout(0,1) );
		dirPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(2,2,2,2)));
		JLabel dirLabel = new JLabel("Result directory name : ");

		dirLabel.setPreferredSize(new Dimension(160,20));
		dirPanel.add(dirLabel);

		viewBtn1 = new JButton("ViewClusters");
		viewBtn1.setPreferredSize(new Dimension(160,20));
		viewBtn2 = new JButton("HierarchicalGraph");
		viewBtn2.setPreferredSize(new Dimension(160,20));

		// This must come after viewBtn1 and viewBtn2 are created, because the combo box
		// constructor calls setEnabled on both through its owner.
		dirCB=new ResultDirComboBox(this);

		dirPanel.add(dirCB);
		viewPanel1.add(dirPanel);

		JPanel viewPanelMain = new JPanel(new GridLayout(0,1));
		viewPanelMain.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(2,2,2,2)));
		JLabel visualizationLabel = new JLabel("Visualization mode : ");
		visualizationLabel.setForeground(Color.green.darker());

		viewPanelMain.add(visualizationLabel);

		viewBtn1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ClusteringGUI.this.view1();
			}
		});
		viewPanelMain.add(viewBtn1);

		viewBtn2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ClusteringGUI.this.view2();
			}
		});
		viewPanelMain.add(viewBtn2);
		viewPanel1.add(viewPanelMain);


		// The banner fills the centre, and the directory and visualization controls sit to its
		// right.
		viewPanelTop.add(new dummyPanel(this), BorderLayout.CENTER);
		viewPanelTop.add(viewPanel1, BorderLayout.EAST);

		//*************************
		//   Side panels
		//*************************

		rightPanel = new JPanel();

		card=new CardLayout();
		rightPanel.setLayout(card);
		rightPanel.setBackground(Color.black);

		// The card names given here are the keys that card.show would use to switch between logo
		// and list.
		rightPanel.add(new logoPanel(this), LOGO_CARD);

		lpanel = new listPanel(this);
		rightPanel.add(lpanel, LIST_CARD);

		this.setLayout(new BorderLayout());
		this.add(prePanelTop, BorderLayout.WEST);
		this.add(viewPanelTop, BorderLayout.CENTER);
		this.add(rightPanel,BorderLayout.EAST);

	}
	
	/**
	 * Lists every subdirectory of the working directory as a possible result directory and toggles
	 * the owner's viewer buttons by whether any exist.
	 */
	static class ResultDirComboBox extends JComboBox
	{
		private final ClusteringGUI owner;

		public ResultDirComboBox(ClusteringGUI _owner)
		{
			super();
			this.owner = _owner;
			File dirfile =new File("./");

			// The names are relative, and isDirectory resolves them against the working directory,
			// which matches the "./" listed here.
			String[] filename = dirfile.list();

			for (int i = 0; i < filename.length; i++)
				if(new File(filename[i]).isDirectory())
					this.addItem(filename[i]);
			// With no subdirectories, a placeholder item is shown and the box and both viewer
			// buttons are disabled, so the placeholder cannot be passed to a viewer through the
			// buttons.
			if( this.getItemCount() == 0){
				this.addItem(" No result files ");
				this.setEnabled(false);
				this.owner.viewBtn1.setEnabled(false);
				this.owner.viewBtn2.setEnabled(false);
			}
			else{
				this.setEnabled(true);
				this.owner.viewBtn1.setEnabled(true);
				this.owner.viewBtn2.setEnabled(true);
			}

		}

	}//End Class ResultDirComboBox

	private JPanel panelSetup1(final String name,final JTextField output,final int mode) {
		JPanel Ppanel = new JPanel();
		Ppanel.setBackground(Color.black);
		JLabel Plabel = new JLabel(name);
		Plabel.setPreferredSize(new Dimension(150,16));
		Plabel.setForeground(Color.lightGray);
		Ppanel.add(Plabel);
		Ppanel.add(output);
		JButton PDirFileChoose = new JButton("Select...");
		PDirFileChoose.setPreferredSize(new Dimension(100,18));
		PDirFileChoose.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// The label text doubles as the dialog title, and mode is FileDialog.LOAD for the
				// interaction file.
				getFilename(name,output,mode);
			}
		});
		Ppanel.add(PDirFileChoose);
		return Ppanel;
	}

	private JPanel panelSetup1(final String name,final JTextField output) {
		JPanel Ppanel = new JPanel();
		Ppanel.setBackground(Color.black);
		JLabel Plabel = new JLabel(name);
		Plabel.setPreferredSize(new Dimension(150,16));
		Plabel.setForeground(Color.lightGray);
		Ppanel.add(Plabel);
		Ppanel.add(output);
		return Ppanel;
	}

	/**
	 * Like the two-argument panelSetup1 but adds a trailing "(between 0 to 1)" hint label; the
	 * hint is display text only.
	 */
	private JPanel panelSetup2(final String name,final JTextField Tlabel){
		JPanel Ppanel = new JPanel();
		Ppanel.setBackground(Color.black);
		JLabel Plabel = new JLabel(name);
		Plabel.setForeground(Color.lightGray);
		Plabel.setPreferredSize(new Dimension(150,16));
		Ppanel.add(Plabel);
		Ppanel.add(Tlabel);
		JLabel Plabel2 = new JLabel("  (between 0 to 1)");
		Plabel2.setForeground(Color.lightGray);
		Ppanel.add(Plabel2);
		return Ppanel;
	}


	static class dummyPanel extends JPanel {
		private final ClusteringGUI owner;

		public dummyPanel(final ClusteringGUI _owner){
			this.owner = _owner;
			this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(2,2,2,2)));
			this.setBackground(Color.darkGray.darker());
		}
		public void paintComponent(Graphics g){
			super.paintComponent(g);
			Graphics2D g2 = (Graphics2D)g; 
			// The cyclic gradient runs from green at y=100 to black at y=200 and repeats in both
			// directions beyond that band.
			GradientPaint gp0 = new GradientPaint(0.0f,100.0f,new Color(0x008000),0.0f,200.0f,Color.black,true); 
			g2.setPaint(gp0);        
			// A fixed 600x300 area is filled regardless of the panel's actual size.
			g2.fillRect(0,0,600,300);
			g.setColor(Color.white);
			Font a = g.getFont();
			// The title is drawn two points larger than the current font, 120 pixels left of the
			// right edge at y=120.
			g.setFont(new Font(g.getFont().getName(),g.getFont().getStyle(),g.getFont().getSize()+2));
			g.drawString(frameTitle,super.getWidth()-120,120);

			// The original font is restored so later painting through g is not affected by the
			// enlarged font.
			g.setFont(a);

		}
	}

	static class logoPanel extends JPanel {
		private final ClusteringGUI owner;
		public logoPanel(final ClusteringGUI _owner){
			this.owner = _owner;
			this.setPreferredSize(new Dimension(90,122));
			this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(2,2,2,2)));
			this.setBackground(Color.black);
		}
		public void paintComponent(Graphics g){
			super.paintComponent(g);
			// The image is reloaded from the working directory on every repaint and scaled to 60
			// pixels wide, with -1 keeping the aspect ratio.
			Image img = Toolkit.getDefaultToolkit().getImage("./logo.gif");
			Image lead_img = img.getScaledInstance(60,-1,Image.SCALE_SMOOTH);
			// Waiting on the tracker makes drawImage draw the fully loaded image; an interrupt
			// simply ends the wait and painting continues.
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(lead_img,1);
			try{
				tracker.waitForAll();
			}catch(InterruptedException ex){}

			g.setColor(Color.white);
			g.drawImage(lead_img,15,20,this);
			g.drawString("Latest update",6,90);
			g.drawString(upDate,14,110);
		}
	}

	static class listPanel extends JPanel{

		JList clusList;
		private final ClusteringGUI owner;

		public listPanel(final ClusteringGUI _owner){
			this.owner = _owner;

			this.setPreferredSize(new Dimension(90,122));
			this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5,5,5,5)));
			this.setBackground(Color.gray);

			clusList = new JList();

			JScrollPane p2=new JScrollPane(clusList);
			p2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			p2.setPreferredSize(new Dimension(86,114));
			this.add(p2);
		}

		/**
		 * Replaces the whole list content with the elements of clus.
		 */
		public void setClusList(Vector clus){
			clusList.setListData(clus);
		}

	}

	/**
	 * The modal FileDialog blocks until closed; getFile returns null on cancel, leaving the field
	 * unchanged, otherwise the field gets the directory plus the file name.
	 */
	public synchronized void getFilename(String name,JTextField output,int mode){
		final FileDialog fileDialog;
		fileDialog = new FileDialog(frame, name, mode);

		fileDialog.show();
		String getName=fileDialog.getFile();
		if(getName != null){
			output.setText(fileDialog.getDirectory()+getName);
		}
	}


	public void view1(){
		// The selected item is the directory name as listed by ResultDirComboBox, relative to the
		// working directory.
		MoveBall_1.view_1((String)this.dirCB.getSelectedItem());
	}

	public void view2(){
		MoveBall.view((String)this.dirCB.getSelectedItem());
	}

	/**
	 * Returns true only when every field is non-empty and makeListAndMatrix returns without
	 * IOException; on either failure it turns the run button red and returns false.
	 */
	public synchronized boolean Doclustering(String matFileName, String dirName, String cpValue, String density, String minClusterSize, String mode)
	{
		boolean mod;
		// Checking prameters.
		if( matFileName.equals("") || dirName.equals("") || cpValue.equals("") || density.equals("") || minClusterSize.equals("") )
		{
			this.doButton.setForeground(Color.red);
			this.doButton.setText("Parameter error");
			return false;
		}
		try{
			// Overlapping mode or non-overlapping mode
			if( mode.equals(OVERLAP) )
				mod = true;
			else
				mod = false;

			// do clustering
			ListAndMatrix.makeListAndMatrix(matFileName, dirName, cpValue, density, minClusterSize, mod);
		}catch(IOException ex)
		{
			this.doButton.setForeground(Color.red);
			this.doButton.setText("Parameter error");
			return false;
		}//end catch

		return true;
	}



}
