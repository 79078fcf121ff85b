/*
 * Process-wide singleton that fronts local note storage. init must run first to wire a context, a
 * NoteDatabase, the shared BoxLogOpenHelper and a NoteStore; until then the read and write methods
 * return null, zero or false. Saves and deletes go through the NoteStore and reads through the
 * NoteDatabase, while createTables issues two create-if-absent statements through the static
 * executor.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 	管理本地数据库，当前用于管理日志
 */
public class DatabaseHelper2 {

	public Context appContext;

	public NoteDatabase noteStore = null;

	public static BoxLogOpenHelper sqlExecutor;

	public NoteStore boxStore = null;

	/**
	 * INSTANCE is built when this holder class is first used, so getInstance hands out one shared
	 * object without any locking.
	 */
	public static final class SingletonHolder {

		public static final DatabaseHelper2 INSTANCE = new DatabaseHelper2();

		public static DatabaseHelper2 getInstance() {
			return INSTANCE;
		}
	}

	public static DatabaseHelper2 getInstance() {
		return SingletonHolder.getInstance();
	}

	public DatabaseHelper2() {

	}

	public ArrayList<Note> getNotes(){
		if(boxStore!=null){
			return noteStore.getAllNotes();
		}else{
			return null;
		}
	}
	/**
	 * 创建表格
	 */
	public void createTables() {
		//创建事件表
		createNoteTable();

		//创建用户表
		createCustomerTable();
	}

	public final void createCustomerTable() {
		final String CreateSQL = "create table if not exists Box_Customer(_id integer primary key autoincrement,name text)";
		if (!sqlExecutor.createTable(CreateSQL)) {
			System.out.println("create table Box_Customer failure!");
		}
	}

	public final void createNoteTable() {
		final String CreateSQL = "create table if not exists Box_Note(_id integer primary key autoincrement,appaction text,pageinfo text,eventinfo text,exceptioninfo text)";
		if (!sqlExecutor.createTable(CreateSQL)) {
			System.out.println("create table Box_Note failure!");
		}
	}

	public boolean deleteNotes(List<String> idList) {
		if (boxStore != null) {
			return boxStore.deleteNotes(idList);
		}
		return false;
	}

	public long getNoteCount(){
		if(boxStore!=null){
			return noteStore.getNoteCount();
		}

		return 0;
	}
	/**
	 * 初始化数据库实例
	 */
	public void init(Context context) {
		this.appContext = context;
		this.noteStore = NoteDatabase.getInstance(this.appContext);
		// sqlExecutor is static, so this assignment applies to every instance, and createTables
		// needs it set before it is called.
		this.sqlExecutor = BoxLogOpenHelper.getInstance();
		this.boxStore = NoteStore.getInstance(this.appContext);
	}


	/**
	 * 存储事件
	 */
	public synchronized boolean saveObject(Object object) {
		boolean success = false;
		if (boxStore != null) {
			success = boxStore.saveNote(object);
		}

		return success;
	}

}
