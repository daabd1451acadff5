/*
 * Shows one table of a bound data set at a time in a scrolling JTable and remembers which table
 * index is on screen. setDataBindings must run first; next and previous then swap the JTable's
 * model to the neighbouring table.
 */
package xeus.db.datagrid;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import xeus.db.datagrid.exception.TableIndexOutOfBoundsException;

public class XDataGrid extends JPanel {
	private JTable table = new JTable();
	private XDataSet dataset;
	private int currentTable = 0;
	
	public XDataGrid(){
		super();
		setLayout(new BorderLayout());
		add(new JScrollPane(table),BorderLayout.CENTER);
	}
	
	/**
	 * Rejects indexes outside 0..count-1 before changing any state, so a failed call leaves the
	 * earlier binding on screen.
	 */
	public void setDataBindings(XDataSet dataSet,int index){
		if(index<0)
			throw new TableIndexOutOfBoundsException("Table index is less then 0");
		if(index>=dataSet.getTableCount())
			throw new TableIndexOutOfBoundsException("Table index is greater then or equal to table count ["+dataSet.getTableCount()+"]");
		dataset = dataSet;
		table.setModel(dataset.getModel(index));
		table.updateUI();
		this.currentTable = index;
	}

	/**
	 * Stops at the last table, keeping currentTable within 0..count-1. Does nothing until
	 * setDataBindings has run.
	 */
	public void next(){
		if(dataset==null||currentTable==(dataset.getTableCount()-1))
			return;
			
		table.setModel(dataset.getModel(++currentTable));
		table.updateUI();
	}

	public void previous(){
		// Before any binding currentTable is 0, so this also returns when no data set is bound.
		if(currentTable==0)
			return;
			
		table.setModel(dataset.getModel(--currentTable));
		table.updateUI();

	}
	
}
