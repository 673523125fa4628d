/*
 * Builds the hierarchical graph window for a data directory. view either reuses the open window,
 * asking before replacing it when the directory changes, or calls moveball_1. moveball_1 reads the
 * node and edge lines into the static lists and lays nodes out with makeNodePoint, or restores a
 * layout saved by saveNodePoint. It also collects the clusters that share members, then opens the
 * frame. makeNodePoint places each parent with its children in rows and scales heights to the
 * panel.
 */
import java.awt.Point;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

public class MoveBall{
  // the points and the lines  
  public static Vector vertexList;  //all the nodes
  public static Vector edgeL;       //the edges
  public static Vector vSingleNode; //nodes without any connections

  //the number of... 
  public static int ec = 0;   //edges;
  public static int d = 0;    //vertexes

  /**
   * view reads this only when ClusteringGUI.HierarchicalGraphWin is set, since the && skips
   * mf.isShowing() otherwise.
   */
  static MyFrame mf;
  static String title = "Hierarchical Graph  --file : ";
  static String filename = "/HierarchicalGraph.txt";
  static String savefile = "/SaveGraph.txt";
  static String savesinglefile = "/SaveGraphSingle.txt";
  static String sfile, ssfile;
public static void view(String datasource){
    if(ClusteringGUI.HierarchicalGraphWin && mf.isShowing()){
	mf.toFront();
        // moveball_1 titles the frame title + datasource + filename, so a different title means
        // another data directory was requested.
        if(!mf.getTitle().equals(title + datasource + filename)){
	  FileChangeDialog fcd = new FileChangeDialog(mf, datasource);
	  if(fcd.getAction()){
      	     mf.dispose();
	     moveball_1(datasource);
	  }
	}  
    }else{
	moveball_1(datasource);
	// Records whether a frame exists; mf keeps its old value if moveball_1 fails before building
	// one.
	ClusteringGUI.HierarchicalGraphWin = mf != null;
    }
  }


   static void moveball_1(String datasource){
          vertexList = new Vector();
	  edgeL = new Vector();
	  ec=0;
	     //data file path-name
	  try{
	    String graph = datasource+filename;
	    BufferedReader in = new BufferedReader(new FileReader(graph));
	
		  String ln;
		  in.readLine();  //read the first comment, filler.
		  // The node count also sizes the degree arrays in makeNodePoint, so it must exceed every
		  // index used in the edge lines.
		  d = Integer.parseInt(in.readLine()); //2nd line is the node count
		  
	       //read node descriptions
		  Vector v = new Vector();
		  // Node lines, a name and a size separated by a tab, run until the literal line EDGES;
		  // edge lines follow to the end of the file.
		  while(!(ln = in.readLine()).equals("EDGES")){
		    v.add(ln);
		  }
	       //read edges and store contents in a vector   
		  while((ln = in.readLine()) != null){
			edgeL.add(ln);
			ec++;
		  }
		  in.close();

		int panelWid = ClusteringGUI.viewWinW*2-120;
		int panelHig = ClusteringGUI.viewWinH-140;
 
		sfile = datasource + savefile;
		ssfile = datasource + savesinglefile;
		// A saved layout, when present, is used instead of computing a fresh one.
		if( ! new File(sfile).exists()){
		  vertexList = makeNodePoint(v,edgeL,panelWid, panelHig, d,56,24,100,false);
		} else {
		  vertexList = resumeNodePoint(sfile,false);
		}
						  

String EcluFile=datasource+ "/SeperateClusters_graph.txt";	
BufferedReader in1=new BufferedReader(new FileReader(EcluFile));	
String clusName;
String Last;
int memberCount,w,ff;
String member;
Hashtable ht=new Hashtable();
Vector UnionClus=new Vector();
				
			    	// The cluster file holds blocks of a name line, a member count line and that
			    	// many member lines. Lines after the members are skipped up to the next one
			    	// starting with "clus", which becomes the next name. The loop ends when no
			    	// line follows a name.
			    	Last=in1.readLine();
			    	ff=0;
			    	while(ff==0){
			    	w=0;
			    	clusName=Last;
				Last=in1.readLine();
				if (Last!=null){
			    	memberCount=Integer.parseInt(Last);
				while(w<memberCount){
					member=in1.readLine();
					
				// Keeps the first cluster each member appears in; a member seen again adds both
				// that first cluster and the current one to UnionClus. Example: clus1 has a and b,
				// clus2 has b and c, so b yields UnionClus = [clus1, clus2].
				if (ht.get(member)==null){
					ht.put(member,clusName);
				}else
				{  	
			                String hisCluFirst=(String)ht.get(member);		  	
					if (!UnionClus.contains(hisCluFirst)){
			                UnionClus.addElement(hisCluFirst);
					}
					if (!UnionClus.contains(clusName)){
			                UnionClus.addElement(clusName);
					}
				}
				        w=w+1;
			} //while w<Nu			
			while((!(Last=in1.readLine()).startsWith("clus")));
		  }else{
				ff=1;
			}
		  }         
       in1.close();
       mf = new MyFrame(datasource,UnionClus);
       mf.setTitle(title+graph);
      mf.setSize(ClusteringGUI.viewWinW * 2 + 120, ClusteringGUI.viewWinH - 60);
      mf.show(); 
      }catch(IOException e){
	JOptionPane.showMessageDialog(ClusteringGUI.frame, e.getMessage());
      }
    }


