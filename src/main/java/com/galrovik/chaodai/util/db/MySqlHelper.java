/*
 * Reads and writes db_album rows through a DataBaseOpenHelper, opening the writable database on
 * each call. insertImgTbData appends a record, selectImgTbData returns records oldest first as
 * MainEntity objects, and clearDayData and delete remove rows by time or all together.
 */
package com.galrovik.chaodai.util.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrovik.chaodai.base.MainEntity;

import java.util.ArrayList;
import java.util.List;

public class MySqlHelper {
	private DataBaseOpenHelper dbOpenHelper;

	public MySqlHelper(Context context) {
		dbOpenHelper = new DataBaseOpenHelper(context);
	}
	public void insertImgTbData(String id, String type, String time) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		String create_ins_sql = "insert into db_album(cid,time,type)";
		create_ins_sql += "values(?,?,?)";
		// Values are bound in column order cid, time, type, so time and type trade places relative
		// to the method's parameter order.
		db.execSQL(create_ins_sql, new Object[] { id, time, type });
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	/**
	 * 返回所有信息
	 * 
	 * @return 返回需查询数据列表
	 */
	public List<MainEntity> selectImgTbData() {

		List<MainEntity> listData = new ArrayList<MainEntity>();
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Ordering by the autoincrement id returns rows in insertion order; only cid and time are
		// read, type is not.
		String sql = "select " + "cid" + "," + "time" + " from " + "db_album"
				+ " order by id asc";
		Cursor cursor = db.rawQuery(sql, null);

		// An empty table makes moveToFirst return false, which yields an empty list.
		if (cursor.moveToFirst()) {
			do {
				MainEntity entry = new MainEntity();
				entry.setId(cursor.getString(0));
				entry.setC_time(cursor.getString(1));
				listData.add(entry);

			} while (cursor.moveToNext());
		}

		cursor.close();

		return listData;

	}
	public void clearDayData(String day) {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

		// Rows whose time compares below day are removed, so day must use the same format as the
		// stored times.
		db.execSQL("delete from db_album where time < ?", new Object[] { day });
		db.beginTransaction();
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	/**
	 * 删除表中所有条目
	 */
	public void delete() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		String sql = "delete from " + "db_album";
		db.execSQL(sql);
		db.beginTransaction();
		db.setTransactionSuccessful();
		db.endTransaction();
	}
}
