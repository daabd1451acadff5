/*
 * Parses a data set XML file with SAX and builds an XDataSet one table at a time. Boolean flags
 * record which of xdataset, xtable, xtableheader, xtablebody, xtr and xtd are open. startElement
 * rejects any element whose flags show the wrong nesting, and endElement rejects a closing tag
 * whose element is not open. Cell text collects in a buffer and is stored as a column name or a
 * row value when its xtd closes, and each finished table is added when its xtable closes. Call
 * read before getXDataSet.
 */
package xeus.db.datagrid.xml.io;

import java.io.IOException;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

import xeus.db.datagrid.XDataSet;

public class XDataSetXMLHandler extends DefaultHandler {
	private boolean isTableHeader=false;
	private boolean isTableBody=false;
	private boolean nextTable=false;
	private boolean nextCol=false;
	private boolean nextRow=false;
	private boolean root=false;
	// Text of the open xtd, which may come in several characters() calls
	private StringBuffer text;
	private XDataSet dataSet;
	private Vector columns=null;
	private Vector rows=null;
	private Vector row;
	private String element="";
	
	public XDataSetXMLHandler(){
		super();
		dataSet = new XDataSet();
	}
	
	public void read(String file) throws IOException, SAXException{
		XMLReader reader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
		// Validity errors go to error below, which only prints them, so parsing continues; only
		// fatal errors stop it.
		reader.setFeature("http://xml.org/sax/features/validation",true);
		// Do not resolve external general entities
		reader.setFeature("http://xml.org/sax/features/external-general-entities",false);
		reader.setContentHandler(this);
		reader.setErrorHandler(this);
		reader.parse(file);
	}
	
	public void characters(char ch[],int s,int l) throws SAXException{
		// Text outside an open xtd, such as indentation between elements, is dropped.
		if(nextCol)
			text.append(ch,s,l);
	}
	
	public void endDocument() throws SAXException{
	}

	public void endElement(String uri,String name,String qname) throws SAXException{
		if(qname.trim().equals("xdataset")){
			if(!root)
				throw new SAXException("Misplaced element: "+qname);
			// root stays true after the close, so a second xdataset start is rejected.
			root = true;
		}
		
		if(qname.trim().equals("xtable")){
			if(!nextTable)
				throw new SAXException("Misplaced element: "+qname);
			// The collected vectors are handed to the data set; fresh ones are created at the next
			// xtable start.
			dataSet.addTable(rows,columns);
			rows = null;
			columns = null;
			nextTable = false;
		}
		
		if(qname.trim().equals("xtableheader")){
			if(!isTableHeader)
				throw new SAXException("Misplaced element: "+qname);
			isTableHeader=false;
		}
					
		if(qname.trim().equals("xtablebody")){
			if(!isTableBody)
				throw new SAXException("Misplaced element: "+qname);
			isTableBody=false;
		}
		
		if(qname.trim().equals("xtr")){
			if(!nextRow)
				throw new SAXException("Misplaced element: "+qname);
			rows.add(row);
			nextRow=false;
		}
		
		if(qname.trim().equals("xtd")){
			if(!nextCol)
				throw new SAXException("Misplaced element: "+qname);
			// A cell goes to the column names while the header is open and to the current row
			// otherwise; surrounding whitespace is trimmed.
			if(isTableHeader)
				columns.add(text.toString().trim());
			else
				row.add(text.toString().trim());
			nextCol=false;
		}
	}

	public void startDocument() throws SAXException{
	}
				
	public void startElement(String uri,String lname,String name,Attributes atts) throws SAXException{
		if(name.trim().equals("xdataset")){
			if(root||nextTable||nextCol||isTableBody||isTableHeader||nextRow)
				throw new SAXException("Misplaced element: "+name);
			this.element = name;
			root = true;
			if(atts.getValue("id")!=null)
				dataSet.setID(atts.getValue("id"));
		}
		
		if(name.trim().equals("xtable")){
			// Tables cannot nest and must sit inside xdataset.
			if(!root||nextTable||nextCol||isTableBody||isTableHeader||nextRow)
				throw new SAXException("Misplaced element: "+name);
				
			this.element = name;	
			rows  = new Vector();
			columns = new Vector();
			nextTable = true;
		}
		
		if(name.trim().equals("xtableheader")){
			// Header and body sit directly in an open table and never inside each other; because
			// their flags clear on close, a table may hold either in any order.
			if(!root||!nextTable||nextCol||isTableBody||isTableHeader||nextRow)
				throw new SAXException("Misplaced element: "+name);
				
			this.element = name;
			isTableHeader=true;
		}
		
		if(name.trim().equals("xtablebody")){
			if(!root||!nextTable||nextCol||isTableBody||isTableHeader||nextRow)
				throw new SAXException("Misplaced element: "+name);
			
			this.element = name;
			isTableBody=true;
		}
		
		if(name.trim().equals("xtr")){
			// Rows are allowed only inside an open body.
			if(!root||!nextTable||nextCol||!isTableBody||isTableHeader||nextRow)
				throw new SAXException("Misplaced element: "+name);
			row = new Vector();
			nextRow = true;
			this.element = name;
		}
		
		if(name.trim().equals("xtd")){
			// a cell is valid either inside the header or inside a body row
			if(!root||!nextTable||nextCol||isTableBody||!isTableHeader||nextRow){
				// Reached when the header test fails, this test accepts a cell inside an open body
				// row. A cell placed directly in xtablebody, with no xtr, fails both tests and
				// throws.
				if(!root||!nextTable||nextCol||!isTableBody||isTableHeader||!nextRow)
					throw new SAXException("Misplaced element: "+name);
				else{
					this.element = name;									
					nextCol = true;			
				}
			}else{
				this.element = name;
				nextCol = true;
			}
			text = new StringBuffer();
		}
	}
	
	public XDataSet getXDataSet(){
		return dataSet;
	}
	
	public void warning(SAXParseException e) throws SAXException{
		System.err.println("Warning in "+ e.getSystemId()+" at line "+e.getLineNumber()+", column "+e.getColumnNumber());
	}
	
	public void error(SAXParseException e) throws SAXException{
		System.err.println("Error in "+ e.getSystemId()+" at line "+e.getLineNumber()+", column "+e.getColumnNumber());
	}
	
	public void fatalError(SAXParseException e) throws SAXException{
		// Rethrowing aborts the parse; createXDataSet wraps it in an IOException.
		System.err.println("Fatal error in "+ e.getSystemId()+" at line "+e.getLineNumber()+", column "+e.getColumnNumber());
		throw e;
	}


}