    //calculate the coordinates of least root nodes
    //then the coordinate of each component in this subtree
    static Vector makeNodePoint(Vector v, Vector e, int w,int h,int nn,int rw, int rh, int cD, boolean checker) {
      // Counts outgoing and incoming edges per node index and lists each source's targets in
      // childLists; edge lines must start with two integer indexes below nn.
      Vector newv = new Vector(nn);
      Hashtable childLists = new Hashtable();
      
      int oneGenL[] = new int[nn];    //outgoing edge count
      int zeroGenL[] = new int[nn];   //incoming edge count

      for(int i = 0; i < nn; i++) { oneGenL[i] = 0; zeroGenL[i] = 0;}

      for(int j = 0; j < e.size(); j++){
        String ssplit[] = ((String)e.elementAt(j)).split("\t");
        int n1 = (new Integer(ssplit[0])).intValue();
        oneGenL[n1]++;
        int n2 = (new Integer(ssplit[1])).intValue();
        zeroGenL[n2]++;
        Vector tempV;
        if(childLists.get(new Integer(ssplit[0])) == null) tempV = new Vector();
        else tempV = (Vector)childLists.get(new Integer(ssplit[0]));
        tempV.addElement(new Integer(ssplit[1]));
        childLists.put(new Integer(ssplit[0]),tempV);
      }
     int startx = 60, starty = 30;
     if( ! checker){
         // Only this mode fills vSingleNode: nodes with no edges go into a grid from (60,30), 60
         // apart in x, wrapping to a row 30 lower once x reaches 400.
         MoveBall.vSingleNode = new Vector();
       for(int i = 0; i < nn; i++){  //node without any connections
        if((oneGenL[i] == 0) && (zeroGenL[i] == 0)){
	  String [] mstr = ((String)v.elementAt(i)).split("\t");
	  MoveBall.vSingleNode.add( new node(new Point(startx,starty),mstr[0], (new Double(mstr[1])).doubleValue()));
	  startx += 60;
	  if(startx >= 400 ){
	    startx = 60;
	    starty += 30 ;
	  }
       }
      }
    }
    // kd is the largest child count of any connected node, so the passes below cover every child
    // list size; newv gets nn null slots that placed nodes later replace.
    int kd = 0;
    for(int i = 0; i < nn; i++){
     if((oneGenL[i] != 0) || (zeroGenL[i] != 0)){
      kd = Math.max(kd,oneGenL[i]);
     }
     newv.add(null);
    }
    int x = rw;
    int y = rh;
    Hashtable ht = new Hashtable();
    // Places parents in order of child count, one pass per count, and within a pass in Hashtable
    // enumeration order. A node placed again as another parent or child keeps its last position;
    // nodes never placed stay null in newv.
    for(int p1 = 1; p1 <= kd; p1++){
     Enumeration keys = childLists.keys();
     while(keys.hasMoreElements()){
      int parent = ((Integer)keys.nextElement()).intValue();
      Vector children = (Vector)childLists.get(new Integer(parent));
      if(children.size() == p1){
       ht.put(new Integer(parent),makeNode((String)v.elementAt(parent),new Point(x,y)));
 	 if(p1 == 1){
 	   Point p = makeChildPoint(x,y,cD);
 	   ht.put(children.elementAt(0),makeNode((String)v.elementAt(((Integer)children.elementAt(0)).intValue()), p));
 	 } else{ 
        	 Point pp[] = makeChildPoint(x,y,cD,children.size());
         	 for(int i = 0; i < children.size(); i++){
         	   ht.put(children.elementAt(i),
         	   makeNode((String)v.elementAt(((Integer)children.elementAt(i)).intValue()), pp[i] ));
         	 }
 	 }          
	         // Without checker every parent also steps down rh and a wrap adds another rh; with
	         // checker only a wrap steps down, by cD + rh.
	         x += cD + rw; //create distance between 2 root nodes
	         if( !checker)
 	        y += rh;
 	         if(x >= (w - cD)){
 	           x = rw;
 	         if ( checker )
 	        y += (cD + rh);
 	         else 
                  y += rh;
  	        }
          }
         }
      }
     // If the rows end below the panel, every y is scaled by h / (y + cD); for example h = 500, y
     // = 560, cD = 100 gives about 0.76. x values are not scaled.
     double scaleF = 1;
     if((y+cD) > h){
       scaleF = (double) h / (y+cD);
     }
     Enumeration  placed = ht.keys();
     while(placed.hasMoreElements()){
       int n = ((Integer)placed.nextElement()).intValue();
       if( scaleF != 1){
	 node tmpNode = (node) (ht.get(new Integer(n)));
	 Point tmpp = tmpNode.getPosition();
	 tmpNode.setPosition(tmpp.x,(int)(tmpp.y * scaleF));
       }
     newv.setElementAt(ht.get(new Integer(n)) , n) ;
    }
  return newv;
  }

