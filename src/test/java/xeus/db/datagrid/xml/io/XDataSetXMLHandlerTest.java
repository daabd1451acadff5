/*
 * Tests reading and writing XDataSet XML. A set written with writeXML must read back with the same
 * column names and cells, cells on a single line must all be read, and an element in the wrong
 * place must make the handler's read throw SAXException. A truncated file must make createXDataSet
 * throw IOException. Input files go into a TemporaryFolder that JUnit deletes after each test.
 */
package xeus.db.datagrid.xml.io;

import static org.junit.Assert.assertEquals;
import static xeus.db.datagrid.XDataSetTest.vector;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

import xeus.db.datagrid.XDataSet;

public class XDataSetXMLHandlerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * FileWriter uses the platform default charset; the returned path is what the readers are
	 * given.
	 */
	private String file(String name,String text) throws IOException{
		File file = folder.newFile(name);
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file.getPath();
	}

	@Test
	public void writtenDataSetReadsBack() throws Exception{
		XDataSet dataSet = new XDataSet("set");
		// The second row holds < and &, which must survive writing and reading for the rows to
		// compare equal. The accented character in the next table checks the same for non-ASCII
		// text.
		dataSet.addTable(vector(vector("1","one"),vector("2","two < three & four")),vector("Number","Word"));
		dataSet.addTable(vector(vector("Fran\u00e7ais")),vector("Language"));
		String file = new File(folder.getRoot(),"set.xml").getPath();
		dataSet.writeXML(file);

		XDataSet read = XDataSet.createXDataSet(file);
		assertEquals(2,read.getTableCount());
		assertEquals("Number",read.getModel(0).getColumnName(0));
		assertEquals("Word",read.getModel(0).getColumnName(1));
		assertEquals(vector(vector("1","one"),vector("2","two < three & four")),read.getModel(0).getRows());
		assertEquals("Language",read.getModel(1).getColumnName(0));
		assertEquals(vector(vector("Fran\u00e7ais")),read.getModel(1).getRows());
	}

	@Test
	public void cellsOnOneLineAreAllRead() throws Exception{
		// The whole document is on one line, with three cells in the header and three in the row,
		// so each xtd must be read without line breaks between them.
		XDataSet read = XDataSet.createXDataSet(file("line.xml","<?xml version=\"1.0\"?><xdataset><xtable><xtableheader><xtd>A</xtd><xtd>B</xtd><xtd>C</xtd></xtableheader>"
				+"<xtablebody><xtr><xtd>1</xtd><xtd>2</xtd><xtd>3</xtd></xtr></xtablebody></xtable></xdataset>"));
		assertEquals(3,read.getModel(0).getColumnCount());
		assertEquals("C",read.getModel(0).getColumnName(2));
		assertEquals(vector(vector("1","2","3")),read.getModel(0).getRows());
	}

	@Test(expected=SAXException.class)
	public void misplacedElementIsRejected() throws Exception{
		// An xtd directly inside xtablebody, with no xtr around it, is the misplaced element.
		new XDataSetXMLHandler().read(file("bad.xml","<?xml version=\"1.0\"?><xdataset><xtable><xtablebody><xtd>\nx\n</xtd></xtablebody></xtable></xdataset>"));
	}

	@Test(expected=IOException.class)
	public void malformedFileIsReported() throws Exception{
		// The file ends after an opening xtable with nothing closed.
		XDataSet.createXDataSet(file("cut.xml","<?xml version=\"1.0\"?><xdataset><xtable>"));
	}
}
