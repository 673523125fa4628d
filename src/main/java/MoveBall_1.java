/*
 * Builds the all-clusters window for a data directory. view_1 reuses the open window unless the
 * directory changed and the user agrees to rebuild. It adds a closing listener only to a newly
 * built frame and switches the main card panel to match. moveball_1 merges repeated node lines
 * into one index each and lays nodes out with MoveBall.makeNodePoint in its compact mode, or
 * restores a saved layout. It then maps each member to its clusters, and ClusRelation and ClusDup
 * answer queries from that map.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

public class MoveBall_1{
  // the points and the lines  
  public static Vector vertexList;  //all the nodes
  public static Vector edgeL;       //the edges

  //the number of... 
  public static int ec = 0;   //edges;
  public static int d = 0;    //vertexes

  static MyFrame_1 mf;
  static String title = "All Clusters  --file : ";
  static String filename = "/AllClusters_graph.txt";
  static String savefile = "/SaveAllGraph.txt";
  static String sfile;
  static Hashtable clusHt;
  static String clusname="/SeperateClusters_graph.txt";
public static void view_1(String datasource){
    // Kept so a reused frame, or one left in place by a failed rebuild, does not get a second
    // listener.
    MyFrame_1 lastMf = mf;
    if(ClusteringGUI.allClusterWin && mf.isShowing()){
	mf.toFront();
        if(!mf.getTitle().equals(title + datasource + clusname)){
	 FileChangeDialog fcd = new FileChangeDialog(mf, datasource);
	 if(fcd.getAction()){
      	    mf.dispose();
	   moveball_1(datasource);
	 }
      }  
      }else{
	moveball_1(datasource);
	ClusteringGUI.allClusterWin = mf != null;
      }
   if(mf == null) return;
   // Only a new window gets the closing listener.
   if(mf != lastMf) mf.addWindowListener(new WindowAdapter(){
     public void windowClosing(WindowEvent we){
       ClusteringGUI.card.show(ClusteringGUI.rightPanel, ClusteringGUI.LOGO_CARD); 
     }
   });	
  if(mf.isShowing())  ClusteringGUI.card.show(ClusteringGUI.rightPanel,ClusteringGUI.LIST_CARD);
 else ClusteringGUI.card.show(ClusteringGUI.rightPanel,ClusteringGUI.LOGO_CARD);
	
 }
   static void moveball_1(String datasource){
      vertexList = new Vector();
      edgeL = new Vector();
      ec = 0;
      clusHt = new Hashtable();
    //data file path-name
     try{
      String graph = datasource+filename;
      BufferedReader in = new BufferedReader(new FileReader(graph));
      Vector v = new Vector();      
      String ln;
       	  in.readLine();  //read the first comment, filler.
          d = Integer.parseInt(in.readLine()); //2nd line is the node count
  	Vector rv = new Vector();  //record re-duplicate
       //read node descriptions
	  int tRef= 0;
	  // rv holds each distinct node line once and v maps every original line position to its index
	  // in rv. Example: lines A, B, A give rv = [A, B] and v = [0, 1, 0].
	  while (!(ln = in.readLine()).equals("EDGES")){
	    if(rv.contains(ln)){
	      int vindex = rv.indexOf(ln);
	      v.add(new Integer(vindex));
	    }else{
	      rv.add(ln);
	      v.add(new Integer(tRef));
	      tRef ++;
	    }
        }
 	d = rv.size(); //number of distinct nodes

       //read edges and store contents in a vector   
 	 while((ln = in.readLine()) != null){
 	  String ssplit[] = ln.split("\t");
	  // Edges are rewritten with the merged indexes and keep their third column.
	  String str = v.elementAt(Integer.parseInt(ssplit[0])) + "\t" + 
	                v.elementAt(Integer.parseInt(ssplit[1])) + "\t" + ssplit[2];
 	  edgeL.add(str);
 	  ec++;
 	 }
	 in.close();
	
	int panelWid = ClusteringGUI.viewWinW * 3 - 100;
	int panelHig = ClusteringGUI.viewWinH - 120;
	int ccvs = 20;
       	sfile = datasource + savefile;
	if( !new File(sfile).exists()){
	  // checker true skips the isolated-node grid and steps down only on row wraps, with rw and rh
	  // of 20 and a child distance of 60.
	  vertexList = MoveBall.makeNodePoint(rv,edgeL,panelWid, panelHig, d, 
	                                     ccvs,ccvs,(ccvs * 3),true);
	 } else {
	  vertexList = MoveBall.resumeNodePoint(sfile,true);
	}
      BufferedReader in1= new BufferedReader(new FileReader(datasource+clusname));	
      String line;
      String clusName;
      int memberCount;
      String member;
      while((line=in1.readLine())!=null){
         if (line.startsWith("clus")){
	   clusName=line;	
	   if ((line=in1.readLine())==null) {
			 break;
		    }
	  memberCount=Integer.parseInt(line);
			    
	 for(int wp=0;wp<memberCount;wp++){
	    member=in1.readLine();
	    // A member listed in several clusters ends up with all their names joined by tabs, in file
	    // order.
	    if(clusHt.containsKey(member)){
	      clusHt.put(member,clusHt.get(member)+"\t"+clusName);
	    }else{
	     clusHt.put(member,clusName);
	    }
	  }	  
         }
       }
		  
  in1.close();			    
    mf = new MyFrame_1();
    mf.setTitle(title+datasource + clusname);
    mf.setSize(ClusteringGUI.viewWinW * 3, ClusteringGUI.viewWinH - 60);
    mf.show();
    }catch(IOException e){ //catch file not found situation
	JOptionPane.showMessageDialog(ClusteringGUI.frame, e.getMessage());
    }
}
/**
 * Returns the node name, a separator, then each cluster holding the node; only the first two when
 * it is in none.
 */
static Vector ClusRelation(node ln)
{
  String i=(String)clusHt.get(ln.getName());
  Vector vl=new Vector();
	  vl.add(ln.getName());
	  vl.add(" ===  ");
	   if(i!=null) {
	   String f[]=i.split("\t");
  for(int l=0;l<f.length;l++) vl.add(f[l]);
	   }
      return vl;
}
/**
 * Gives 1 for a node in more than one cluster, 0 for exactly one, and -1 when the name has no
 * entry in clusHt.
 */
static int ClusDup(node ln){
   try{
    String ff[]=((String)clusHt.get(ln.getName())).split("\t");
    if(ff.length>1) return 1;
    else if(ff.length==1) return 0;
    else return -1;
    }
  catch(NullPointerException en){
    return -1;
  }
}
}
