package xeus.db.datagrid;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.xml.sax.SAXException;

import xeus.db.datagrid.xml.io.XDataGridXMLWriter;
import xeus.db.datagrid.xml.io.XDataSetXMLHandler;

/**
 * Ordered list of table models; a table's index is its insertion position, which XDataGrid uses to
 * choose a table.
 */
public class XDataSet {
	private Vector models;
	private String id = "";
	
	public XDataSet(){
		models = new Vector();
	}
	
	public XDataSet(String id){
		this();
		this.id = id;
	}
	
	// Creates & returns an XDataSet read from the given XML file
	public static XDataSet createXDataSet(String file) throws IOException{
		XDataSetXMLHandler xmlHandler = new XDataSetXMLHandler();
		try {
			xmlHandler.read(file);
		} catch (SAXException e) {
			throw new IOException(e);
		}
		return xmlHandler.getXDataSet();
	}
	
	// Creates & adds a table to collection by ResultSet
	public void addTable(ResultSet set) throws SQLException{
		XDataGridTableModel model = new XDataGridTableModel();
		model.setResultSet(set);
		models.add(model);
	}
	
	// Creates & adds a table to collection by Vectors (containing data & column headers)
	public void addTable(Vector vecData,Vector vecColumn){
		XDataGridTableModel model = new XDataGridTableModel();
		model.setData(vecData,vecColumn);
		models.add(model);
	}
	
	// Creates & adds a table to collection by Object arrays (containing data & column headers)
	public void addTable(Object data[],Object columns[]){
		// Both arrays are copied element by element into new Vectors; a null array throws
		// NullPointerException in toVector.
		addTable(toVector(data),toVector(columns));
	}
	
	// Adds a table (collection) to collection
	public void addTable(XDataGridTableModel model){
		models.add(model);
	}
	
	// Gets a table (collection) from collection by index
	public XDataGridTableModel getModel(int index){
		return (XDataGridTableModel)models.elementAt(index);
		
	}
	
	// Gets vector of tables (collections) from collection
	public Vector getModels(){
		// Returns the internal Vector itself, so changes made through it change this data set.
		return models;
	}
	
	// Gets number of tables (collections) held by this class
	public int getTableCount(){
		return models.size();
	}
	
	// Sets this class instance object's ID
	public void setID(String id){
		this.id = id;		
	}
	
	// Gets this class instance object's ID
	public String getID(){
		return id;
	}
	
	// Converts an Object array into a vector
	public Vector toVector(Object objects[]){
		Vector vecTemp = new Vector();
		for(int i=0;i<objects.length;++i)
			vecTemp.add(objects[i]);
		return vecTemp;
	}
	
	// Writes this class instance objects contents to the specified file (XML formatted)
	public void writeXML(String file) throws IOException{
		new XDataGridXMLWriter(file).write(this);
	}
	

}
