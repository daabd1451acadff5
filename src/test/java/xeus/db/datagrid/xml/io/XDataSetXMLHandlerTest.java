package xeus.db.datagrid.xml.io;

import static org.junit.Assert.assertEquals;
import static xeus.db.datagrid.XDataSetTest.vector;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

import xeus.db.datagrid.XDataSet;

public class XDataSetXMLHandlerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writtenDataSetReadsBack() throws Exception{
		XDataSet dataSet = new XDataSet("set");
		dataSet.addTable(vector(vector("1","one"),vector("2","two")),vector("Number","Word"));
		dataSet.addTable(vector(vector("a")),vector("Letter"));
		String file = new File(folder.getRoot(),"set.xml").getPath();
		dataSet.writeXML(file);

		XDataSet read = XDataSet.createXDataSet(file);
		assertEquals(2,read.getTableCount());
		assertEquals("Number",read.getModel(0).getColumnName(0));
		assertEquals("Word",read.getModel(0).getColumnName(1));
		assertEquals(vector(vector("1","one"),vector("2","two")),read.getModel(0).getRows());
		assertEquals("Letter",read.getModel(1).getColumnName(0));
		assertEquals(vector(vector("a")),read.getModel(1).getRows());
	}

	@Test(expected=SAXException.class)
	public void misplacedElementIsRejected() throws Exception{
		File file = folder.newFile("bad.xml");
		FileWriter writer = new FileWriter(file);
		writer.write("<?xml version=\"1.0\"?><xdataset><xtable><xtablebody><xtd>\nx\n</xtd></xtablebody></xtable></xdataset>");
		writer.close();
		new XDataSetXMLHandler().read(file.getPath());
	}
}