  //parameters in the node object. 
  static node makeNode(String s, Point p){
     // A line "name\tsize" gives a sized node; any other split count gives a node with only its
     // name.
     String ss[] = s.split("\t");
      if(ss.length == 2) {
      double d = (new Double(ss[1].trim())).doubleValue();
      return ( new node(p,ss[0],d));
      }
     else return (new node(p, ss[0]));
  }


  /**
   * A single child sits cD to the right of its parent.
   */
  static Point makeChildPoint(int x, int y, int cD){
    return new Point(x+cD,y);
  }


  /**
   * Spreads children over a quarter circle of radius cD, from straight right to straight below.
   * The step 90/(size-1) uses integer division: size 3 gives 0, 45 and 90 degrees, size 8 gives
   * steps of 12 ending at 84. The caller only passes sizes of 2 or more.
   */
  static Point[] makeChildPoint(int x, int y, int cD, int size){
    Point p[] = new Point[size]; 
    int s = 90/(size-1);
    for(int i = 0; i < size ; i++){
       p[i] = new Point((int)(cD * Math.cos(Math.toRadians(s*i)))+x,   //acutal x
                     (int)(cD * Math.sin(Math.toRadians(s*i))) +y); //actual y
    }
  return p;
  }



   /**
    * Writes one line per slot: name, x, y, and the circle size unless flag is set. A null slot
    * prints as the word null, which resumeNodePoint reads back as a null entry, so indexes survive
    * the round trip.
    */
   static void saveNodePoint(Vector nv,String sf, boolean flag){
     PrintWriter out = null;
     try{
       out = new PrintWriter(new BufferedWriter(new FileWriter(sf)));
       Enumeration elems = nv.elements();
       while(elems.hasMoreElements()){
          node zz = (node)elems.nextElement();
	  if(zz != null){
            out.print(zz.getName()+"\t");
	    Point p = zz.getPosition();
	    out.print( p.x + "\t" + p.y +"\t");
	    if( ! flag) out.println(zz.getCircleSize());
	    else out.println("");
          } else {
	    out.println(zz);
          }
        } 
       out.close();
     }catch(IOException ex){
	System.out.println("Problem writing "+sfile); 
     }
   }

   /**
    * Reads the layout written by saveNodePoint; flag selects the three-column form without sizes.
    * When flag is false it also reloads isolated nodes from ssfile, the static path moveball_1
    * sets.
    */
   static Vector resumeNodePoint(String sf,boolean flag){
      Vector nv = new Vector(); 
      vSingleNode = new Vector();
      try{
       BufferedReader in = new BufferedReader(new FileReader(sf));
       String line = "";
       while((line = in.readLine()) != null){
	 String[] ss = line.split("\t");
	 if(ss[0].equals("null")) nv.add(null);
	 else {
	     if (flag) nv.add(new node(new Point((new Integer(ss[1])).intValue(), 
                                      (new Integer(ss[2])).intValue()),
                                      ss[0]));
	    else nv.add(new node(new Point((new Integer(ss[1])).intValue(),
                                     (new Integer(ss[2])).intValue()),
                                     ss[0],(new Double(ss[3])).doubleValue()));
	 }
       }
    in.close();
    if( ! flag) {
      BufferedReader in1 = new BufferedReader(new FileReader(ssfile));
      while((line = in1.readLine()) != null){
	  String[] ss = line.split("\t");
	  vSingleNode.add(new node(new Point((new Integer(ss[1])).intValue(),
                                     (new Integer(ss[2])).intValue()),
                                     ss[0],(new Double(ss[3])).doubleValue()));
      }
      in1.close();
    }
    }catch(IOException ex){
	System.out.println("Problem reading "+sf); 
    }
   return nv;
   }

}
