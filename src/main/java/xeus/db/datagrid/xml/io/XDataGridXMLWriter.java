/*
 * Serializes a data set to an XML file in the element layout the matching SAX reader expects. Each
 * model becomes one xtable, holding a header of column names and a body of rows. Every text value
 * passes through escape before it is written.
 */
package xeus.db.datagrid.xml.io;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import xeus.db.datagrid.XDataGridTableModel;
import xeus.db.datagrid.XDataSet;

public class XDataGridXMLWriter {
	private String file;
	
	public XDataGridXMLWriter(String file){
		this.file = file;
	}
	
	public void write(XDataSet dataset) throws IOException{
		Vector models = dataset.getModels();
		// Written as UTF-8, the encoding that the reader takes when the file names none.
		FileWriter fWriter = new FileWriter(file,StandardCharsets.UTF_8);
		try{
			fWriter.write("<?xml version=\"1.0\"?>");
			fWriter.write("\r\n\t<xdataset id=\""+escape(dataset.getID())+"\">");
		
			for(int i=0;i<models.size();i++){
				fWriter.write("\r\n\t\t<xtable>");
				XDataGridTableModel model = (XDataGridTableModel)models.elementAt(i);
				fWriter.write("\r\n\t\t\t<xtableheader>");
				for(int j=0;j<model.getColumnCount();j++){
					fWriter.write("\r\n\t\t\t\t<xtd>");
					// Each value goes on its own indented line; the reader trims cell text, so
					// this indentation does not become part of the value.
					fWriter.write("\r\n\t\t\t\t\t"+escape(model.getColumnName(j)));
					fWriter.write("\r\n\t\t\t\t</xtd>");
				}
				fWriter.write("\r\n\t\t\t</xtableheader>");
				fWriter.write("\r\n\t\t\t<xtablebody>");
				Vector rows = model.getRows();
				for(int k=0;k<rows.size();k++){
					fWriter.write("\r\n\t\t\t\t<xtr>");
					Vector columns = (Vector)rows.elementAt(k);
					for(int l=0;l<columns.size();l++){
						fWriter.write("\r\n\t\t\t\t\t<xtd>");
						fWriter.write("\r\n\t\t\t\t\t\t"+escape(columns.elementAt(l)));
						fWriter.write("\r\n\t\t\t\t\t</xtd>");
					}
					fWriter.write("\r\n\t\t\t\t</xtr>");
				}
				fWriter.write("\r\n\t\t\t</xtablebody>");				
				fWriter.write("\r\n\t\t</xtable>");		
			}
		
			fWriter.write("\r\n\t</xdataset>");
			fWriter.flush();
		}finally{
			// Runs even when a write fails, so the file handle is released before the exception
			// propagates.
			fWriter.close();
		}
	}
	
	// Writes &, <, > and " as references, so a value cannot break the markup.
	private String escape(Object value){
		// The ampersand is replaced first; otherwise the & in a later &lt; would be escaped again,
		// turning a<b into a&amp;lt;b instead of a&lt;b. A null value becomes the text null.
		return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
	}

}
