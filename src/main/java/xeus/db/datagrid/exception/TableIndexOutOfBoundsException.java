/*
 * Index error thrown when a grid is asked to show a table its data set lacks.
 */
package xeus.db.datagrid.exception;

public class TableIndexOutOfBoundsException extends IndexOutOfBoundsException {
	private String message;

	public TableIndexOutOfBoundsException(String message){
		super(message);
		this.message = message;
	}
	
	public TableIndexOutOfBoundsException(){
		super();	
	}
	
}
